package unnamed;

import java.io.Closeable;

public final class Closeables {
    /** Closes after a failure, keeping a failure to close as suppressed. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable thrown) {
            cause.addSuppressed(thrown);
        }
    }
}
