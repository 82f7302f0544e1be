/*
 * Keeps the current job in an atomic reference so threads can swap it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class JobHolder {
    public final AtomicReference<JobHandle> currentJob = new AtomicReference<>();
}
