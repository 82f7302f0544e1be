package unnamed;

/** Measures and draws nodes for a layout node; size is packed as two ints. */
public final class LayerCoordinator {
    public final LayoutNode layoutNode;
    public long size;
    public boolean layerCached;
    public LayerShape layerShape;
    public boolean layerClip;

    public LayerCoordinator(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }
}
