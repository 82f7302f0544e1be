/*
 * Holds an animated element's visibility flags, held in observable states, alongside its timing,
 * scale and alpha values and a transition set. setVisible keeps the exiting flag in step with
 * visibility changes.
 */
package unnamed;

public final class AnimationState {

    public final MutableValueState visibleState;

    public final MutableValueState exitingState;

    public final TransitionSet transitions;

    public AnimSpec animationSpec;

    public final long startTime;

    public long duration;

    public float scale;

    public float alpha;

    public long lastFrameTime;

    public long elapsedTime;

    public AnimationState() {
        this.visibleState = CoreSupport.newState(Boolean.FALSE);
        this.exitingState = CoreSupport.newState(Boolean.FALSE);
        this.transitions = new TransitionSet();
        // Start time is measured from MonotonicClock.origin, not from the raw nanoTime epoch.
        this.startTime = System.nanoTime() - MonotonicClock.origin;
        this.duration = PackedDefaults.UNSPECIFIED;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        // Frame bookkeeping starts from TimeValues.INITIAL, with no elapsed time.
        this.lastFrameTime = TimeValues.INITIAL;
        this.elapsedTime = 0L;
    }

    public final boolean getVisible() {
        return ((Boolean) this.visibleState.getValue()).booleanValue();
    }

    public final void setVisible(boolean value) {
        MutableValueState visible = this.visibleState;
        MutableValueState exiting = this.exitingState;
        // Turning visible off marks the state as exiting
        if (((Boolean) visible.getValue()).booleanValue() && !value) {
            // Only a true-to-false change sets exiting; a false-to-false call leaves exiting as it
            // was.
            exiting.setValue(Boolean.TRUE);
        } else if (value) {
            // Any call with true clears exiting, even if the state was already visible.
            exiting.setValue(Boolean.FALSE);
        }
        visible.setValue(Boolean.valueOf(value));
    }

    public final boolean getExiting() {
        return ((Boolean) this.exitingState.getValue()).booleanValue();
    }
}
