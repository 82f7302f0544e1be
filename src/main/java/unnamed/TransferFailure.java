package unnamed;

public enum TransferFailure {
    SENDER_NOT_READY,
    INCOMPATIBLE,
    INVALID
}
