package unnamed;

public final class TransitionSet {
}
