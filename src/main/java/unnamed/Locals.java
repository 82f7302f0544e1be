package unnamed;

public final class Locals {
    /** The key whose value is being read now. */
    public static LocalKey CURRENT;
}
