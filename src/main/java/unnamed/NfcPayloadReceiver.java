/*
 * Reads one encrypted payload from a sender over IsoDep and turns it into a typed Payload.
 * receivePayload selects the sender's application, checks a versioned handshake, agrees a session
 * secret, sends its own public key, reads the ciphertext in chunks, decrypts it, sends back an
 * encrypted receiver name, then parses kind, name and data. Session, sender identity, buffer and
 * read offset persist between calls, so a call that fails inside the read loop can resume with the
 * same sender; they are cleared once the finish step is past.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Receives an encrypted payload from an NFC sender over IsoDep.
 */
public final class NfcPayloadReceiver {
    public final SecureRandom random = new SecureRandom();
    public SessionSecret session;
    /**
     * Identity of the sender that session and buffer belong to; a matching identity on a later
     * call reuses them.
     */
    public byte[] peerKey;
    public byte[] buffer;
    /**
     * Count of ciphertext bytes already copied into buffer; the read loop starts here.
     */
    public int offset;
    /**
     * Regenerated in receivePayload only when a different sender replaces a non-null peerKey.
     */
    public KeyPair keyPair = SessionCrypto.generateKeyPair(random);
    public byte[] publicKeyBytes = SessionCrypto.encodePublicKey(keyPair.getPublic());

    /**
     * Only the ISO 7816 status 90 00 counts as success, and the body before those two bytes is
     * returned; any other status throws with the given reason and failure kind.
     */
    public static byte[] unwrapResponse(byte[] response, String reason, TransferFailure status) throws TransferException {
        if (response.length < 2) {
            throw new TransferException("Short response");
        }
        byte sw1 = response[response.length - 2];
        byte sw2 = response[response.length - 1];
        if (sw1 != (byte) 0x90 || sw2 != (byte) 0x00) {
            throw new TransferException(reason, status);
        }
        return ByteArrays.slice(response, 0, response.length - 2);
    }

