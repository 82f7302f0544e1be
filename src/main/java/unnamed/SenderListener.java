/*
 * Receives the sender's label once it is known during a transfer.
 */
package unnamed;

public interface SenderListener {
    void onSender(String label);
}
