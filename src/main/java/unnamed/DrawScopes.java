package unnamed;

import android.graphics.Paint;

public final class DrawScopes {
    /** Offsets and sizes are two floats packed in a long; mask bit 8 takes the default alpha of 1. */
    public static void drawRect(DrawContext context, PaintBrush brush, long topLeft, long size, float alpha, StrokeStyle style, int mask) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brush.applyTo(paint, (mask & 8) != 0 ? 1.0f : alpha);
        paint.setStyle(style.style);
        paint.setStrokeWidth(style.width);
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) topLeft);
        context.canvas.drawRect(left, top, left + Float.intBitsToFloat((int) (size >> 32)), top + Float.intBitsToFloat((int) size), paint);
    }
}
