package unnamed;

/** The AES key both ends derived, and the short code both screens show. */
public final class SessionSecret {
    public final byte[] keyBytes;
    public final String label;

    public SessionSecret(byte[] keyBytes, String label) {
        this.keyBytes = keyBytes;
        this.label = label;
    }
}
