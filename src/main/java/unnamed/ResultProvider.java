package unnamed;

public abstract interface ResultProvider extends ScopedElement {
	/**
	 * Exposes the DataScope this element belongs to.
	 */
	public DataScope getDataScope();
}
