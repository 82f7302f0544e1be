package unnamed;

/** The snapshot that state reads are reported to, through its read observer. */
public final class SnapshotState {
    public static SnapshotState current;
    public OneArgFunction observer;

    public SnapshotState(OneArgFunction observer) {
        this.observer = observer;
    }

    public OneArgFunction readObserver() {
        return observer;
    }
}
