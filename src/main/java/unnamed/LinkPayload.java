/*
 * A payload of kind 2 with an empty name, carrying a web address as text bytes.
 */
package unnamed;

public final class LinkPayload extends Payload {
    public LinkPayload(String text) {
        super(2, "", text.getBytes(TextEncoding.DEFAULT_CHARSET));
    }
}
