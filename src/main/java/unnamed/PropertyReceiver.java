/*
 * Accepts a property value under a string key.
 */
package unnamed;

public interface PropertyReceiver {
    void set(String key, Object value);
}
