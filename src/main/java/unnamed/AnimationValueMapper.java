package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class AnimationValueMapper extends Lambda implements OneArgFunction {
    public final byte kind;
    public final TransferRange range;

    public AnimationValueMapper(TransferRange range, byte kind) {
        this.kind = kind;
        this.range = range;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 applies coerceIn with min and max and then eotf. Every other kind applies oetf first
        // and then coerceIn.
        switch (kind) {
            case 0: {
                double doubleValue = ((Number) obj).doubleValue();
                return Double.valueOf(range.eotf.apply(RangesKt.coerceIn(doubleValue, range.min, range.max)));
            }
            default: {
                double doubleValue = ((Number) obj).doubleValue();
                return Double.valueOf(RangesKt.coerceIn(range.oetf.apply(doubleValue), range.min, range.max));
            }
        }
    }
}
