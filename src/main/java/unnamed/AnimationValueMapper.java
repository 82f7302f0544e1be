package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class AnimationValueMapper extends Lambda implements OneArgFunction {
    public final byte kind;
    public final az0 animation;

    public AnimationValueMapper(az0 animation, byte kind) {
        this.kind = kind;
        this.animation = animation;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 applies coerceIn with e and f and then n.c. Every other kind applies k.c first and
        // then coerceIn.
        switch (kind) {
            case 0: {
                double doubleValue = ((Number) obj).doubleValue();
                az0 range = animation;
                return Double.valueOf(range.n.c(RangesKt.coerceIn(doubleValue, range.e, range.f)));
            }
            default: {
                double doubleValue2 = ((Number) obj).doubleValue();
                az0 range2 = animation;
                return Double.valueOf(RangesKt.coerceIn(range2.k.c(doubleValue2), range2.e, range2.f));
            }
        }
    }
}
