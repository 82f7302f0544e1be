/*
 * Maps lifecycle events to switch case numbers: resume to 1, pause to 2, all others to 0.
 */
package unnamed;

public abstract class LifecycleEventMapping {
    public static final int[] SWITCH_CASES;

    static {
        int[] mapping = new int[LifecycleEvent.values().length];
        // Each entry is guarded so that a constant missing at run time leaves that slot at 0
        // instead of failing class loading.
        try {
            mapping[LifecycleEvent.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SWITCH_CASES = mapping;
    }
}
