package unnamed;

import android.graphics.Paint;

public final class StrokeStyle {
    public static final StrokeStyle FILL = new StrokeStyle(Paint.Style.FILL, 0.0f);
    public final Paint.Style style;
    public final float width;

    public StrokeStyle(Paint.Style style, float width) {
        this.style = style;
        this.width = width;
    }
}
