package unnamed;

/** How an animation moves from an initial vector to a target one, given the play time. */
public interface AnimSpec {
    AnimVector getValueFromNanos(long playTime, AnimVector initial, AnimVector target, AnimVector velocity);

    AnimVector getVelocityFromNanos(long playTime, AnimVector initial, AnimVector target, AnimVector velocity);

    long getDurationNanos(AnimVector initial, AnimVector target, AnimVector velocity);

    boolean isInfinite();
}
