package unnamed;

/** A value that moves toward its latest target along a spec, one frame at a time. */
public final class AnimatedTarget {
    public final MutableValueState valueState;
    private final TypeConverter converter;
    private AnimSpec spec;
    private AnimVector start;
    private AnimVector end;
    private AnimVector velocity;
    private Object targetValue;
    private long startTime = TimeValues.INITIAL;
    private long duration;

    public AnimatedTarget(Object initial, TypeConverter converter, Float threshold) {
        this.valueState = CoreSupport.newState(initial);
        this.converter = converter;
        this.targetValue = initial;
        this.velocity = new AnimVector(new float[converter.toVector(initial).values.length]);
    }

    /** The value this one is heading to, or resting at. */
    public Object getTargetValue() {
        return targetValue;
    }

    /** Starts from the value and velocity a running animation has at this frame. */
    public void animateTo(Object target, AnimSpec spec, long frameTime) {
        AnimVector current;
        if (this.spec != null) {
            long playTime = Math.min(frameTime - startTime, duration);
            current = this.spec.getValueFromNanos(playTime, start, end, velocity);
            velocity = this.spec.getVelocityFromNanos(playTime, start, end, velocity);
        } else {
            current = converter.toVector(valueState.getValue());
        }
        this.targetValue = target;
        this.start = current;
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
