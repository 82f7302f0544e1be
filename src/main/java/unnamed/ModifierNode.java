package unnamed;

/** One node of a modifier chain, attached to the coordinator that measures and draws it. */
public class ModifierNode {
    public LayerCoordinator coordinator;

    public void onAttach() {
    }

    public void onReset() {
    }
}
