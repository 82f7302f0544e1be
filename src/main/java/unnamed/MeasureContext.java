/*
 * A measure scope carrying density, font scale and layout direction, and building a MeasureOutcome
 * from a size, alignment lines and a placement block. Given a source, the three getters defer to
 * it, and the scope's own fields for them go unread. The looking-ahead flag is always the scope's
 * own.
 */
package unnamed;

import java.util.Map;

public final class MeasureContext implements ScreenDensity {
    public float density = 1.0f;
    public float fontScale = 1.0f;
    public LayoutDir layoutDirection = LayoutDir.Ltr;
    public boolean lookingAhead;
    private final MeasureContext source;

    public MeasureContext() {
        this(null);
    }

    /** A scope that reads its density, font scale and direction from source, when given. */
    public MeasureContext(MeasureContext source) {
        this.source = source;
    }

    @Override
    public float getDensity() {
        // Example: LayoutState's approach scope returns the measure scope's density even if its
        // own density field is set.
        return source != null ? source.getDensity() : density;
    }

    @Override
    public float getFontScale() {
        return source != null ? source.getFontScale() : fontScale;
    }

    public LayoutDir getLayoutDirection() {
        return source != null ? source.getLayoutDirection() : layoutDirection;
    }

    public boolean isLookingAhead() {
        return lookingAhead;
    }

    public MeasureOutcome layout(int width, int height, Map<Object, Integer> alignmentLines, OneArgFunction placement) {
        return new MeasureOutcome(width, height, alignmentLines, placement);
    }
}
