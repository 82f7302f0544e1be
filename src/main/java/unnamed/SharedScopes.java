/*
 * Holds one graphics layer scope state in a static field that every caller shares.
 */
package unnamed;

public final class SharedScopes {
    public static GraphicsLayerScopeState graphicsLayerScope;
}
