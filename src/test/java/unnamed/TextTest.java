/*
 * Checks how TextActionMenu turns a TextMenu model into platform menu items and what each item
 * does when invoked. It then covers the clamping and copy rules of TextFieldValue, and the value
 * semantics of MutableRange and StringRepeat.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.PopupMenu;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    private static void assertItem(MenuItem item, int group, int id, int order, int showAsAction, CharSequence title) {
        // All five attributes are compared as one list so a failure shows them together; the
        // show-as-action flags are read from the item's mShowAsAction field by reflection.
        assertEquals(List.of(group, id, order, showAsAction, title.toString()),
                List.of(item.getGroupId(), item.getItemId(), item.getOrder(), ReflectionHelpers.getField(item, "mShowAsAction"), item.getTitle().toString()));
    }

    @Test
    public void menuIsBuiltFromTheModelAndEachItemActs() {
        Application app = RuntimeEnvironment.getApplication();
        View anchor = new View(app);
        Menu menu = new PopupMenu(app, anchor).getMenu();
        // An empty anonymous callback; the test only checks that the copy entry receives this very
        // object.
        MenuCallback callback = new MenuCallback() {
        };
        Object[] ran = new Object[1];
        RemoteAction remote = new RemoteAction(Icon.createWithData(new byte[1], 0, 1), "Call", "Call",
                PendingIntent.getBroadcast(app, 0, new Intent("unnamed.CALL"), PendingIntent.FLAG_IMMUTABLE));
        TextClassification classification = new TextClassification.Builder().setText("555").addAction(remote)
                .setLabel("Dial").setIntent(new Intent("unnamed.DIAL").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).build();
        // Six entries: copy, translate, a divider, select all, and two entries for the same
        // classification with index 0 and index -1.
        TextMenu model = new TextMenu(List.of(new StandardMenuEntry(UiSupport.KEY_COPY, "Copy", session -> ran[0] = session),
                new StandardMenuEntry("translate", "Translate", session -> null), new MenuDivider(),
                new StandardMenuEntry(UiSupport.KEY_SELECT_ALL, "Select all", session -> null),
                new ClassificationMenuEntry("assist", classification, 0, new ColorDrawable()),
                new ClassificationMenuEntry("assist", classification, -1, new ColorDrawable())));
        // A supplier that gives a null model leaves the menu empty, and populateMenu returns
        // false.
        assertFalse(new TextActionMenu(callback, () -> null, () -> null, anchor).populateMenu(menu));
        assertEquals(0, menu.size());
        assertTrue(new TextActionMenu(callback, () -> model, () -> null, anchor).populateMenu(menu));
        // The divider adds no item; it only moves the entries after it into group 2.
        assertEquals(5, menu.size());
        // Orders run from 1 to 5 across groups, and 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, set on
        // every item.
        assertItem(menu.getItem(0), 1, android.R.id.copy, 1, 2, "Copy");
        assertItem(menu.getItem(1), 1, 2, 2, 2, "Translate");
        assertItem(menu.getItem(2), 2, android.R.id.selectAll, 3, 2, "Select all");
        // Index 0 takes the RemoteAction's title and icon, while index -1 takes the
        // classification's own label and intent; both use textAssist as group and id.
        assertItem(menu.getItem(3), android.R.id.textAssist, android.R.id.textAssist, 4, 2, "Call");
        assertItem(menu.getItem(4), android.R.id.textAssist, android.R.id.textAssist, 5, 2, "Dial");
        assertNotNull(menu.getItem(3).getIcon());
        // Invokes copy and both assist items: copy runs its function with the callback, Call sends
        // its PendingIntent broadcast and Dial starts the classification's intent.
        for (int i : new int[]{0, 3, 4}) {
            ReflectionHelpers.callInstanceMethod(menu.getItem(i), "invoke");
        }
        assertSame(callback, ran[0]);
        assertEquals("unnamed.CALL", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals("unnamed.DIAL", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void textFieldValueKeepsRangesInsideItsText() {
        // Selection (1, 9) reaches past "abc", and the third argument picks the result: 0 clamps
        // it to (1, 3), 1 empties the text, and 2 resets the selection to ZERO.
        long pastEnd = PackedIntPair.pack(1, 9);
        assertEquals(PackedIntPair.pack(1, 3), new TextFieldValue("abc", pastEnd, 0).selection);
        assertEquals("", new TextFieldValue("abc", pastEnd, 1).text.content);
        assertEquals(TextRangeValue.ZERO, new TextFieldValue("abc", pastEnd, 2).selection);
        TextFieldValue value = new TextFieldValue(new AnnotatedText("hello"), PackedIntPair.pack(1, 2), new TextRangeValue(PackedIntPair.pack(0, 5)));
        AnnotatedText hi = new AnnotatedText("hi");
        // With flags 0, copy takes the new text and selection and drops the composition.
        TextFieldValue fresh = TextFieldValue.copy(value, hi, PackedIntPair.pack(0, 1), 0);
        assertEquals(new TextFieldValue(hi, PackedIntPair.pack(0, 1), null), fresh);
        assertNull(fresh.composition);
        // Flags 6 keep the old selection (1, 2) and the composition, clamped from (0, 5) to (0, 2)
        // to fit "hi"; 7 also keeps the old text, giving a value equal to the original.
        TextFieldValue kept = TextFieldValue.copy(value, hi, 0L, 6);
        assertEquals(PackedIntPair.pack(1, 2), kept.selection);
        assertEquals(new TextRangeValue(PackedIntPair.pack(0, 2)), kept.composition);
        TextFieldValue same = TextFieldValue.copy(value, hi, 0L, 7);
        assertEquals(value, same);
        assertEquals(value.hashCode(), same.hashCode());
        assertNotEquals(value, fresh);
    }

    @Test
    public void rangesCompareByAllFieldsAndRepeatJoinsCopies() {
        // equals, hashCode and toString all use the four fields.
        MutableRange range = new MutableRange("item", 1, 4, "tag");
        assertEquals(range, new MutableRange("item", 1, 4, "tag"));
        assertEquals(range.hashCode(), new MutableRange("item", 1, 4, "tag").hashCode());
        assertNotEquals(range, new MutableRange("item", 1, 5, "tag"));
        assertEquals("MutableRange(item=item, start=1, end=4, tag=tag)", range.toString());
        assertEquals("ababab", StringRepeat.repeat("ab", 3));
        assertEquals("", StringRepeat.repeat("ab", 0));
        assertEquals("xxxx", StringRepeat.repeat("x", 4));
        assertThrows(IllegalArgumentException.class, () -> StringRepeat.repeat("ab", -1));
    }
}
