/*
 * A measured item with a width and height, ready to be placed.
 */
package unnamed;

public final class PlaceableResult extends PlacedItem {
    public PlaceableResult(int width, int height) {
        super(width, height);
    }
}
