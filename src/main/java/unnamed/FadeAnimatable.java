/*
 * Suspends once per animateTo call and finishes when resumed.
 */
package unnamed;

/** A fade whose alpha reaches its target on the next frame; animateTo suspends until that frame resumes it. */
public final class FadeAnimatable {
    public float alpha = 1.0f;
    public float target;
    public AnimateFadeContinuation waiting;

    public Object animateTo(float target, SuspendFrame frame) {
        AnimateFadeContinuation continuation;
        // A frame of this type whose top label bit is set is reused after the bit is cleared. Any
        // other frame gets a new continuation.
        if (frame instanceof AnimateFadeContinuation resumed && (resumed.label & Integer.MIN_VALUE) != 0) {
            resumed.label -= Integer.MIN_VALUE;
            continuation = resumed;
        } else {
            continuation = new AnimateFadeContinuation(this, frame);
        }
        // On the first pass the target is stored and the continuation is parked in waiting.
        if (continuation.label == 0) {
            this.target = target;
            continuation.label = 1;
            waiting = continuation;
            return SuspendFrame.SUSPENDED;
        }
        // On resumption a failure result is rethrown before alpha moves, so alpha only changes on
        // success.
        RuntimeHelpers.throwOnFailure(continuation.result);
        waiting = null;
        alpha = this.target;
        return UnitValue.INSTANCE;
    }
}
