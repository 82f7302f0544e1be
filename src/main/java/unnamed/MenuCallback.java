package unnamed;

/** The session a standard menu entry's action works on. */
public interface MenuCallback {
}
