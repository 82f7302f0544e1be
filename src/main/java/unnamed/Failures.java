/*
 * Always throws, reporting the message as an IllegalStateException.
 */
package unnamed;

public final class Failures {
    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }
}
