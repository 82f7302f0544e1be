/*
 * Places up to three items in one row. The optional start and end items are centred vertically,
 * and the middle item sits at a fixed x and y 0. The end item starts right after the middle item.
 */
package unnamed;

public final class CenterAlignedPlacement implements OneArgFunction {

    public final PlacedItem startItem;

    public final int startSize;

    public final int totalHeight;

    public final PlacedItem centerItem;

    public final int centerX;

    public final PlacedItem endItem;

    public final int endSize;

    public CenterAlignedPlacement(PlacedItem startItem, int startSize, int totalHeight, PlacedItem centerItem, int centerX, PlacedItem endItem, int endSize) {
        this.startItem = startItem;
        this.startSize = startSize;
        this.totalHeight = totalHeight;
        this.centerItem = centerItem;
        this.centerX = centerX;
        this.endItem = endItem;
        this.endSize = endSize;
    }

    @Override
    public final Object invoke(Object obj) {
        Placer placer = (Placer) obj;
        PlacedItem start = this.startItem;
        int height = this.totalHeight;
        if (start != null) {
            // Vertical centring rounds half the leftover height. For example, height 40 and
            // startSize 25 give round(7.5) = 8.
            int startY = Math.round((height - this.startSize) / 2.0f);
            Placer.place(placer, start, 0, startY);
        }
        PlacedItem center = this.centerItem;
        int x = this.centerX;
        Placer.place(placer, center, x, 0);
        PlacedItem end = this.endItem;
        if (end != null) {
            // The end item's x is the middle item's width plus its x. For example, width 100 at x
            // 30 puts the end item at 130.
            Placer.place(placer, end, center.width + x, Math.round((height - this.endSize) / 2.0f));
        }
        return UnitValue.INSTANCE;
    }
}
