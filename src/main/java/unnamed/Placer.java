/*
 * Records placements: place sets the item's position and appends it, so placed keeps call order,
 * repeats included.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Places items in order. */
public final class Placer {
    public final List<PlacedItem> placed = new ArrayList<>();

    public static void place(Placer placer, PlacedItem item, int x, int y) {
        item.x = x;
        item.y = y;
        placer.placed.add(item);
    }
}
