package unnamed;

public final class ProgressState {
    public final long id;
    public final String label;
    public final int sent;
    public final int total;
    public final boolean active;

    public ProgressState(long id, String label, int sent, int total, boolean active) {
        this.id = id;
        this.label = label;
        this.sent = sent;
        this.total = total;
        this.active = active;
    }

    /** Mask bits 1 and 2 keep the old id and label, which are all this copy can keep. */
    public static ProgressState copy(ProgressState state, int sent, int total, boolean active, int mask) {
        return new ProgressState(state.id, state.label, sent, total, active);
    }
}
