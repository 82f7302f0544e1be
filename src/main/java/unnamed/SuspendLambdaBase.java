/*
 * Runs a suspending lambda's body when it is resumed. Its outcome, or any thrown failure wrapped
 * as a FailureResult, goes on to the completion. Subclasses supply create, which makes a fresh
 * instance for a new run.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/** Base of suspending lambdas: create copies one for a new run, invokeSuspend runs it. */
public abstract class SuspendLambdaBase extends Lambda implements CoroutineContinuation {
    public final CoroutineContinuation completion;

    protected SuspendLambdaBase(int arity, CoroutineContinuation completion) {
        super(arity);
        this.completion = completion;
    }

    public abstract CoroutineContinuation create(CoroutineContinuation continuation, Object obj);

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable thrown) {
            outcome = new FailureResult(thrown);
        }
        // With no completion, the outcome is dropped, a failure included.
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
