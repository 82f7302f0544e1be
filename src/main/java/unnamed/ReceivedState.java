/*
 * Marks a delivered transfer; MainActivity shows its label and receiver name while the delivery is
 * recent.
 */
package unnamed;

public final class ReceivedState {
    public final long id;
    public final String label;
    public final String receiverName;

    public ReceivedState(long id, String label, String receiverName) {
        this.id = id;
        this.label = label;
        this.receiverName = receiverName;
    }
}
