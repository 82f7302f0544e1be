package unnamed;

public final class RangeUtils {
    /** Both ends of a packed range, each kept within 0 and length. */
    public static long coerce(long packed, int length) {
        int start = Math.clamp((int) (packed >> 32), 0, length);
        int end = Math.clamp((int) packed, 0, length);
        return PackedIntPair.pack(start, end);
    }
}
