package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Set;

public final class ByteScanner {
    /** PNG chunks that carry text, EXIF or time metadata. */
    public static final Set<String> DROPPED_PNG_CHUNKS = Set.of("tEXt", "zTXt", "iTXt", "eXIf", "tIME");

    public static boolean startsWith(byte[] bytes, int... prefix) {
        if (bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((bytes[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    public static int readUInt16(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 8 | bytes[offset + 1] & 0xFF;
    }

    /** Up to length bytes from offset, one character each, cut at the end of the array. */
    public static String readAscii(byte[] bytes, int offset, int length) {
        return new String(bytes, offset, Math.max(0, Math.min(length, bytes.length - offset)), StandardCharsets.ISO_8859_1);
    }
}
