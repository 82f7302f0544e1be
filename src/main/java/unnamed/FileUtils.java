package unnamed;

public final class FileUtils {
    /** Runs the block with every state it reads reporting its next change to the observer. */
    public static void observeReads(ReadObserver observer, NoArgFunction block) {
        SnapshotState previous = SnapshotState.current;
        SnapshotState.current = new SnapshotState(state -> ((MutableValueState) state).readers.add(observer));
        try {
            block.invoke();
        } finally {
            SnapshotState.current = previous;
        }
    }

    public static void invalidateDraw(ModifierNode node) {
        NodeUtils.requireLayoutNode(node).needsRedraw = true;
    }
}