    public final TransferResult receivePayload(TagConnection tag, String receiverName, SenderListener reporter, ProgressListener progressCallback) throws IOException, GeneralSecurityException, TransferException {
        // getClass() on null throws NullPointerException, so these calls act as null checks on the
        // argument and each transceive result.
        receiverName.getClass();
        // ISO 7816 SELECT by name: CLA 00, INS A4, P1 04, P2 00, Lc 8, the AID, then Le 00.
        byte[] selectCommand = ByteArrays.concat(
                ByteArrays.concat(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x08}, Apdu.SELECT_AID),
                new byte[]{0x00}
        );
        byte[] selectResponse = tag.isoDep.transceive(selectCommand);
        selectResponse.getClass();
        byte[] handshake = unwrapResponse(selectResponse, "Sender not ready", TransferFailure.SENDER_NOT_READY);
        // Version byte, 65-byte ephemeral key, 16-byte sender identity and 4-byte length, 86 bytes
        // in all; the slices below follow this layout.
        if (handshake.length != 1 + 65 + 16 + 4) {
            throw new TransferException("Unexpected handshake");
        }
        if (handshake[0] != 2) {
            throw new TransferException("Unsupported version " + handshake[0], TransferFailure.INCOMPATIBLE);
        }
        byte[] ephemeralPublicKey = ByteArrays.slice(handshake, 1, 66);
        byte[] senderIdentity = ByteArrays.slice(handshake, 66, handshake.length - 4);
        int totalLength = Apdu.readInt(handshake, handshake.length - 4);
        // Rejects negative lengths and anything over 4,194,304 bytes.
        if (totalLength < 0 || totalLength > 4 * 1024 * 1024) {
            throw new TransferException("Payload too large");
        }
        // Arrays.equals counts null as different from any array, so a first or new sender drops
        // the partial buffer and agrees a fresh session, while the same sender keeps both.
        if (!Arrays.equals(senderIdentity, peerKey)) {
            if (peerKey != null) {
                keyPair = SessionCrypto.generateKeyPair(random);
                publicKeyBytes = SessionCrypto.encodePublicKey(keyPair.getPublic());
            }
            peerKey = senderIdentity;
            buffer = null;
            offset = 0;
            PrivateKey privateKey = keyPair.getPrivate();
            privateKey.getClass();
            session = SessionCrypto.agree(privateKey, ephemeralPublicKey, ephemeralPublicKey, publicKeyBytes, senderIdentity);
        }
        SessionSecret session = this.session;
        session.getClass();
        String senderId = session.label;
        reporter.onSender(senderId);
        byte[] keyResponse = tag.isoDep.transceive(Apdu.command((byte) 0x10, publicKeyBytes));
        keyResponse.getClass();
        byte[] keyResponseUnwrapped = unwrapResponse(keyResponse, "Key exchange rejected", TransferFailure.INVALID);
        if (keyResponseUnwrapped.length != 4) {
            throw new TransferException("Unexpected key response");
        }
        int responseTotal = Apdu.readInt(keyResponseUnwrapped, 0);
        // The sender's reported size must be exactly the handshake length plus 28.
        if (responseTotal != totalLength + 28) {
            throw new TransferException("Length mismatch");
        }
        // A buffer of the right size is kept along with offset, so reading resumes where a failed
        // call stopped.
        if (buffer == null || buffer.length != responseTotal) {
            buffer = new byte[responseTotal];
            offset = 0;
        }
        // Asks for at most 254 bytes per read; 600 bytes take requests of 254, 254 and 92. A reply
        // may be shorter than asked but not empty, and offset advances only by what arrived.
        while (offset < responseTotal) {
            int chunkLen = Math.min(254, responseTotal - offset);
            byte[] readPayload = ByteArrays.concat(Apdu.encodeOffset(offset), Apdu.encodeLength(chunkLen));
            byte[] readCommand = Apdu.command((byte) 0x20, readPayload);
            byte[] readResponse = tag.isoDep.transceive(readCommand);
            readResponse.getClass();
            byte[] chunk = unwrapResponse(readResponse, "Read failed", TransferFailure.INVALID);
            if (chunk.length == 0 || chunk.length > chunkLen) {
                throw new TransferException("Bad chunk");
            }
            System.arraycopy(chunk, 0, buffer, offset, chunk.length);
            int totalBytesRead = offset + chunk.length;
            offset = totalBytesRead;
            progressCallback.onProgress(totalBytesRead, responseTotal);
        }
        byte[] encryptedPayload = buffer;
        byte[] decrypted = SessionCrypto.decrypt(session, encryptedPayload, "");
        try {
            String trimmed = StringsKt.trim(receiverName).toString();
            // Removes one whole code point at a time until the name fits in 64 bytes in TextEncoding.DEFAULT_CHARSET, so a
            // surrogate pair is never split.
            while (true) {
                byte[] nameBytes = trimmed.getBytes(TextEncoding.DEFAULT_CHARSET);
                nameBytes.getClass();
                if (nameBytes.length <= 64) {
                    break;
                } else {
                    trimmed = trimmed.substring(0, trimmed.offsetByCodePoints(trimmed.length(), -1));
                }
            }
            byte[] encryptedName = SessionCrypto.encrypt(session, trimmed.getBytes(TextEncoding.DEFAULT_CHARSET), random, "receiver-name");
            byte[] finishCommand = Apdu.command((byte) 0x30, encryptedName);
            byte[] finishResponse = tag.isoDep.transceive(finishCommand);
            finishResponse.getClass();
            unwrapResponse(finishResponse, "Finish rejected", TransferFailure.INVALID);
        } catch (IOException e) {
            // The finish acknowledgement is best-effort; the payload is already decrypted.
        }
        // Key and ciphertext are zeroed and per-sender state cleared before the plaintext is
        // checked, so a truncated or unknown payload still leaves no session behind.
        byte[] sessionKey = session.keyBytes;
        Arrays.fill(sessionKey, 0, sessionKey.length, (byte) 0);
        Arrays.fill(encryptedPayload, 0, encryptedPayload.length, (byte) 0);
        buffer = null;
        this.session = null;
        peerKey = null;
        if (decrypted.length < 2) {
            throw new TransferException("Payload truncated");
        }
        // Plaintext is kind byte, name length byte (0 to 255), name, then data; with name length 8
        // the name spans bytes 2 to 9 and data starts at 10.
        int nameLength = decrypted[1] & 0xff;
        int dataStart = nameLength + 2;
        if (decrypted.length < dataStart) {
            throw new TransferException("Payload truncated");
        }
        String name = new String(decrypted, 2, nameLength, TextEncoding.DEFAULT_CHARSET);
        byte[] data = ByteArrays.slice(decrypted, dataStart, decrypted.length);
        byte kind = decrypted[0];
        Payload payload;
        if (kind == 1) {
            payload = new TextPayload(new String(data, TextEncoding.DEFAULT_CHARSET));
        } else if (kind == 2) {
            payload = new LinkPayload(new String(data, TextEncoding.DEFAULT_CHARSET));
        } else if (kind == 3) {
            payload = new NotePayload(new String(data, TextEncoding.DEFAULT_CHARSET));
        } else if (kind == 4) {
            // For images the name field carries the type, which must be in Payload.IMAGE_TYPES.
            if (!Payload.IMAGE_TYPES.contains(name)) {
                throw new TransferException("Unsupported image type");
            }
            payload = new ImagePayload(name, data);
        } else if (kind == 5) {
            // Drop path separators, control characters and the right-to-left override, then leading dots.
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < name.length(); index++) {
                char c = name.charAt(index);
                if (c != '/' && c != '\\' && !Character.isISOControl(c) && c != '\u202e') {
                    builder.append(c);
                }
            }
            String cleaned = StringsKt.trim(builder.toString()).toString();
            // Stays empty if every character is a dot. For "../..\.env" the separators go first,
            // leaving ".....env", and then the dots, leaving "env".
            String withoutLeadingDots = "";
            for (int index = 0; index < cleaned.length(); index++) {
                if (cleaned.charAt(index) != '.') {
                    withoutLeadingDots = cleaned.substring(index);
                    break;
                }
            }
            // Falls back to "file" when the result is blank.
            String fileName = StringsKt.isBlank(withoutLeadingDots) ? "file" : withoutLeadingDots;
            payload = new FilePayload(fileName, data);
        } else {
            throw new TransferException("Unknown payload kind");
        }
        // The plaintext is zeroed only after the payload has been built from it.
        Arrays.fill(decrypted, 0, decrypted.length, (byte) 0);
        return new TransferResult(payload, senderId);
    }
}
