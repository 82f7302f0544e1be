package unnamed;

public abstract class TextMenuEntry {
    public final Object key;

    protected TextMenuEntry(Object key) {
        this.key = key;
    }
}
