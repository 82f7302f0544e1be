package unnamed;

/** Kind 3 sends the value to the channel; kind 7 runs a DrawingNode's block on its cache. */
public final class PairAction implements NoArgFunction {
    private final Object first;
    private final Object second;
    private final byte kind;

    public PairAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            ((EventChannel) first).trySend(second);
        } else {
            ((DrawingNode) first).drawBlock.invoke(second);
        }
        return UnitValue.INSTANCE;
    }
}
