/*
 * Gives access to a renderer.
 */
package unnamed;

public interface HasRenderer {

    Renderer getRenderer();
}
