/*
 * Measure policy that copies the caller's layout direction, density and font scale into the layout
 * state's measure scope. It then runs the measure block on either the approach scope or the
 * measure scope and wraps the block's result together with the index that scope reached.
 */
package unnamed;

import java.util.List;

public final class SubcomposeMeasurePolicy extends NamedMeasurePolicy {
   public final LayoutState state;
   public final BinaryFunction measureBlock;

   public SubcomposeMeasurePolicy(LayoutState state, BinaryFunction measureBlock, String label) {
      super(label);
      this.state = state;
      this.measureBlock = measureBlock;
   }

   @Override
   public final MeasureOutcome measure(MeasureContext scope, List measurables, long constraints) {
      LayoutState state = this.state;
      // These values are copied before the block runs, so code inside the block sees the caller's
      // settings.
      state.measureScope.layoutDirection = scope.getLayoutDirection();
      state.measureScope.density = scope.getDensity();
      state.measureScope.fontScale = scope.getFontScale();
      // The approach path runs only outside lookahead, and only when the root has a lookahead
      // root; every other case uses the normal measure scope.
      if (!scope.isLookingAhead() && state.root.lookaheadRoot != null) {
         // The index is reset to zero before the block runs, so the value read back afterwards
         // comes from this pass alone.
         state.approachIndex = 0;
         MeasureOutcome measureResult = (MeasureOutcome) this.measureBlock.invoke(state.approachScope, new BoxedConstraints(constraints));
         int currentIndex = state.approachIndex;
         // The trailing byte is 0 on the approach path and 1 on the measure path, so the result
         // can tell which path produced it.
         return new IndexedMeasureResult(measureResult, state, currentIndex, measureResult, (byte) 0);
      } else {
         state.currentIndex = 0;
         MeasureOutcome measureResult = (MeasureOutcome) this.measureBlock.invoke(state.measureScope, new BoxedConstraints(constraints));
         int currentIndex = state.currentIndex;
         return new IndexedMeasureResult(measureResult, state, currentIndex, measureResult, (byte) 1);
      }
   }
}
