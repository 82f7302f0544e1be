/*
 * Holds the EMPTY marker that CoreSupport compares remembered slots against by identity.
 */
package unnamed;

public final class ComposerMarkers {
    public static final EmptyMarker EMPTY = new EmptyMarker();
}
