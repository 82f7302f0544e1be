/*
 * Registers one listener for the lifecycle of every activity in the process.
 */
package unnamed;

import android.app.Application;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }
}
