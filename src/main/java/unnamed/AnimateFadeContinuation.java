package unnamed;

public final class AnimateFadeContinuation extends SuspendFrame {
    public final FadeAnimatable animatable;
    public int label;
    public Object result;

    public AnimateFadeContinuation(FadeAnimatable animatable, SuspendFrame completion) {
        super(completion);
        this.animatable = animatable;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, stores the result and re-enters animateTo with this same
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.animatable.animateTo(0.0f, this);
    }
}
