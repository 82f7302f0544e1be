/*
 * Sends a remote action's pending intent when its menu item is clicked.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.view.MenuItem;

public final class RemoteActionListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionListener(RemoteAction action) {
        this.action = action;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            action.getActionIntent().send();
            return true;
        } catch (PendingIntent.CanceledException e) {
            // A cancelled pending intent reports the click as not handled instead of throwing.
            return false;
        }
    }
}
