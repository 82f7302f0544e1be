/*
 * Writes ring slots by masking a stream position; NO_VALUE marks a cancelled slot.
 */
package unnamed;

public final class SlotAccess {
    public static final Object NO_VALUE = new Object();

    public static void setSlot(Object[] slots, long position, Object value) {
        // The mask only picks a valid slot when the array length is a power of two.
        slots[(int) position & (slots.length - 1)] = value;
    }
}
