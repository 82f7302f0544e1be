/*
 * Runs as a launchable block whose only effect is cancelling the job it was given. invoke binds a
 * fresh copy to the caller's continuation and runs it immediately.
 */
package unnamed;

/** Launched in place of a held job: it cancels the job it receives. */
public final class JobSwapTask extends SuspendLambdaBase implements BinaryFunction {
    public final JobHandle previous;
    public final JobHolder holder;
    public final byte kind;

    public JobSwapTask(JobHandle previous, JobHolder holder, CoroutineContinuation continuation, byte kind) {
        super(2, continuation);
        this.previous = previous;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A new copy is made per call, so this instance's fields are reused but never changed.
        return ((JobSwapTask) create((CoroutineContinuation) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public CoroutineContinuation create(CoroutineContinuation continuation, Object obj) {
        return new JobSwapTask(previous, holder, continuation, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result is rethrown before anything is cancelled.
        RuntimeHelpers.throwOnFailure(result);
        // A null previous job means there is nothing to cancel, and the task still completes.
        if (previous != null) {
            previous.cancel();
        }
        return UnitValue.INSTANCE;
    }
}
