package unnamed;

import java.util.Map;

public final class MeasureContext implements ScreenDensity {
    public float density = 1.0f;
    public float fontScale = 1.0f;
    public LayoutDir layoutDirection = LayoutDir.Ltr;
    public boolean lookingAhead;

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }

    public LayoutDir getLayoutDirection() {
        return layoutDirection;
    }

    public boolean isLookingAhead() {
        return lookingAhead;
    }

    public MeasureOutcome layout(int width, int height, Map<Object, Integer> alignmentLines, OneArgFunction placement) {
        return new MeasureOutcome(width, height, alignmentLines, placement);
    }
}
