package unnamed;

public final class TransferException extends Exception {
    public final TransferFailure failure;

    public TransferException(String message) {
        this(message, TransferFailure.INVALID);
    }

    public TransferException(String message, TransferFailure failure) {
        super(message);
        this.failure = failure;
    }
}
