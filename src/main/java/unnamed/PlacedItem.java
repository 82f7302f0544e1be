package unnamed;

/** Something measured, and where it was placed. */
public class PlacedItem {
    public final int width;
    public final int height;
    public int x;
    public int y;
    public ShapeAwareNode layer;

    public PlacedItem(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
