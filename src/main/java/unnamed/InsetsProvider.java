/*
 * Fixed pixel insets for each side.
 */
package unnamed;

/** Insets in pixels on each side. */
public class InsetsProvider {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public InsetsProvider(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Density and direction are ignored here. A subclass such as CombinedInsets overrides the
     * getters to compute its values.
     */
    public int getLeft(ScreenDensity density, LayoutDir direction) {
        return left;
    }

    public int getTop(ScreenDensity density) {
        return top;
    }

    public int getRight(ScreenDensity density, LayoutDir direction) {
        return right;
    }

    public int getBottom(ScreenDensity density) {
        return bottom;
    }
}
