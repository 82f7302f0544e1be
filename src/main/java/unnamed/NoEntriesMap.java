/*
 * A shared immutable empty map, for results with no alignment lines.
 */
package unnamed;

import java.util.Map;

public final class NoEntriesMap {
    public static final Map<Object, Integer> INSTANCE = Map.of();
}
