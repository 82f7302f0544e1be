package unnamed;

/** A picture, named by its MIME type. */
public final class ImagePayload extends Payload {
    public ImagePayload(String mimeType, byte[] data) {
        super(4, mimeType, data);
    }
}
