package unnamed;

public final class TimeValues {
    /** No time set yet. */
    public static final long INITIAL = Long.MIN_VALUE;
}
