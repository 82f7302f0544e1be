package unnamed;

/** What a draw block builds on: the node's params, and the onDraw it leaves as its result. */
public final class DrawCache {
    public DrawCacheParams node;
    public DrawOutcome result;

    public DrawOutcome onDraw(OneArgFunction block) {
        result = new DrawOutcome(block);
        return result;
    }
}
