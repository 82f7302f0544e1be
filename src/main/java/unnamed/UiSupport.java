package unnamed;

public final class UiSupport {
    public static final Object KEY_CUT = "cut";
    public static final Object KEY_COPY = "copy";
    public static final Object KEY_PASTE = "paste";
    public static final Object KEY_SELECT_ALL = "selectAll";
    public static final Object KEY_AUTOFILL = "autofill";

    /** Mask bits 1, 2 and 4 take the defaults: no bounce, medium stiffness, no threshold. */
    public static SpringConfig spring(float damping, float stiffness, Float threshold, int mask) {
        return new SpringConfig((mask & 1) != 0 ? 1.0f : damping, (mask & 2) != 0 ? 1500.0f : stiffness, (mask & 4) != 0 ? null : threshold);
    }
}
