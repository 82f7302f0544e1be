/*
 * Paints one packed ARGB color and scales the color's own alpha by a factor.
 */
package unnamed;

import android.graphics.Paint;

public final class SolidBrush extends PaintBrush {
    public final int color;

    public SolidBrush(int color) {
        this.color = color;
    }

    @Override
    public void applyTo(Paint paint, float alpha) {
        paint.setColor(color);
        // The alpha byte 200 with factor 0.5 gives 100.
        paint.setAlpha(Math.round((color >>> 24) * alpha));
    }
}
