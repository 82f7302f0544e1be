/*
 * Cancel handle tied to one slot of a SharedBuffer. Under the buffer's lock, cancel clears that
 * slot only while it is at or past the head and still holds this handle, then calls cleanUp.
 */
package unnamed;

public final class BufferSlotCanceller implements CancelHandle {
   public final SharedBuffer buffer;
   public final long position;
   public final Object value;
   public final WaiterContinuation waiter;

   public BufferSlotCanceller(SharedBuffer buffer, long position, Object value, WaiterContinuation waiter) {
      this.buffer = buffer;
      this.position = position;
      this.value = value;
      this.waiter = waiter;
   }

   @Override
   public final void cancel() {
      SharedBuffer buffer = this.buffer;
      synchronized (buffer) {
         if (this.position < buffer.headIndex()) {
            return;
         }
         Object[] slots = buffer.slots;
         // The index is the position masked by length - 1, so position 13 in 8 slots maps to index
         // 5. If that slot holds anything else, this handle is no longer current and the slot is
         // left alone.
         if (slots[((int) this.position) & (slots.length - 1)] != this) {
            return;
         }
         SlotAccess.setSlot(slots, this.position, SlotAccess.NO_VALUE);
         buffer.cleanUp();
      }
   }
}
