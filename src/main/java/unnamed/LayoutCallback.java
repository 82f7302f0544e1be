/*
 * Node listener that also receives aligner and mode-state changes and can clear its own state.
 */
package unnamed;

public interface LayoutCallback extends NodeListener {

   void applyChange(Aligner aligner, ModeState modeState);

   void clearState();
}
