/*
 * Marks an attached node's layout node for another measure; throws when the node is detached.
 */
package unnamed;

public final class NodeInvalidation {
    public static void invalidateMeasurement(ModifierNode node) {
        NodeUtils.requireLayoutNode(node).needsMeasure = true;
    }
}
