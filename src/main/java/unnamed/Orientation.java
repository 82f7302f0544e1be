package unnamed;

/**
 * The two axes along which a layout can run.
 */
public enum Orientation {

    Horizontal,

    Vertical
}
