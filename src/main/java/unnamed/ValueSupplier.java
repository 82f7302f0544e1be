/*
 * Supplier that can be read as a property or called with no arguments.
 */
package unnamed;

public interface ValueSupplier extends ReadableProperty, NoArgFunction {

    Object get();
}
