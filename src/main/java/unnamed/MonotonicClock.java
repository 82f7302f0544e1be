package unnamed;

/** Times in nanoseconds counted from when this class loaded. */
public final class MonotonicClock {
    public static final long origin = System.nanoTime();
}
