package unnamed;

/** Base of function references: arity, owner class, name, JVM signature and flags. */
public abstract class r20 extends ta0 {
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    protected r20(int arity, Class owner, String name, String signature, int flags) {
        super(arity);
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
