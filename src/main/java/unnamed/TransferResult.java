package unnamed;

public final class TransferResult {
    public final Payload payload;
    public final String senderLabel;

    public TransferResult(Payload payload, String senderLabel) {
        this.payload = payload;
        this.senderLabel = senderLabel;
    }
}
