/*
 * Holds the draw block set as a cache's result.
 */
package unnamed;

public final class DrawOutcome {
    public final OneArgFunction onDraw;

    public DrawOutcome(OneArgFunction onDraw) {
        this.onDraw = onDraw;
    }
}
