package unnamed;

public final class TextPayload extends Payload {
    public TextPayload(String text) {
        super(1, "", text.getBytes(TextEncoding.DEFAULT_CHARSET));
    }
}
