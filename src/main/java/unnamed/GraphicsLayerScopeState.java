package unnamed;

/** What a graphics layer block sets; reset brings back the defaults. */
public final class GraphicsLayerScopeState {
    public ScreenDensity density;
    public long size = PackedDefaults.UNSPECIFIED;
    public LayerShape shape = LayerShape.RECTANGLE;
    public boolean clip;

    public void reset() {
        size = PackedDefaults.UNSPECIFIED;
        shape = LayerShape.RECTANGLE;
        clip = false;
    }
}
