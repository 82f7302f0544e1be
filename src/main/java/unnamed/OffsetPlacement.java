/*
 * A placement block that puts one placeable at a fixed x and y when invoked with a Placer,
 * returning the unit value.
 */
package unnamed;

public final class OffsetPlacement implements OneArgFunction {
    public final PlaceableResult placeable;
    public final int x;
    public final int y;

    public OffsetPlacement(PlaceableResult placeable, int x, int y, byte kind) {
        this.placeable = placeable;
        this.x = x;
        this.y = y;
    }

    @Override
    public Object invoke(Object placer) {
        Placer.place((Placer) placer, placeable, x, y);
        return UnitValue.INSTANCE;
    }
}
