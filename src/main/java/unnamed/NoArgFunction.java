/*
 * A callback taking no arguments and returning an Object.
 */
package unnamed;

public interface NoArgFunction {
    Object invoke();
}
