package unnamed;

public final class TaskState {
    public int completed;
}
