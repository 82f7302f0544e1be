package unnamed;

/** Constraints packed as four 16-bit parts: min and max width, min and max height; 0xFFFF is unbounded. */
public final class ConstraintsMath {
    public static final int INFINITY = Integer.MAX_VALUE;

    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return (long) bits(minWidth) << 48 | (long) bits(maxWidth) << 32 | (long) bits(minHeight) << 16 | bits(maxHeight);
    }

    /** Moves every bound by the deltas, no lower than 0; unbounded stays unbounded. */
    public static long offset(long constraints, int horizontal, int vertical) {
        return pack(add(part(constraints, 48), horizontal), add(part(constraints, 32), horizontal),
                add(part(constraints, 16), vertical), add(part(constraints, 0), vertical));
    }

    public static int constrainWidth(long constraints, int width) {
        return Math.max(part(constraints, 48), Math.min(width, part(constraints, 32)));
    }

    public static int constrainHeight(long constraints, int height) {
        return Math.max(part(constraints, 16), Math.min(height, part(constraints, 0)));
    }

    private static int bits(int value) {
        return value == INFINITY ? 0xFFFF : value;
    }

    private static int part(long constraints, int shift) {
        int value = (int) (constraints >>> shift) & 0xFFFF;
        return value == 0xFFFF ? INFINITY : value;
    }

    private static int add(int value, int delta) {
        return value == INFINITY ? value : Math.max(0, value + delta);
    }
}
