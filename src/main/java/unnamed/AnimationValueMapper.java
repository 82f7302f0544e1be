package unnamed;

public final class AnimationValueMapper extends ta0 implements OneArgFunction {
    public final byte kind;
    public final az0 animation;

    public AnimationValueMapper(az0 animation, byte kind) {
        this.kind = kind;
        this.animation = animation;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 applies an.i with e and f and then n.c. Every other kind applies k.c first and
        // then an.i.
        switch (kind) {
            case 0: {
                double doubleValue = ((Number) obj).doubleValue();
                az0 range = animation;
                return Double.valueOf(range.n.c(an.i(doubleValue, range.e, range.f)));
            }
            default: {
                double doubleValue2 = ((Number) obj).doubleValue();
                az0 range2 = animation;
                return Double.valueOf(an.i(range2.k.c(doubleValue2), range2.e, range2.f));
            }
        }
    }
}
