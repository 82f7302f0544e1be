/*
 * Wraps the ValueState through which a local value is provided.
 */
package unnamed;

public final class LocalProvider {
    public final ValueState state;

    public LocalProvider(ValueState state) {
        this.state = state;
    }
}
