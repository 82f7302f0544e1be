/*
 * Small byte array helpers that return new arrays.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrays {
    /**
     * Copies the half-open range from to to, with to excluded.
     */
    public static byte[] slice(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        // Copies first at the new length, then appends second after it.
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
