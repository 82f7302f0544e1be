/*
 * Dispatches a menu click through two fields typed Object. Each constructor fills them with its
 * own pair, and onMenuItemClick casts them back by kind, so a kind must come with the constructor
 * it belongs to.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

/** Kind 0 runs a standard entry's action with the menu's callback; kind 1 starts a classification's intent. */
public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    private final Object first;
    private final Object second;
    private final byte kind;

    public MenuClickListener(StandardMenuEntry entry, TextActionMenu menu, byte kind) {
        this.first = entry;
        this.second = menu;
        this.kind = kind;
    }

    public MenuClickListener(Context context, TextClassification classification, byte kind) {
        this.first = context;
        this.second = classification;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any nonzero kind takes the intent branch, not just 1.
        if (kind == 0) {
            ((StandardMenuEntry) first).action.invoke(((TextActionMenu) second).callback);
        } else {
            ((Context) first).startActivity(((TextClassification) second).getIntent());
        }
        // Both branches report the click as handled.
        return true;
    }
}
