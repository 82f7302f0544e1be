package unnamed;

/** Work that a composition starts and that then runs on its frames. */
public interface SuspendBlock {
    void start(UiComposer composer);
}
