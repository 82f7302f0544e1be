/*
 * Null-safe equality and channel creation.
 */
package unnamed;

public final class CloseUtils {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Only capacity reaches the channel.
     */
    public static EventChannel newChannel(int capacity, int mask, Object onUndelivered) {
        return new EventChannel(capacity);
    }
}
