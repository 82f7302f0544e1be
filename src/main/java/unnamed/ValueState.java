package unnamed;

public interface ValueState {
    Object getValue();
}
