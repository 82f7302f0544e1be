/*
 * Draw modifier node that builds its draw result once through a cache and reuses it until
 * something invalidates it. The first draw, or the first after invalidation, runs the build while
 * state reads are observed. A change to those reads, to measurement, density, layout direction, or
 * a reset clears the cache and requests a redraw.
 */
package unnamed;

public final class DrawingNode extends ModifierNode implements DrawNode, DrawCacheParams, ReadObserver {

    public final DrawCache cache;

    public OneArgFunction drawBlock;

    /**
     * True while cache.result is valid for the current inputs.
     */
    public boolean drawn;

    public DrawingNode(DrawCache cache, OneArgFunction drawBlock) {
        this.cache = cache;
        this.drawBlock = drawBlock;
        // The cache is pointed back at this node so its build code can reach the node's density,
        // direction and size.
        cache.node = this;
    }

    @Override
    public final void draw(DrawContext context) {
        boolean wasDrawn = this.drawn;
        DrawCache drawCache = this.cache;
        if (!wasDrawn) {
            // Rebuild the cached draw result while observing state reads
            drawCache.result = null;
            // Builds the result with state reads recorded, so a later change to those reads calls
            // onObservedReadsChanged. The result is cleared first so the following check can tell
            // whether the build set one.
            FileUtils.observeReads(this, new PairAction(this, drawCache, (byte) 7));
            // A build that never sets a result fails here instead of drawing nothing.
            if (drawCache.result == null) {
                throw CodegenUtils.illegalState("DrawResult not defined, did you forget to call onDraw?");
            }
            this.drawn = true;
        }
        DrawOutcome drawResult = drawCache.result;
        drawResult.getClass();
        drawResult.onDraw.invoke(context);
    }

    /**
     * Clears the valid flag and the result together, then asks for a redraw so the next draw
     * rebuilds.
     */
    public final void invalidateCache() {
        this.drawn = false;
        this.cache.result = null;
        FileUtils.invalidateDraw(this);
    }

    @Override
    public final void onObservedReadsChanged() {
        invalidateCache();
    }

    @Override
    public final void onMeasureResultChanged() {
        invalidateCache();
    }

    @Override
    public final void onDensityChange() {
        invalidateCache();
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onLayoutDirectionChange() {
        invalidateCache();
    }

    @Override
    public final void onReset() {
        invalidateCache();
    }

    @Override
    public final ScreenDensity getDensity() {
        return NodeUtils.requireLayoutNode(this).density;
    }

    @Override
    public final LayoutDir getLayoutDirection() {
        return NodeUtils.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public final long getSize() {
        // Size comes from the node's coordinator, converted by RuntimeHelpers.toSize.
        return RuntimeHelpers.toSize(NodeSupport.requireCoordinator(this, 4).size);
    }
}
