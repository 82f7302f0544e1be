/*
 * Scoped element that exposes its data scope to callers.
 */
package unnamed;

public interface ResultProvider extends ScopedElement {
	DataScope getDataScope();
}
