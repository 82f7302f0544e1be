package unnamed;

/** A layer: the params its content is drawn with, and the block that draws it now. */
public final class LayerOwner {
    private final DrawContext params;
    public OneArgFunction block;

    public LayerOwner(DrawContext params) {
        this.params = params;
    }

    public DrawContext drawParams() {
        return params;
    }

    public OneArgFunction currentBlock() {
        return block;
    }
}
