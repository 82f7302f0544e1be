/*
 * A node that draws and reacts to measure, density and direction changes.
 */
package unnamed;

public interface DrawNode {
    void draw(DrawContext context);

    void onMeasureResultChanged();

    void onDensityChange();

    void onLayoutDirectionChange();
}
