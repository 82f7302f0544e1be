/*
 * Creates state holders and reads bounded numeric system properties.
 */
package unnamed;

public final class CoreSupport {
    public static MutableValueState newState(Object value) {
        return new MutableValueState(value);
    }

    /** A remembered state that takes the given value on every composition. */
    public static MutableValueState rememberUpdated(Object value, UiComposer composer) {
        // The composer hands back this call site's remembered slot.
        Object slot = composer.rememberedValue();
        // An EMPTY slot means this is the first composition, so a new state is created and stored.
        // Later compositions get that same object back.
        if (slot == ComposerMarkers.EMPTY) {
            slot = newState(value);
            composer.updateRememberedValue(slot);
        }
        MutableValueState state = (MutableValueState) slot;
        // The value is overwritten on every composition, so readers of the state always see the
        // latest argument.
        state.setValue(value);
        return state;
    }

    /** A system property as a number, the default when it is unset. */
    public static long systemProp(String name, long defaultValue, long min, long max) {
        String text = System.getProperty(name);
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        // The range is inclusive and a violation throws. For example, with a range of 1..10, "12"
        // fails while "10" passes.
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return value;
    }
}
