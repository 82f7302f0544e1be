/*
 * Carries one image prepared in several forms, with and without metadata, alongside its
 * orientation and source type; MainActivity's share path reads only the plain JPEG.
 */
package unnamed;

public final class PreparedImage {
    public final byte[] jpeg;
    public final byte[] jpegWithMetadata;
    public final ImageOrientation orientation;
    public final byte[] original;
    public final byte[] stripped;
    public final String mimeType;
    public final boolean originalTooLarge;

    public PreparedImage(byte[] jpeg, byte[] jpegWithMetadata, ImageOrientation orientation, byte[] original, byte[] stripped, String mimeType, boolean originalTooLarge) {
        this.jpeg = jpeg;
        this.jpegWithMetadata = jpegWithMetadata;
        this.orientation = orientation;
        this.original = original;
        this.stripped = stripped;
        this.mimeType = mimeType;
        this.originalTooLarge = originalTooLarge;
    }
}
