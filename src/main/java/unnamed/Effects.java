package unnamed;

public final class Effects {
    public static final LocalKey LOCAL_KEY = new LocalKey();

    public static void sideEffect(NoArgFunction effect, UiComposer composer) {
        composer.sideEffect(effect);
    }

    /** Starts the block on the first composition and again whenever the key changes. */
    public static void launchedEffect(SuspendBlock block, UiComposer composer, Object key) {
        if (composer.changed(key)) {
            block.start(composer);
        }
    }
}
