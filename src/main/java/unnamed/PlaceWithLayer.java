package unnamed;

/** Places the item at the origin in the given node's layer. */
public final class PlaceWithLayer implements OneArgFunction {
    public final PlaceableResult placeable;
    public final ShapeAwareNode layer;

    public PlaceWithLayer(PlaceableResult placeable, ShapeAwareNode layer, byte kind) {
        this.placeable = placeable;
        this.layer = layer;
    }

    @Override
    public Object invoke(Object placer) {
        Placer.place((Placer) placer, placeable, 0, 0);
        placeable.layer = layer;
        return UnitValue.INSTANCE;
    }
}
