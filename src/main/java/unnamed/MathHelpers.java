/*
 * Rounds half up with Math.round and narrows to int; NaN throws instead of becoming 0.
 */
package unnamed;

public final class MathHelpers {
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.round(value);
    }
}
