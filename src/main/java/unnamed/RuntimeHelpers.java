package unnamed;

public final class RuntimeHelpers {
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult failure) {
            throw failure.exception instanceof RuntimeException e ? e : new IllegalStateException(failure.exception);
        }
    }

    /** An integer size packed as two ints becomes a size packed as two floats. */
    public static long toSize(long intSize) {
        return PackedIntPair.pack(Float.floatToRawIntBits((int) (intSize >> 32)), Float.floatToRawIntBits((int) intSize));
    }
}
