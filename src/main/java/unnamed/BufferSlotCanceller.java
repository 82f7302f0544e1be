package unnamed;

/**
 * Cancels one buffered slot, holding the buffer's lock throughout.
 */
public final class BufferSlotCanceller implements CancelHandle {
   public final SharedBuffer buffer;
   public final long position;
   public final Object value;
   public final WaiterContinuation waiter;

   public BufferSlotCanceller(SharedBuffer buffer, long position, Object receiverToCancelable, WaiterContinuation receiverToCancelable2) {
      this.buffer = buffer;
      this.position = position;
      this.value = receiverToCancelable;
      this.waiter = receiverToCancelable2;
   }

   @Override
   public final void cancel() {
      SharedBuffer value = this.buffer;
      synchronized (value) {
         // A position behind the head was already consumed.
         if (this.position < value.headIndex()) {
            return;
         }
         Object[] slots = value.slots;
         long this_position = this.position;
         // The index masks the position with length-1, which needs a power-of-two length; a
         // different occupant means the slot was already replaced.
         if (slots[((int) this_position) & (slots.length - 1)] != this) {
            return;
         }
         SlotAccess.setSlot(slots, this_position, SlotAccess.NO_VALUE);
         value.cleanUp();
      }
   }
}
