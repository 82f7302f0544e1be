package unnamed;

/** A failed outcome passed where a result is expected. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
