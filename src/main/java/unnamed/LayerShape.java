/*
 * A shape value with no fields; RECTANGLE is a single shared instance.
 */
package unnamed;

public final class LayerShape {
    public static final LayerShape RECTANGLE = new LayerShape();
}
