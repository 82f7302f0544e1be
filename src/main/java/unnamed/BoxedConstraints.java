/*
 * Wraps one packed long constraints value in an immutable object.
 */
package unnamed;

public final class BoxedConstraints {
    public final long value;

    public BoxedConstraints(long value) {
        this.value = value;
    }
}
