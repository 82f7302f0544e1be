/*
 * A TextMenuEntry built with a null argument, standing for a divider.
 */
package unnamed;

public final class MenuDivider extends TextMenuEntry {
    public MenuDivider() {
        super(null);
    }
}
