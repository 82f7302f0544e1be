/*
 * Holds the executor that launched work is handed to and run on.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Where launched work runs. */
public final class LaunchScope {
    public final Executor executor;

    public LaunchScope(Executor executor) {
        this.executor = executor;
    }
}
