/*
 * Reports display density and font scale, as MeasureContext does.
 */
package unnamed;

public interface ScreenDensity {
    float getDensity();

    float getFontScale();
}
