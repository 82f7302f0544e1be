/*
 * Links a piece of layer content to the LayerOwner that draws it.
 */
package unnamed;

public final class LayerContent {
    public final LayerOwner holder;

    public LayerContent(LayerOwner holder) {
        this.holder = holder;
    }
}
