package unnamed;

/**
 * All instances are equal and share one hash, so a replacement only calls update.
 */
final class MaxIntrinsicModifier extends ModifierElement {
  @Override
  public final boolean equals(Object other) {
    MaxIntrinsicModifier other_intrin = (MaxIntrinsicModifier)(other instanceof MaxIntrinsicModifier ? other : null);
    if (this == other) {
      return true;
    }
    if (other_intrin == null){
        return false;
    }
    return true;
  }
  
  @Override
  public final ModifierNode create() {
    IntrinsicNode intrw = new IntrinsicNode();
    intrw.mode = IntrinsicMode.Max;
    intrw.enabled = true;
    return (ModifierNode)intrw;
  }
  
  @Override
  public final int hashCode() {
    return Boolean.hashCode(true) + IntrinsicMode.Max.hashCode() * 31;
  }
  
  @Override
  public final void update(ModifierNode node) {
    IntrinsicNode intrw = (IntrinsicNode)node;
    intrw.mode = IntrinsicMode.Max;
    intrw.enabled = true;
  }
}
