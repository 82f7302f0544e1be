package unnamed;

/** A suspended call's frame: resumeWith re-enters the call, resume completes the caller once it ends. */
public abstract class SuspendFrame {
    public static final Object SUSPENDED = new Object();
    public final SuspendFrame completion;

    protected SuspendFrame(SuspendFrame completion) {
        this.completion = completion;
    }

    public abstract Object resumeWith(Object result);

    public final void resume(Object value) {
        Object result;
        try {
            result = resumeWith(value);
        } catch (Throwable thrown) {
            result = new FailureResult(thrown);
        }
        if (result != SUSPENDED && completion != null) {
            completion.resume(result);
        }
    }
}
