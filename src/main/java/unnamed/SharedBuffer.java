package unnamed;

/** A ring of slots whose length is a power of two; positions count from the start of the stream. */
public final class SharedBuffer {
    public final Object[] slots;
    public long head;
    public int size;

    public SharedBuffer(int capacity) {
        slots = new Object[Integer.highestOneBit(Math.max(1, capacity - 1)) << 1];
    }

    public long headIndex() {
        return head;
    }

    /** Drops cancelled slots from the tail. */
    public void cleanUp() {
        while (size > 0 && slots[(int) (head + size - 1) & (slots.length - 1)] == SlotAccess.NO_VALUE) {
            SlotAccess.setSlot(slots, head + --size, null);
        }
    }
}
