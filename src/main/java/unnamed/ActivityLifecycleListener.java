/*
 * Hands each activity reported to onActivityCreated to ActivityInitializer.initialize and leaves
 * other lifecycle callbacks to the adapter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleListener extends ActivityCallbacksAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityInitializer.initialize(activity);
    }
}
