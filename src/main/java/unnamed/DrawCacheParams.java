/*
 * Supplies the density, layout direction and packed size for drawing.
 */
package unnamed;

public interface DrawCacheParams {
    ScreenDensity getDensity();

    LayoutDir getLayoutDirection();

    long getSize();
}
