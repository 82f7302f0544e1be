/*
 * Holds one value in an atomic reference and runs every registered observer after each successful
 * update. A failed compare-and-set returns false and runs none.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    private final AtomicReference<Object> value = new AtomicReference<>();
    public final List<Runnable> observers = new CopyOnWriteArrayList<>();

    public Object getValue() {
        return value.get();
    }

    /** A null expected value sets the state unconditionally. */
    public boolean updateState(Object expected, Object next) {
        if (expected == null) {
            value.set(next);
        } else if (!value.compareAndSet(expected, next)) {
            return false;
        }
        for (Runnable observer : observers) {
            observer.run();
        }
        return true;
    }
}
