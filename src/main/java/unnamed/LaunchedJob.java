package unnamed;

/** A launched block: its outcome goes to the completion unless it was cancelled first. */
public final class LaunchedJob implements JobHandle, CoroutineContinuation {
    public final CoroutineContinuation completion;
    public volatile Object result;
    private volatile boolean cancelled;

    public LaunchedJob(CoroutineContinuation completion) {
        this.completion = completion;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void resumeWith(Object outcome) {
        result = outcome;
        if (!cancelled && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
