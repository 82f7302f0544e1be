/*
 * Runs a draw callback that draws the node's content and then a rectangle with the stored brush,
 * position, size and style.
 */
package unnamed;

public final class BrushDrawer implements OneArgFunction {

    public final PaintBrush brush;

    public final long topLeft;

    public final long size;

    public final StrokeStyle style;

    public BrushDrawer(SolidBrush brush, long topLeft, long size, StrokeStyle style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawContext context = (DrawContext) obj;
        // Content is drawn first, so the rectangle paints on top of it.
        context.drawContent();
        DrawScopes.drawRect(context, this.brush, this.topLeft, this.size, 0.0f, this.style, 104);
        return UnitValue.INSTANCE;
    }
}
