package unnamed;

/** Base of lambdas that know their arity. */
public abstract class ta0 {
    public final int arity;

    protected ta0(int arity) {
        this.arity = arity;
    }
}
