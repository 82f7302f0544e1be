/*
 * The two layout directions a node or measure scope carries, Ltr by default in both.
 */
package unnamed;

public enum LayoutDir {
    Ltr,
    Rtl
}
