package unnamed;

/** A measure result with the slot index its pass reached; kind 0 is the approach pass, 1 the main one. */
public final class IndexedMeasureResult extends MeasureOutcome {
    public final LayoutState state;
    public final int index;
    public final MeasureOutcome delegate;
    public final byte kind;

    public IndexedMeasureResult(MeasureOutcome result, LayoutState state, int index, MeasureOutcome delegate, byte kind) {
        super(result.width, result.height, result.alignmentLines, result.placement);
        this.state = state;
        this.index = index;
        this.delegate = delegate;
        this.kind = kind;
    }
}
