/*
 * Combines two insets so each side takes whichever value is larger.
 */
package unnamed;

/** The larger of two insets on each side. */
public final class CombinedInsets extends InsetsProvider {
    public final InsetsProvider first;
    public final InsetsProvider second;

    public CombinedInsets(InsetsProvider first, InsetsProvider second) {
        // Zeros go to the base class because every getter is overridden and reads first and second
        // instead.
        super(0, 0, 0, 0);
        this.first = first;
        this.second = second;
    }

    @Override
    public int getLeft(ScreenDensity density, LayoutDir direction) {
        // For example, lefts of 10 and 24 give 24.
        return Math.max(first.getLeft(density, direction), second.getLeft(density, direction));
    }

    @Override
    public int getTop(ScreenDensity density) {
        return Math.max(first.getTop(density), second.getTop(density));
    }

    @Override
    public int getRight(ScreenDensity density, LayoutDir direction) {
        return Math.max(first.getRight(density, direction), second.getRight(density, direction));
    }

    @Override
    public int getBottom(ScreenDensity density) {
        return Math.max(first.getBottom(density), second.getBottom(density));
    }
}
