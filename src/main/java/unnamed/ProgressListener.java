/*
 * Receives how much has been read so far out of the total.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int read, int total);
}
