package unnamed;

/** A value that moves toward its latest target along a spec, one frame at a time. */
public final class AnimatedTarget {
    public final MutableValueState valueState;
    private final TypeConverter converter;
    private AnimSpec spec;
    private AnimVector start;
    private AnimVector end;
    private AnimVector velocity;
    private long startTime = TimeValues.INITIAL;
    private long duration;

    public AnimatedTarget(Object initial, TypeConverter converter, Float threshold) {
        this.valueState = CoreSupport.newState(initial);
        this.converter = converter;
        this.velocity = new AnimVector(new float[converter.toVector(initial).values.length]);
    }

    /** Starts from the current value, keeping the velocity of a running animation. */
    public void animateTo(Object target, AnimSpec spec, long frameTime) {
        if (this.spec != null) {
            velocity = this.spec.getVelocityFromNanos(frameTime - startTime, start, end, velocity);
        }
        this.start = converter.toVector(valueState.getValue());
        this.end = converter.toVector(target);
        this.spec = spec;
        this.startTime = frameTime;
        this.duration = spec.getDurationNanos(start, end, velocity);
    }

    /** Moves the value to where the animation is at this frame; false once it has ended. */
    public boolean step(long frameTime) {
        if (spec == null) {
            return false;
        }
        long playTime = frameTime - startTime;
        if (playTime >= duration) {
            valueState.setValue(converter.fromVector(end));
            velocity = new AnimVector(new float[end.values.length]);
            spec = null;
            return false;
        }
        valueState.setValue(converter.fromVector(spec.getValueFromNanos(playTime, start, end, velocity)));
        return true;
    }
}
