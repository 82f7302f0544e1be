/*
 * Reads EXIF from a stream or file through ExifInterface.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public final class ExifData extends ExifInterface {
    public final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public ExifData(InputStream input) throws IOException {
        super(input);
    }

    public ExifData(File file) throws IOException {
        super(file);
    }

    /**
     * Returns null when the tag is absent. Otherwise it wraps the attribute's string form.
     */
    public ExifEntry getAttributeEntry(String tag) {
        String value = getAttribute(tag);
        return value == null ? null : new ExifEntry(value);
    }
}
