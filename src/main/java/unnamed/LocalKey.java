/*
 * A key with no fields, so keys differ only by identity.
 */
package unnamed;

public final class LocalKey {
}
