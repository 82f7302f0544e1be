package unnamed;

public final class RangeUtils {
    /** Both ends of a packed range, each kept within 0 and length. */
    public static long coerce(long packed, int length) {
        int start = Math.max(0, Math.min((int) (packed >> 32), length));
        int end = Math.max(0, Math.min((int) packed, length));
        return PackedIntPair.pack(start, end);
    }
}
