/*
 * Modifier element that creates and updates a layout-id node carrying a string id.
 */
package unnamed;

final class LayoutIdElement extends ModifierElement {

    public final String layoutId;

    public LayoutIdElement(String layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public final ModifierNode create() {
        LayoutIdNode node = new LayoutIdNode();
        node.layoutId = this.layoutId;
        return node;
    }

    /**
     * An existing node is updated in place with the new id instead of being recreated.
     */
    @Override
    public final void update(ModifierNode node) {
        ((LayoutIdNode) node).layoutId = this.layoutId;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash use only the id, so two elements with the same id count as the same.
        return this == obj || ((obj instanceof LayoutIdElement) && this.layoutId.equals(((LayoutIdElement) obj).layoutId));
    }

    @Override
    public final int hashCode() {
        return this.layoutId.hashCode();
    }

    @Override
    public final String toString() {
        return "LayoutIdElement(layoutId=" + this.layoutId + ")";
    }
}
