package unnamed;

/** A picked file's name and bytes; the bytes are null when the file is too large. */
public final class UriContent {
    public final String name;
    public final byte[] bytes;

    public UriContent(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
    }
}
