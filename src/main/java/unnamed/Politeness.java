/*
 * Stateless marker: every instance equals every other, hashes to 0 and prints as "Polite".
 */
package unnamed;

public final class Politeness {

    public final boolean equals(Object obj) {
        return obj instanceof Politeness;
    }

    public final int hashCode() {
        return Integer.hashCode(0);
    }

    public final String toString() {
        return "Polite";
    }
}
