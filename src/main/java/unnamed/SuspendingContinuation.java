/*
 * Suspension frame that stores its resume result and re-enters its owner's run method, keeping the
 * lock, state and label across suspensions.
 */
package unnamed;

public final class SuspendingContinuation extends SuspendFrame {

    public final TaskRunner owner;

    public TaskLock lock;

    public SuspendingContinuation(TaskRunner owner, SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    public TaskState state;

    public Object result;

    public int label;

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then calls owner.run with this frame so the runner continues
        // from the fields saved here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
