/*
 * A file's bytes with its name, passing the fixed code 5 to Payload.
 */
package unnamed;

public final class FilePayload extends Payload {
    public FilePayload(String name, byte[] data) {
        super(5, name, data);
    }
}
