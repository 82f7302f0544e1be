/*
 * A measuring result: width, height, alignment line positions by line, and the block that places
 * children when invoked with a Placer.
 */
package unnamed;

import java.util.Map;

public class MeasureOutcome {
    public final int width;
    public final int height;
    public final Map<Object, Integer> alignmentLines;
    public final OneArgFunction placement;

    public MeasureOutcome(int width, int height, Map<Object, Integer> alignmentLines, OneArgFunction placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }
}
