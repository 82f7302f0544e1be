/*
 * Simulates a damped spring in Euler steps of one millisecond. Value, velocity and duration each
 * rerun the whole simulation from the initial state, so each call costs time in proportion to the
 * steps it covers.
 */
package unnamed;

/** A spring of unit mass, stepped a millisecond at a time until it rests within its threshold. */
public final class SpringConfig implements AnimSpec {
    private static final long STEP_NANOS = 1_000_000L;
    public final float damping;
    public final float stiffness;
    public final Float threshold;

    public SpringConfig(float damping, float stiffness, Float threshold) {
        this.damping = damping;
        this.stiffness = stiffness;
        this.threshold = threshold;
    }

    @Override
    public AnimVector getValueFromNanos(long playTime, AnimVector initial, AnimVector target, AnimVector velocity) {
        // Dividing truncates, so 2.5 ms of play time runs 2 steps.
        return new AnimVector(run(playTime / STEP_NANOS, initial, target, velocity)[0]);
    }

    @Override
    public AnimVector getVelocityFromNanos(long playTime, AnimVector initial, AnimVector target, AnimVector velocity) {
        return new AnimVector(run(playTime / STEP_NANOS, initial, target, velocity)[1]);
    }

    @Override
    public long getDurationNanos(AnimVector initial, AnimVector target, AnimVector velocity) {
        // Steps of -1 run until at rest, so 350 steps taken give a duration of 350,000,000 ns.
        return (long) run(-1, initial, target, velocity)[2][0] * STEP_NANOS;
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    /** Positions, velocities and steps taken: the given steps, or until at rest when steps is negative. */
    private float[][] run(long steps, AnimVector initial, AnimVector target, AnimVector velocity) {
        int size = target.values.length;
        float[] offset = new float[size];
        // The clone keeps the caller's velocity vector unchanged while the steps update the
        // speeds.
        float[] speed = velocity.values.clone();
        for (int i = 0; i < size; i++) {
            // The spring pulls this offset toward zero, and the target is added back after the
            // loop.
            offset[i] = initial.values[i] - target.values[i];
        }
        // Without a threshold, rest means every offset and speed is below 0.01.
        float limit = threshold == null ? 0.01f : threshold;
        // For unit mass, damping 1 gives the critical coefficient 2·√stiffness.
        float friction = 2 * damping * (float) Math.sqrt(stiffness);
        long taken = 0;
        while (steps < 0 ? !atRest(offset, speed, limit) : taken < steps) {
            for (int i = 0; i < size; i++) {
                // Speed is updated first and position then moves with the new speed, each scaled
                // by the step of 0.001 s.
                speed[i] += (-stiffness * offset[i] - friction * speed[i]) * 0.001f;
                offset[i] += speed[i] * 0.001f;
            }
            taken++;
        }
        for (int i = 0; i < size; i++) {
            offset[i] += target.values[i];
        }
        return new float[][]{offset, speed, {taken}};
    }

    private static boolean atRest(float[] offset, float[] speed, float limit) {
        for (int i = 0; i < offset.length; i++) {
            // Rest needs every dimension to be within the limit for both its offset and its speed.
            if (Math.abs(offset[i]) >= limit || Math.abs(speed[i]) >= limit) {
                return false;
            }
        }
        return true;
    }
}
