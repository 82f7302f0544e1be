/*
 * Copies a chosen set of EXIF tags from a source image into a freshly encoded JPEG and reads its
 * orientation. transferMetadata first reads the source's EXIF, then writes the JPEG to a temporary
 * file so ExifInterface can rewrite it in place, and finally returns the rewritten bytes.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageMetadata {
    /** The EXIF tags copied into the prepared JPEG; places and devices are left out. */
    public static final List<String> ENTRIES = List.of(ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_OFFSET_TIME_ORIGINAL, ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_ISO_SPEED_RATINGS, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_FLASH);

    /** The JPEG with the source's ENTRIES written in, through a temp file in the cache directory. */
    public static byte[] transferMetadata(Context context, Uri uri, byte[] jpeg) throws IOException {
        ExifData source;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            // A resolver can return null for an unavailable URI, which is turned into an
            // IOException here rather than a failure inside ExifData.
            if (input == null) {
                throw new IOException("No stream for " + uri);
            }
            source = new ExifData(input);
        }
        // ExifInterface saves attributes only to a file, which is why the JPEG makes this round
        // trip through disk.
        File file = File.createTempFile("meta", ".jpg", context.getCacheDir());
        try {
            // The output is closed before ExifData opens the file, so every byte is on disk.
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write(jpeg);
            }
            ExifData target = new ExifData(file);
            for (String tag : ENTRIES) {
                String value = source.getAttribute(tag);
                // Tags missing from the source are skipped, leaving whatever the JPEG already had.
                if (value != null) {
                    target.setAttribute(tag, value);
                }
            }
            // Rewrites the temporary file in place with the copied attributes.
            target.saveAttributes();
            return FileHelpers.readBytes(file);
        } finally {
            // Runs on failure too, so no temporary file is left in the cache.
            file.delete();
        }
    }

    public static ImageOrientation readOrientation(ExifData exif) {
        // A missing tag reads as 1, the upright orientation.
        int value = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        // Values 1 to 8 map to index value minus 1, so 6 gives Rotate90. Anything else gives None.
        return value >= 1 && value <= 8 ? ImageOrientation.values()[value - 1] : ImageOrientation.None;
    }
}
