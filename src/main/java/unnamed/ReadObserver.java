/*
 * Notified after a value it registered with has changed.
 */
package unnamed;

public interface ReadObserver {
    void onObservedReadsChanged();
}
