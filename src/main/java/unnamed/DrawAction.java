/*
 * Prepares a layer's draw parameters and runs the provider's current draw block against them.
 */
package unnamed;

public final class DrawAction implements NoArgFunction {

    public final LayerOwner layer;

    public final long offset;

    public final long size;

    public final LayerContent provider;

    public DrawAction(LayerOwner layer, long offset, long size, LayerContent provider) {
        this.layer = layer;
        this.offset = offset;
        this.size = size;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        LayerOwner owner = this.layer;
        // Active flag, offset and size are written before the block runs, so the block reads this
        // call's values rather than stale ones.
        owner.drawParams().active = false;
        owner.drawParams().offset = this.offset;
        owner.drawParams().size = this.size;
        OneArgFunction block = this.provider.holder.currentBlock();
        // With no current block, the parameters are still updated but nothing is drawn.
        if (block != null) {
            block.invoke(owner.drawParams());
        }
        return UnitValue.INSTANCE;
    }
}
