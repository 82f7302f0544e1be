/*
 * Forwards the start, resume, pause, stop and destroy events of a MainActivity to its own
 * onLifecycleEvent method. Creation and state saving are not forwarded.
 */
package unnamed;

import android.app.Activity;

public final class ActivityInitializer {
    /** Hands the activity's own lifecycle events to it, when it is one that handles them. */
    public static void initialize(Activity activity) {
        // Any other kind of activity is left without callbacks.
        if (!(activity instanceof MainActivity main)) {
            return;
        }
        // Registering on the activity rather than the Application delivers only this activity's
        // events, so the started, resumed and other arguments are always the same activity as
        // main.
        activity.registerActivityLifecycleCallbacks(new ActivityCallbacksAdapter() {
            @Override
            public void onActivityStarted(Activity started) {
                main.onLifecycleEvent(LifecycleEvent.ON_START);
            }

            @Override
            public void onActivityResumed(Activity resumed) {
                main.onLifecycleEvent(LifecycleEvent.ON_RESUME);
            }

            @Override
            public void onActivityPaused(Activity paused) {
                main.onLifecycleEvent(LifecycleEvent.ON_PAUSE);
            }

            @Override
            public void onActivityStopped(Activity stopped) {
                main.onLifecycleEvent(LifecycleEvent.ON_STOP);
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                main.onLifecycleEvent(LifecycleEvent.ON_DESTROY);
            }
        });
    }
}
