/*
 * Measures one child under packed constraints using the given scope.
 */
package unnamed;

public interface MeasureModifier {
    MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints);
}
