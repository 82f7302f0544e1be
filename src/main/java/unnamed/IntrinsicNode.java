/*
 * A modifier node holding an intrinsic mode and whether it is enabled.
 */
package unnamed;

public final class IntrinsicNode extends ModifierNode {
    public IntrinsicMode mode;
    public boolean enabled;
}
