/*
 * Packs two ints into one long and unpacks them for equality, hashing and text.
 */
package unnamed;

public final class PackedIntPair {

    public final long packed;

    public PackedIntPair(long packed) {
        this.packed = packed;
    }

    public static long pack(int first, int second) {
        // The second value is masked so its sign bits cannot overwrite the first. For example,
        // pack(1, -1) gives 0x00000001FFFFFFFF.
        return ((long) first << 32) | (second & 0xFFFFFFFFL);
    }

    public final boolean equals(Object obj) {
        return (obj instanceof PackedIntPair) && this.packed == ((PackedIntPair) obj).packed;
    }

    public final int hashCode() {
        long value = this.packed;
        // Folds the high and low halves together with XOR.
        return (int) value ^ (int) (value >>> 32);
    }

    public final String toString() {
        long value = this.packed;
        StringBuilder sb = new StringBuilder("(");
        // An arithmetic shift gives back the signed first value. The lower half is cast to give
        // back the signed second value.
        sb.append((int) (value >> 32));
        sb.append(", ");
        sb.append((int) (value & 0xFFFFFFFFL));
        sb.append(")");
        return sb.toString();
    }
}
