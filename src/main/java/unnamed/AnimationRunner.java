package unnamed;

/**
 * Takes each target from the channel and, when it differs from the one the value is heading to,
 * animates the value toward it with the current spec, frame by frame.
 */
public final class AnimationRunner implements SuspendBlock, OneArgFunction {
    public final EventChannel channel;
    public final AnimatedTarget target;
    public final MutableValueState specState;
    public final MutableValueState listenerState;
    private UiComposer composer;

    public AnimationRunner(EventChannel channel, AnimatedTarget target, MutableValueState specState, MutableValueState listenerState, CoroutineContinuation completion) {
        this.channel = channel;
        this.target = target;
        this.specState = specState;
        this.listenerState = listenerState;
    }

    @Override
    public void start(UiComposer composer) {
        this.composer = composer;
        composer.withFrame(this);
    }

    @Override
    public Object invoke(Object frameTime) {
        long now = (Long) frameTime;
        Object next = channel.poll();
        if (next != null && !CloseUtils.areEqual(next, target.getTargetValue())) {
            target.animateTo(next, (AnimSpec) specState.getValue(), now);
        }
        target.step(now);
        composer.withFrame(this);
        return UnitValue.INSTANCE;
    }
}
