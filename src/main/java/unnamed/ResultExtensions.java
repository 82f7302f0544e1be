package unnamed;

/** Reads a provided local value for the keys it matches. */
public abstract class ResultExtensions {
    public abstract boolean matches(LocalKey key);

    public abstract Object readValue();
}
