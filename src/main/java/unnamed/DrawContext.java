package unnamed;

import android.graphics.Canvas;

/** Draws on a canvas; drawContent draws what lies under the current node. */
public final class DrawContext {
    public final Canvas canvas;
    public final NoArgFunction content;
    public boolean active;
    public long offset;
    public long size;

    public DrawContext(Canvas canvas, NoArgFunction content) {
        this.canvas = canvas;
        this.content = content;
    }

    public void drawContent() {
        if (content != null) {
            content.invoke();
        }
    }
}
