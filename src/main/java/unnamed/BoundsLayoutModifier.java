/*
 * Layout node that pads its child by the insets still left after subtracting those already
 * consumed, then places the child inside that padding. It also hands wrapBounds callers a
 * combination of the incoming insets with its own layoutModifier.
 */
package unnamed;

public final class BoundsLayoutModifier extends InsetsConsumingNode implements MeasureModifier {
   public InsetsProvider layoutModifier;

   @Override
   public final InsetsProvider wrapBounds(InsetsProvider insets) {
      return new CombinedInsets(insets, this.layoutModifier);
   }

   @Override
   public final void onAttachNode() {
      super.onAttachNode();
      // Measurement is invalidated on attach, so the next pass measures with the current inset
      // values.
      NodeInvalidation.invalidateMeasurement(this);
   }

   @Override
   public final MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
      // Each side is the provided inset minus the consumed part. For example, a left inset of 24
      // with 8 consumed pads the left side by 16.
      int left = insets.getLeft(scope, scope.getLayoutDirection()) - consumedInsets.getLeft(scope, scope.getLayoutDirection());
      int top = insets.getTop(scope) - consumedInsets.getTop(scope);
      int right = insets.getRight(scope, scope.getLayoutDirection()) - consumedInsets.getRight(scope, scope.getLayoutDirection());
      int bottom = insets.getBottom(scope) - consumedInsets.getBottom(scope);
      int horizontal = right + left;
      int vertical = bottom + top;
      // The child constraints are offset by the summed padding on each axis. For example,
      // horizontal 40 lowers a maximum width of 300 to 260.
      PlaceableResult placeable = measurable.measure(ConstraintsMath.offset(constraints, -horizontal, -vertical));
      // The padding is added back to the child's size, and the result is constrained to the
      // original constraints.
      int width = ConstraintsMath.constrainWidth(constraints, placeable.width + horizontal);
      int height = ConstraintsMath.constrainHeight(constraints, placeable.height + vertical);
      // The child sits at (left, top) inside the padded box.
      OffsetPlacement placement = new OffsetPlacement(placeable, left, top, (byte) 0);
      return scope.layout(width, height, NoEntriesMap.INSTANCE, placement);
   }
}
