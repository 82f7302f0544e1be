package unnamed;

/** A start and end packed into one long as PackedIntPair packs them. */
public final class TextRangeValue {
    public static final long ZERO = 0L;
    public final long packed;

    public TextRangeValue(long packed) {
        this.packed = packed;
    }

    public static boolean areEqual(long first, long second) {
        return first == second;
    }

    public static String format(long packed) {
        return "TextRange(" + (int) (packed >> 32) + ", " + (int) packed + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextRangeValue range && range.packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return format(packed);
    }
}
