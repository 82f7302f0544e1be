package unnamed;

/** What this phone offers to send, and how far the last transfer got. */
public final class TransferState {
    public static final StateHolder flow = new StateHolder();
    public static volatile byte[] pending;
    public static volatile long expiresAt;
}
