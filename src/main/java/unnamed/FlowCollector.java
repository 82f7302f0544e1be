package unnamed;

/**
 * EmitReference binds emit, which takes a value and a continuation.
 */
public interface FlowCollector {
    Object emit(Object obj, CoroutineContinuation continuation);
}
