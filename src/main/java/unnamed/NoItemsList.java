/*
 * A shared immutable empty list, for callers that need no items.
 */
package unnamed;

import java.util.List;

public final class NoItemsList {
    public static final List<Object> INSTANCE = List.of();
}
