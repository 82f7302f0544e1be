/*
 * Configures a Paint for drawing at the given alpha.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintBrush {
    public abstract void applyTo(Paint paint, float alpha);
}
