/*
 * Fills an Android menu from a text-menu model. Standard entries become platform or numbered
 * items, classification entries become text-assist items, and dividers start a new group. Each
 * item gets a click listener that calls back into the entry, the platform classification or its
 * remote action.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

public final class TextActionMenu {

    /**
     * Held for the menu click listeners, which receive this menu object.
     */
    public final MenuCallback callback;

    public final MenuSource primaryActions;

    public final MenuSource contextActions;

    public final View anchorView;

    public TextActionMenu(MenuCallback callback, MenuSource primaryActions, MenuSource contextActions, View anchorView) {
        this.callback = callback;
        this.primaryActions = primaryActions;
        this.contextActions = contextActions;
        this.anchorView = anchorView;
    }

    /**
     * Returns false and leaves the menu untouched when no model is available; otherwise it
     * rebuilds the menu from scratch and returns true.
     */
    public final boolean populateMenu(Menu menu) {
        TextMenu model = (TextMenu) this.primaryActions.get();
        if (model == null) {
            return false;
        }
        // Items left from an earlier call are removed, so repeated calls do not add duplicates.
        menu.clear();
        // One order counter runs across standard and classification entries, starting at 1;
        // dividers do not use it.
        int nextOrder = 1;
        // Group ids start at 1 and rise by one at each divider, so entries between dividers share
        // a group.
        int groupId = 1;
        for (Object element : model.items) {
            TextMenuEntry entry = (TextMenuEntry) element;
            if (entry instanceof StandardMenuEntry) {
                Object key = entry.key;
                int order = nextOrder;
                nextOrder++;
                int itemId;
                // Known keys map to the platform's cut, copy, paste, select-all and autofill ids.
                // Any other key uses its order as the id, so the third entry with an unknown key
                // gets id 3.
                if (CloseUtils.areEqual(key, UiSupport.KEY_CUT)) {
                    itemId = android.R.id.cut;
                } else if (CloseUtils.areEqual(key, UiSupport.KEY_COPY)) {
                    itemId = android.R.id.copy;
                } else if (CloseUtils.areEqual(key, UiSupport.KEY_PASTE)) {
                    itemId = android.R.id.paste;
                } else if (CloseUtils.areEqual(key, UiSupport.KEY_SELECT_ALL)) {
                    itemId = android.R.id.selectAll;
                } else if (CloseUtils.areEqual(key, UiSupport.KEY_AUTOFILL)) {
                    itemId = android.R.id.autofill;
                } else {
                    itemId = order;
                }
                StandardMenuEntry standardEntry = (StandardMenuEntry) entry;
                MenuItem item = menu.add(groupId, itemId, order, standardEntry.title);
                // Standard entries are always shown as actions.
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                // The listener gets the entry and this menu object.
                item.setOnMenuItemClickListener(new MenuClickListener(standardEntry, this, (byte) 0));
            } else if (entry instanceof ClassificationMenuEntry) {
                int order = nextOrder;
                nextOrder++;
                // The anchor view's context is passed to the listener for classification entries
                // without a remote action.
                Context context = this.anchorView.getContext();
                ClassificationMenuEntry classificationEntry = (ClassificationMenuEntry) entry;
                TextClassification textClassification = classificationEntry.classification;
                int actionIndex = classificationEntry.actionIndex;
                Drawable drawable = classificationEntry.icon;
                // A non-negative index selects one of the classification's remote actions.
                if (actionIndex >= 0) {
                    // Only the first remote action is the primary text-assist item
                    boolean primary = actionIndex == 0;
                    RemoteAction remoteAction = textClassification.getActions().get(actionIndex);
                    // Later actions get id 0 and are never shown as actions.
                    MenuItem item = menu.add(
                            android.R.id.textAssist,
                            primary ? android.R.id.textAssist : 0,
                            order,
                            remoteAction.getTitle());
                    item.setShowAsAction(primary ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
                    if (drawable != null) {
                        item.setIcon(drawable);
                    }
                    // Tapping runs the chosen remote action through its own listener.
                    item.setOnMenuItemClickListener(new RemoteActionListener(remoteAction));
                } else {
                    // With a negative index, one text-assist item is built from the
                    // classification's own label, always shown.
                    MenuItem item = menu.add(
                            android.R.id.textAssist,
                            android.R.id.textAssist,
                            order,
                            textClassification.getLabel());
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    // The icon is set whether or not it is null, unlike the remote-action branch
                    // above.
                    item.setIcon(drawable);
                    item.setOnMenuItemClickListener(new MenuClickListener(context, textClassification, (byte) 1));
                }
            } else if (entry instanceof MenuDivider) {
                // A divider adds no item; it only moves later entries into the next group.
                groupId++;
            }
        }
        return true;
    }
}
