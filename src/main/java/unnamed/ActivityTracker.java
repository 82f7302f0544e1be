package unnamed;

public final class ActivityTracker {
    /** Activities joined to lifecycle events so far. */
    public static int count;
}
