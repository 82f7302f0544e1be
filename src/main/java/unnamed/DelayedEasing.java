/*
 * Wraps a timed animation spec so it holds still for a fixed delay of nanoseconds, then plays the
 * wrapped spec shifted by that delay. The delay is added to the reported duration.
 */
package unnamed;

public final class DelayedEasing implements TimedAnimationSpec {

    public final TimedAnimationSpec delegate;

    public final long delay;

    public DelayedEasing(TimedAnimationSpec delegate, long delay) {
        this.delegate = delegate;
        this.delay = delay;
    }

    @Override
    public final AnimVector getValueFromNanos(long playTime, AnimVector initial, AnimVector target, AnimVector velocity) {
        long delayNanos = this.delay;
        // Before the delay ends, the initial vector is returned unchanged. Afterwards the delegate
        // sees the shifted time: with delay 100 and playTime 250, it evaluates at 150.
        return playTime < delayNanos ? initial : this.delegate.getValueFromNanos(playTime - delayNanos, initial, target, velocity);
    }

    @Override
    public final AnimVector getVelocityFromNanos(long playTime, AnimVector initial, AnimVector target, AnimVector velocity) {
        long delayNanos = this.delay;
        // During the delay, the incoming velocity is passed through as is.
        return playTime < delayNanos ? velocity : this.delegate.getVelocityFromNanos(playTime - delayNanos, initial, target, velocity);
    }

    @Override
    public final long getDurationNanos(AnimVector initial, AnimVector target, AnimVector velocity) {
        // Total duration is the delegate's duration plus the delay. For example, 300 plus a delay
        // of 100 gives 400.
        return this.delegate.getDurationNanos(initial, target, velocity) + this.delay;
    }

    @Override
    public final boolean isInfinite() {
        return this.delegate.isInfinite();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof DelayedEasing) && ((DelayedEasing) obj).delay == this.delay && CloseUtils.areEqual(((DelayedEasing) obj).delegate, this.delegate);
    }

    @Override
    public final int hashCode() {
        // The hash combines the delay and the delegate, matching the two fields that equals
        // compares.
        return Long.hashCode(this.delay) + (this.delegate.hashCode() * 31);
    }
}
