/*
 * Serializes transfer content into the byte layout that is sent: kind, name length, name, then
 * data. Each subclass fixes its own kind, and text decodes the data with the same charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Set;

/** What one transfer carries: a kind byte, a name of up to 255 bytes and the data. */
public abstract class Payload {
    public static final Set<String> IMAGE_TYPES = Set.of("image/jpeg");
    public final int kind;
    public final String name;
    public final byte[] data;

    protected Payload(int kind, String name, byte[] data) {
        this.kind = kind;
        this.name = name;
        this.data = data;
    }

    public final byte[] encode() {
        byte[] nameBytes = name.getBytes(TextEncoding.DEFAULT_CHARSET);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(kind);
        // ByteArrayOutputStream.write keeps only the low eight bits, so kind and name length must
        // each fit in 0 to 255.
        out.write(nameBytes.length);
        out.writeBytes(nameBytes);
        // The data has no length prefix and runs to the end; example: a LinkPayload encodes as 2,
        // 0, then the address bytes.
        out.writeBytes(data);
        return out.toByteArray();
    }

    public final String text() {
        return new String(data, TextEncoding.DEFAULT_CHARSET);
    }
}
