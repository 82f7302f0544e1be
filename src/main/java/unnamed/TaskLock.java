package unnamed;

import java.util.ArrayDeque;

/** A lock that suspends waiters and hands itself to the next one on release. */
public final class TaskLock {
    private final ArrayDeque<SuspendFrame> waiters = new ArrayDeque<>();
    public boolean held;

    public synchronized Object acquire(SuspendFrame waiter) {
        if (!held) {
            held = true;
            return UnitValue.INSTANCE;
        }
        waiters.add(waiter);
        return SuspendFrame.SUSPENDED;
    }

    public void release() {
        SuspendFrame next;
        synchronized (this) {
            next = waiters.poll();
            held = next != null;
        }
        if (next != null) {
            next.resume(UnitValue.INSTANCE);
        }
    }
}
