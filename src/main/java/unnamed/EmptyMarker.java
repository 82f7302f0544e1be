package unnamed;

/** What a slot holds before anything is remembered in it. */
public final class EmptyMarker {
}
