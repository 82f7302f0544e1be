/*
 * Supplies a menu's value on request through get.
 */
package unnamed;

public interface MenuSource {
    Object get();
}
