/*
 * A marker type with no members; implementations carry their own state.
 */
package unnamed;

public interface ModeState {
}
