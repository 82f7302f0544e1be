/*
 * A modifier node carrying a layout id of any type, null until set.
 */
package unnamed;

public final class LayoutIdNode extends ModifierNode {
    public Object layoutId;
}
