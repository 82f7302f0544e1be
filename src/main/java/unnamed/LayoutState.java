package unnamed;

/** A subcomposing layout's scopes and the slot index each measure pass reaches. */
public final class LayoutState {
    public final MeasureContext measureScope = new MeasureContext();
    public final MeasureContext approachScope = new MeasureContext();
    public final LayoutNode root;
    public int currentIndex;
    public int approachIndex;

    public LayoutState(LayoutNode root) {
        this.root = root;
    }
}
