package unnamed;

import java.nio.ByteOrder;

/** One EXIF attribute as ExifInterface decoded it. */
public final class ExifEntry {
    public final String value;

    public ExifEntry(String value) {
        this.value = value;
    }

    /** The value is already decoded in the file's byte order, so the order given changes nothing. */
    public int getIntValue(ByteOrder order) {
        return Integer.parseInt(value.trim());
    }
}
