/*
 * Gets an attached node's layout node through its coordinator.
 */
package unnamed;

public final class NodeUtils {
    public static LayoutNode requireLayoutNode(ModifierNode node) {
        return NodeSupport.requireCoordinator(node, 0).layoutNode;
    }
}
