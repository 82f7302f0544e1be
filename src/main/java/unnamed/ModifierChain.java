/*
 * An ordered list of modifier elements; then returns a new chain with one element appended and
 * leaves this list unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModifierChain {
    public final List<ModifierElement> elements;

    public ModifierChain(List<ModifierElement> elements) {
        this.elements = elements;
    }

    public ModifierChain then(ModifierElement element) {
        List<ModifierElement> joined = new ArrayList<>(elements);
        joined.add(element);
        return new ModifierChain(joined);
    }
}
