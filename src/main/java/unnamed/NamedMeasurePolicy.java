/*
 * A measure policy taking a scope, a raw list of measurables and packed constraints; it prints as
 * its label.
 */
package unnamed;

import java.util.List;

public abstract class NamedMeasurePolicy {
    public final String label;

    protected NamedMeasurePolicy(String label) {
        this.label = label;
    }

    public abstract MeasureOutcome measure(MeasureContext scope, List measurables, long constraints);

    @Override
    public String toString() {
        return label;
    }
}
