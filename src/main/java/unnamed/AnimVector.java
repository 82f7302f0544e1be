/*
 * Stores the given float array as is, one float per component.
 */
package unnamed;

public final class AnimVector {
    public final float[] values;

    public AnimVector(float... values) {
        this.values = values;
    }
}
