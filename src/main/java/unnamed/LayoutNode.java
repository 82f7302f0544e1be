/*
 * Per-node density and direction, plus flags marking the node for another measure or redraw.
 */
package unnamed;

public final class LayoutNode {
    public ScreenDensity density;
    public LayoutDir layoutDirection = LayoutDir.Ltr;
    public LayoutNode lookaheadRoot;
    public boolean needsMeasure;
    public boolean needsRedraw;
}
