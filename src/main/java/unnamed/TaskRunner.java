package unnamed;

/** Runs one step of work under its lock, suspending while another holder has it. */
public final class TaskRunner {
    public final TaskLock lock;
    public final TaskState state;

    public TaskRunner(TaskLock lock, TaskState state) {
        this.lock = lock;
        this.state = state;
    }

    public Object run(Object input, SuspendFrame frame) {
        SuspendingContinuation continuation;
        if (frame instanceof SuspendingContinuation resumed && (resumed.label & Integer.MIN_VALUE) != 0) {
            resumed.label -= Integer.MIN_VALUE;
            continuation = resumed;
        } else {
            continuation = new SuspendingContinuation(this, frame);
        }
        if (continuation.label == 0) {
            continuation.lock = lock;
            continuation.state = state;
            continuation.label = 1;
            if (lock.acquire(continuation) == SuspendFrame.SUSPENDED) {
                return SuspendFrame.SUSPENDED;
            }
        } else {
            RuntimeHelpers.throwOnFailure(continuation.result);
        }
        try {
            return ++continuation.state.completed;
        } finally {
            continuation.lock.release();
        }
    }
}
