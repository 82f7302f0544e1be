/*
 * Runs UriImageLoader through CoroutineLaunch on a scope that executes directly, so each load
 * hands back its outcome at once. Test files are written to the cache directory and served as
 * content URIs by PickedFileProvider. Mode 0 gives a UriContent with name and bytes, and mode 1
 * gives a PreparedImage. The JobHolder constructor swaps jobs instead. Native graphics mode gives
 * real JPEG, PNG and WebP encoding.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UriImageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Launches the mode in a scope, as MainActivity does, and returns what reaches the completion. */
    private Object load(File file, int mode) {
        // Registering the provider before each load makes its URIs resolve, and the direct scope
        // sets outcome[0] before launch returns.
        Robolectric.setupContentProvider(PickedFileProvider.class, PickedFileProvider.AUTHORITY);
        Object[] outcome = new Object[1];
        CoroutineLaunch.launch(new LaunchScope(Runnable::run), result -> outcome[0] = result,
                new UriImageLoader(context, PickedFileProvider.uriFor(file), null, (byte) mode), 3);
        return outcome[0];
    }

    private File write(String name, byte[] bytes) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] compress(Bitmap.CompressFormat format, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Seeded noise gives the same image on every run and compresses poorly, so a 1200 by 900
        // JPEG at quality 95 comes out large.
        Random random = new Random(7);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 95, out);
        return out.toByteArray();
    }

    /**
     * For PNG, builds a big-endian length, type, data and a CRC32 over type and data. Otherwise it
     * builds a RIFF chunk: type, length in the given order, data, and a pad byte when the length
     * is odd.
     */
    private static byte[] chunk(ByteOrder order, String type, byte[] data, boolean png) {
        ByteBuffer buffer = ByteBuffer.allocate(data.length + 12).order(order);
        if (png) {
            buffer.putInt(data.length).put(type.getBytes()).put(data);
            CRC32 crc = new CRC32();
            crc.update(buffer.array(), 4, data.length + 4);
            return buffer.putInt((int) crc.getValue()).array();
        }
        return ByteBuffer.allocate(8 + data.length + (data.length & 1)).order(order).put(type.getBytes()).putInt(data.length).put(data).array();
    }

    @Test
    public void fileModeReadsNameAndBytesUpToTheLimit() throws Exception {
        UriContent content = (UriContent) load(write("notes.txt", "abc".getBytes()), 0);
        assertEquals("notes.txt", content.name);
        assertArrayEquals("abc".getBytes(), content.bytes);
        File big = new File(context.getCacheDir(), "big.bin");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // At 4194048 bytes, which is 256 short of 4 MiB, the file is over the limit, so bytes
            // comes back null.
            file.setLength(4194048);
        }
        assertNull(((UriContent) load(big, 0)).bytes);
    }

    @Test
    public void pictureModeShrinksAndStripsAJpeg() throws Exception {
        File file = write("photo.jpg", compress(Bitmap.CompressFormat.JPEG, 1200, 900));
        ExifInterface exif = new ExifInterface(file);
        // EXIF orientation 6 must come back as Rotate90.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.setAttribute(ExifInterface.TAG_MAKE, "Camera");
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2024:01:02 03:04:05");
        exif.saveAttributes();
        PreparedImage image = (PreparedImage) load(file, 1);
        // The shrunk JPEG must fit in 120 KiB, that is 122880 bytes.
        assertTrue(image.jpeg.length <= 122880);
        assertEquals(ImageOrientation.Rotate90, image.orientation);
        assertEquals("2024:01:02 03:04:05", new ExifInterface(new ByteArrayInputStream(image.jpegWithMetadata)).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL));
        // original is the file exactly, while stripped starts with a JFIF header.
        assertArrayEquals(Files.readAllBytes(file.toPath()), image.original);
        assertTrue(new String(image.stripped, 0, 200, "ISO-8859-1").contains("JFIF"));
        ExifInterface stripped = new ExifInterface(new ByteArrayInputStream(image.stripped));
        assertEquals("6", stripped.getAttribute(ExifInterface.TAG_ORIENTATION));
        assertNull(stripped.getAttribute(ExifInterface.TAG_MAKE));
        assertNull(stripped.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL));
    }

    @Test
    public void pictureModeStripsPngTextAndWebpExif() throws Exception {
        // The bytes after the image form a chunk whose length field is -12, and the stripped
        // result must still contain them unchanged.
        byte[] png = ByteArrays.concat(compress(Bitmap.CompressFormat.PNG, 40, 30), new byte[]{-1, -1, -1, -12, 'j', 'u', 'n', 'k', 0, 0, 0, 0});
        byte[] text = chunk(ByteOrder.BIG_ENDIAN, "tEXt", "Author\0Kim".getBytes(), true);
        ByteArrayOutputStream tagged = new ByteArrayOutputStream();
        // Offset 33 is past the 8-byte signature and the 25-byte IHDR chunk, so the tEXt chunk
        // goes right after IHDR.
        tagged.write(png, 0, 33);
        tagged.write(text);
        tagged.write(png, 33, png.length - 33);
        PreparedImage fromPng = (PreparedImage) load(write("tagged.png", tagged.toByteArray()), 1);
        assertArrayEquals(png, fromPng.stripped);

        byte[] lossless = compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 40, 30);
        byte[] tiff = {'M', 'M', 0, 42, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Sets bit 0x08 in byte 20; the last check expects stripping to leave bits 0x0C there
        // cleared.
        lossless[20] |= 0x08;
        // Drops the 12-byte RIFF header and appends an EXIF chunk. The header is then rebuilt with
        // size body plus 4 for the WEBP tag, followed by an 8-byte trailer whose length field is
        // -8.
        body.write(lossless, 12, lossless.length - 12);
        body.write(chunk(ByteOrder.LITTLE_ENDIAN, "EXIF", tiff, false));
        byte[] webp = ByteArrays.concat(ByteBuffer.allocate(body.size() + 12).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt(body.size() + 4).put("WEBP".getBytes()).put(body.toByteArray()).array(),
                new byte[]{'j', 'u', 'n', 'k', -8, -1, -1, -1});
        byte[] stripped = ((PreparedImage) load(write("tagged.webp", webp), 1)).stripped;
        // Exactly 22 bytes go: the EXIF chunk's 8-byte header and its 14 data bytes.
        assertEquals(webp.length - 22, stripped.length);
        // The RIFF size field is rewritten as the stripped length minus the 8 bytes of RIFF tag
        // and size.
        assertEquals(stripped.length - 8, ByteBuffer.wrap(stripped, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        assertEquals(0, stripped[20] & 0x0C);
        assertFalse(new String(stripped, "ISO-8859-1").contains("EXIF"));
    }

    @Test
    public void jobModeCancelsThePreviousJobAndHoldsTheNewOne() {
        JobHolder holder = new JobHolder();
        // previous is a job already held; launching must cancel it, store a new LaunchedJob whose
        // result is UnitValue.INSTANCE, and complete with TRUE.
        LaunchedJob previous = new LaunchedJob(null);
        holder.currentJob.set(previous);
        Object[] stored = new Object[1];
        LaunchScope scope = new LaunchScope(Runnable::run);
        CoroutineLaunch.launch(scope, result -> stored[0] = result, new UriImageLoader(holder, null), 3);
        assertEquals(Boolean.TRUE, stored[0]);
        assertTrue(previous.isCancelled());
        JobHandle current = holder.currentJob.get();
        assertTrue(current instanceof LaunchedJob);
        assertSame(UnitValue.INSTANCE, ((LaunchedJob) current).result);
    }
}
