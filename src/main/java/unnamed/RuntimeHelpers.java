package unnamed;

public final class RuntimeHelpers {
    /** Throws a failed result's exception as it is, checked ones included. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult failure) {
            RuntimeHelpers.<RuntimeException>rethrow(failure.exception);
        }
    }

    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** An integer size packed as two ints becomes a size packed as two floats. */
    public static long toSize(long intSize) {
        return PackedIntPair.pack(Float.floatToRawIntBits((int) (intSize >> 32)), Float.floatToRawIntBits((int) intSize));
    }
}
