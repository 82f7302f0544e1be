/*
 * A job that can be cancelled and asked whether it was.
 */
package unnamed;

public interface JobHandle {
    void cancel();

    boolean isCancelled();
}
