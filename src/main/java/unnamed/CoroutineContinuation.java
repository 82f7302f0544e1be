/*
 * Receives a result through resumeWith. Its context is null unless overridden.
 */
package unnamed;

public interface CoroutineContinuation {
    default CoroutineContextData getContext() {
        return null;
    }

    void resumeWith(Object result);
}
