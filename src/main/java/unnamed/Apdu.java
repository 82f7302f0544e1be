/*
 * Builds and parses the bytes of the transfer protocol's APDUs. Multi-byte numbers are big-endian
 * throughout.
 */
package unnamed;

/** ISO 7816 commands and status words of the transfer protocol. */
public final class Apdu {
    public static final byte[] SELECT_AID = {(byte) 0xF0, 0x4E, 0x46, 0x43, 0x53, 0x48, 0x52, 0x01};
    public static final byte[] SW_SUCCESS = {(byte) 0x90, 0x00};
    public static final byte[] SW_WRONG_LENGTH = {0x67, 0x00};
    public static final byte[] SW_CONDITIONS_NOT_SATISFIED = {0x69, (byte) 0x85};
    public static final byte[] SW_WRONG_DATA = {0x6A, (byte) 0x80};
    public static final byte[] SW_NOT_FOUND = {0x6A, (byte) 0x82};
    public static final byte[] SW_CLA_NOT_SUPPORTED = {0x6E, 0x00};
    public static final byte[] SW_INS_NOT_SUPPORTED = {0x6D, 0x00};

    /**
     * The header is the class byte, the instruction, two zero parameter bytes and one length byte
     * before data, so data must fit that single byte.
     */
    public static byte[] command(byte ins, byte[] data) {
        return ByteArrays.concat(new byte[]{(byte) 0x80, ins, 0, 0, (byte) data.length}, data);
    }

    /**
     * Reads four bytes as a big-endian int, for example 00 00 01 02 gives 258.
     */
    public static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16 | (bytes[offset + 2] & 0xFF) << 8 | bytes[offset + 3] & 0xFF;
    }

    /**
     * Same four-byte form as an offset.
     */
    public static byte[] lengthBytes(int value) {
        return encodeOffset(value);
    }

    public static byte[] encodeOffset(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Two bytes, high first, for example 300 gives 01 2C.
     */
    public static byte[] encodeLength(int value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }
}
