/*
 * Continuation that forwards every result to a delegate continuation, while reporting its own
 * context data in place of the delegate's. As a frame, it exposes the delegate only when the
 * delegate is itself a CoroutineFrame, and otherwise returns null.
 */
package unnamed;

public final class DelegatingContinuation implements CoroutineContinuation, CoroutineFrame {
    public final CoroutineContinuation delegate;
    
    public final CoroutineContextData owner;
    
    public DelegatingContinuation(CoroutineContinuation parent, CoroutineContextData context) {
        this.delegate = parent;
        this.owner = context;
    }
    
    @Override
    public final CoroutineFrame getDelegateFrame() {
        CoroutineContinuation frame = this.delegate;
        if (frame instanceof CoroutineFrame)
            return (CoroutineFrame)frame;
        return null;
    }
    
    @Override
    public final CoroutineContextData getContext() {
        return this.owner;
    }
    
    @Override
    public final void resumeWith(Object res) {
        this.delegate.resumeWith(res);
    }
}
