package unnamed;

/** The continuation of an emitter that waits for room in a buffer. */
public interface WaiterContinuation extends CoroutineContinuation {
}
