/*
 * Helpers for modifier nodes and the current snapshot. requireCoordinator throws for a detached
 * node. makeCurrent and restoreSnapshot work as a pair: the first swaps in a snapshot with its
 * read observer cleared and returns the previous one. The second gives back the observer and
 * reinstates that previous snapshot.
 */
package unnamed;

public final class NodeSupport {
    public static LayerCoordinator requireCoordinator(ModifierNode node, int kind) {
        if (node.coordinator == null) {
            throw new IllegalStateException("Node is not attached");
        }
        return node.coordinator;
    }

    public static SnapshotState currentSnapshot() {
        return SnapshotState.current;
    }

    /** Makes the snapshot current with no read observer, returning the one it replaced. */
    public static SnapshotState makeCurrent(SnapshotState snapshot) {
        SnapshotState previous = SnapshotState.current;
        SnapshotState.current = snapshot;
        // A null snapshot is allowed; then only SnapshotState.current changes.
        if (snapshot != null) {
            snapshot.observer = null;
        }
        return previous;
    }

    public static void restoreSnapshot(SnapshotState snapshot, SnapshotState previous, OneArgFunction observer) {
        if (snapshot != null) {
            snapshot.observer = observer;
        }
        SnapshotState.current = previous;
    }
}
