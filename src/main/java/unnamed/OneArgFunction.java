/*
 * A callback taking one Object argument and returning an Object.
 */
package unnamed;

public interface OneArgFunction {
    Object invoke(Object arg);
}
