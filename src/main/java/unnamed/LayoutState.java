package unnamed;

/**
 * A subcomposing layout's scopes and the slot index each measure pass reaches. The approach
 * scope reads the caller's density, font scale and direction from the measure scope.
 */
public final class LayoutState {
    public final MeasureContext measureScope = new MeasureContext();
    public final MeasureContext approachScope = new MeasureContext(measureScope);
    public final LayoutNode root;
    public int currentIndex;
    public int approachIndex;

    public LayoutState(LayoutNode root) {
        this.root = root;
    }
}
