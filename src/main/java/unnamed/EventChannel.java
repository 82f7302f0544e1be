/*
 * Passes values between threads, with each method synchronized on the channel.
 */
package unnamed;

import java.util.ArrayDeque;

/** A queue of values; capacity -1 keeps only the latest. */
public final class EventChannel {
    private final ArrayDeque<Object> values = new ArrayDeque<>();
    private final int capacity;

    public EventChannel(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void trySend(Object value) {
        // Clearing before adding leaves at most one value queued. Any other capacity keeps every
        // value in order.
        if (capacity == -1) {
            values.clear();
        }
        values.add(value);
    }

    /**
     * Returns null when nothing is queued.
     */
    public synchronized Object poll() {
        return values.poll();
    }
}
