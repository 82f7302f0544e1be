package unnamed;

public final class PackedDefaults {
    /** A size packed as two NaN floats: not specified. */
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;
}
