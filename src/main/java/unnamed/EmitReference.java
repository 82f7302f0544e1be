package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitReference extends FunctionReferenceImpl implements Function3 {
    /**
     * A three-argument reference to FlowCollector's emit: receiver, value and continuation.
     */
    public static final EmitReference EMIT = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        // The first argument must be a FlowCollector and the third a CoroutineContinuation, or the casts throw.
        return ((FlowCollector) collector).emit(value, (CoroutineContinuation) continuation);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
