package unnamed;

public final class EmitReference extends r20 implements h20 {
    /**
     * A three-argument reference to zy's emit: receiver, value and continuation.
     */
    public static final EmitReference EMIT = new EmitReference(3, zy.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        // The first argument must be a zy and the third a CoroutineContinuation, or the casts throw.
        return ((zy) obj).m(obj2, (CoroutineContinuation) obj3);
    }

    public EmitReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
