/*
 * Stores a layer shape on a receiver under the key Shape.
 */
package unnamed;

public final class PropertySetters {
    public static void setShape(PropertyReceiver receiver, LayerShape shape) {
        receiver.set("Shape", shape);
    }
}
