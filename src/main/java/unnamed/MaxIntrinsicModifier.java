/*
 * Modifier element that creates and updates an IntrinsicNode set to the Max mode with enabled
 * true. The element carries no fields, so any two instances are equal and share one fixed hash.
 */
package unnamed;

final class MaxIntrinsicModifier extends ModifierElement {
  @Override
  public final boolean equals(Object other) {
    MaxIntrinsicModifier otherModifier = (MaxIntrinsicModifier)(other instanceof MaxIntrinsicModifier ? other : null);
    if (this == other) {
      return true;
    }
    if (otherModifier == null){
        return false;
    }
    return true;
  }
  
  @Override
  public final ModifierNode create() {
    IntrinsicNode intrinsicNode = new IntrinsicNode();
    intrinsicNode.mode = IntrinsicMode.Max;
    intrinsicNode.enabled = true;
    return intrinsicNode;
  }
  
  @Override
  public final int hashCode() {
    // The hash is built from the same constants that create and update write, so it stays the same
    // across instances, as equals requires.
    return Boolean.hashCode(true) + IntrinsicMode.Max.hashCode() * 31;
  }
  
  @Override
  public final void update(ModifierNode node) {
    IntrinsicNode intrinsicNode = (IntrinsicNode)node;
    intrinsicNode.mode = IntrinsicMode.Max;
    intrinsicNode.enabled = true;
  }
}
