/*
 * A function taking two objects and returning an object.
 */
package unnamed;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
