/*
 * Serves a single local key by reading its value from the provider's state.
 */
package unnamed;

public final class LocalReader extends ResultExtensions {

    public LocalProvider provider;

    @Override
    public final boolean matches(LocalKey key) {
        this.provider.getClass();
        // Only Effects.LOCAL_KEY matches; the provider is dereferenced first, so a null provider
        // throws.
        return key == Effects.LOCAL_KEY;
    }

    @Override
    public final Object readValue() {
        LocalKey current = Locals.CURRENT;
        this.provider.getClass();
        // Reading while a different key is current fails the check before any value is returned.
        if (current != Effects.LOCAL_KEY) {
            Failures.checkFailed("Check failed.");
        }
        return this.provider.state.getValue();
    }
}
