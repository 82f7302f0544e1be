package unnamed;

/** A node that gives its layer's properties, the shape among them, to a receiver. */
public interface ShapeAwareNode {
    boolean isClipEnabled();

    boolean isBlockLayerBound();

    void draw(PropertyReceiver receiver);
}
