package unnamed;

/** Makes a modifier's node, and updates a node made by an equal element. */
public abstract class ModifierElement {
    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);
}
