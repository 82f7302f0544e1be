package unnamed;

/**
 * EmitReference binds m as "emit", which takes a value and a continuation.
 */
public interface zy {
    Object m(Object obj, CoroutineContinuation continuation);
}
