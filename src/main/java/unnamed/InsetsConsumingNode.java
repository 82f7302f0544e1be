package unnamed;

/** A node offered insets, some already consumed by the consuming node above it. */
public abstract class InsetsConsumingNode extends ModifierNode {
    public InsetsProvider insets = new InsetsProvider(0, 0, 0, 0);
    public InsetsProvider consumedInsets = new InsetsProvider(0, 0, 0, 0);
    public InsetsConsumingNode ancestor;

    /** What this node passes on as consumed, given what was consumed above it. */
    public abstract InsetsProvider wrapBounds(InsetsProvider insets);

    public void onAttachNode() {
        if (ancestor != null) {
            consumedInsets = ancestor.wrapBounds(ancestor.consumedInsets);
        }
    }
}
