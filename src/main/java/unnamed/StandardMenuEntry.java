/*
 * A text menu entry that pairs a title with an action taking one argument, under the key its base
 * class keeps.
 */
package unnamed;

public final class StandardMenuEntry extends TextMenuEntry {
    public final String title;
    public final OneArgFunction action;

    /** The action receives the menu's MenuCallback. */
    public StandardMenuEntry(Object key, String title, OneArgFunction action) {
        super(key);
        this.title = title;
        this.action = action;
    }
}
