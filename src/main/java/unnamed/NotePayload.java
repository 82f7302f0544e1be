/*
 * A payload of kind 3 with an empty name, carrying note text.
 */
package unnamed;

public final class NotePayload extends Payload {
    public NotePayload(String text) {
        super(3, "", text.getBytes(TextEncoding.DEFAULT_CHARSET));
    }
}
