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
        if (frame instanceof SuspendingContinuation resumed && (resumed.resultState & Integer.MIN_VALUE) != 0) {
            resumed.resultState -= Integer.MIN_VALUE;
            continuation = resumed;
        } else {
            continuation = new SuspendingContinuation(this, frame);
        }
        if (continuation.resultState == 0) {
            continuation.stateMachine = lock;
            continuation.lambdaState = state;
            continuation.resultState = 1;
            if (lock.acquire(continuation) == SuspendFrame.SUSPENDED) {
                return SuspendFrame.SUSPENDED;
            }
        } else {
            RuntimeHelpers.throwOnFailure(continuation.result);
        }
        try {
            return ++continuation.lambdaState.completed;
        } finally {
            continuation.stateMachine.release();
        }
    }
}
