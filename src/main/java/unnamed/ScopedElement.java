/*
 * A marker interface for elements, with no methods.
 */
package unnamed;

public interface ScopedElement {
}
