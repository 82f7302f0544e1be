/*
 * Wakes observers once per change. getValue reports itself to the current snapshot's read
 * observer, if there is one. setValue ignores equal values; otherwise it stores the new value,
 * notifies each registered reader and then forgets them, so a reader hears about a change only
 * once per registration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A value whose reads are reported to the current snapshot and whose changes reach the readers. */
public final class MutableValueState implements ValueState {
    public final Set<ReadObserver> readers = ConcurrentHashMap.newKeySet();
    private volatile Object value;

    public MutableValueState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        SnapshotState snapshot = SnapshotState.current;
        if (snapshot != null && snapshot.readObserver() != null) {
            snapshot.readObserver().invoke(this);
        }
        return value;
    }

    public void setValue(Object next) {
        if (CloseUtils.areEqual(value, next)) {
            return;
        }
        value = next;
        // The set is copied and cleared before any callback runs, so readers added during a
        // callback are kept for the next change.
        List<ReadObserver> notified = new ArrayList<>(readers);
        readers.clear();
        for (ReadObserver reader : notified) {
            reader.onObservedReadsChanged();
        }
    }
}
