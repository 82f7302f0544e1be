/*
 * A child that measures itself under packed constraints and returns its placeable.
 */
package unnamed;

public interface MeasurableChild {
    PlaceableResult measure(long constraints);
}
