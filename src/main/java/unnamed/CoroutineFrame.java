/*
 * A frame that links to the frame it delegates to.
 */
package unnamed;

public interface CoroutineFrame {
    CoroutineFrame getDelegateFrame();
}
