package unnamed;

/** A three-argument function. */
public interface h20 {
    Object f(Object first, Object second, Object third);
}
