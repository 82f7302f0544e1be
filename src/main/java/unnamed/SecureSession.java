/*
 * Answers smart-card style command frames for a key exchange and a chunked read of one encrypted
 * key. A SELECT reply hands out this session's public key and a random nonce. A public-key command
 * agrees a shared secret with the peer and encrypts the stored key under it. Read commands then
 * return slices of the result and report progress to TransferState.flow. A final receiver-name
 * command decrypts the peer's name, closes the session, wipes key material and publishes a
 * received state.
 */
package unnamed;

import android.os.SystemClock;

import java.security.KeyPair;
import java.security.SecureRandom;
import java.util.Arrays;

public final class SecureSession {

    public final SessionHost callback;

    public final SecureRandom random;

    public final byte[] nonce;

    public final KeyPair keyPair;

    public final byte[] publicKeyBytes;

    /**
     * Key to hand over. It is wiped and set to null by reset.
     */
    public byte[] storedKey;

    /**
     * Copy of the last peer public key accepted, used to spot a repeated exchange.
     */
    public byte[] peerKey;

    public SessionSecret sharedSecret;

    /**
     * Encrypted form of storedKey, served in chunks by readChunk; null until an exchange succeeds.
     */
    public byte[] derivedKey;

    /**
     * Set only by a successful SELECT; every class 0x80 command requires it.
     */
    public boolean handshakeDone;

    /**
     * Set once the receiver name arrives; after that, class 0x80 commands are refused.
     */
    public boolean closed;

    public SecureSession(byte[] key, SessionHost host) {
        SecureRandom rng = new SecureRandom();
        callback = host;
        random = rng;
        storedKey = key;
        // One SecureRandom supplies the 16-byte nonce, the key pair and later encryption.
        byte[] bs = new byte[16];
        rng.nextBytes(bs);
        nonce = bs;
        KeyPair kp = SessionCrypto.generateKeyPair(rng);
        keyPair = kp;
        // The public key is encoded once and reused in the SELECT reply and the agreement.
        publicKeyBytes = SessionCrypto.encodePublicKey(kp.getPublic());
    }

    /**
     * Zeroes the stored key bytes and the shared secret's bytes before dropping them, and clears
     * the encrypted copy.
     */
    public final synchronized void reset() {
        byte[] old = storedKey;
        if (old != null) {
            Arrays.fill(old, 0, old.length, (byte) 0);
        }
        storedKey = null;
        SessionSecret secret = sharedSecret;
        if (secret != null) {
            byte[] old2 = secret.keyBytes;
            Arrays.fill(old2, 0, old2.length, (byte) 0);
        }
        sharedSecret = null;
        derivedKey = null;
    }

    public final byte[] handlePublicKey(byte[] data) {
        // A peer key of any other length is rejected before any state is touched.
        if (data.length != 65) {
            return Apdu.SW_WRONG_LENGTH;
        }
        // When a result already exists and the same peer key is sent again, the length reply is
        // repeated without a new agreement.
        byte[] dk = derivedKey;
        if (dk != null) {
            // The same peer key again: answer with the already prepared payload length
            if (Arrays.equals(peerKey, data)) {
                byte[] len = Apdu.lengthBytes(dk.length);
                return ByteArrays.concat(len, Apdu.SW_SUCCESS);
            }
        }
        // After reset, storedKey is null, so a new exchange is refused.
        byte[] key = storedKey;
        if (key == null) {
            return Apdu.SW_CONDITIONS_NOT_SATISFIED;
        }
        SessionSecret shared;
        try {
            // An exception from the agreement is turned into a wrong-data status, and the existing
            // session state is kept.
            shared = SessionCrypto.agree(keyPair.getPrivate(), data, publicKeyBytes, data, nonce);
        } catch (Exception e) {
            return Apdu.SW_WRONG_DATA;
        }
        byte[] derived = SessionCrypto.encrypt(shared, key, random, "");
        // The previous secret's bytes are zeroed before it is replaced.
        SessionSecret old = sharedSecret;
        if (old != null) {
            byte[] oldArr = old.keyBytes;
            Arrays.fill(oldArr, 0, oldArr.length, (byte) 0);
        }
        sharedSecret = shared;
        // The peer key is stored as a copy, so later changes to the caller's array cannot affect
        // the repeat check.
        peerKey = Arrays.copyOf(data, data.length);
        derivedKey = derived;
        String label = shared.label;
        // Publishes a fresh progress state at 0 of 1, labelled from the shared secret.
        TransferState.flow.updateState(null, new ProgressState(callback.id, label, 0, 1, true));
        // The reply is the encrypted length followed by the success status; the data itself is
        // fetched with readChunk.
        byte[] len = Apdu.lengthBytes(derived.length);
        return ByteArrays.concat(len, Apdu.SW_SUCCESS);
    }

    /**
     * Payload layout: a 4-byte offset, then a 2-byte big-endian length.
     */
    public final byte[] readChunk(byte[] data) {
        byte[] dk = derivedKey;
        if (dk == null) {
            return Apdu.SW_CONDITIONS_NOT_SATISFIED;
        }
        if (data.length != 6) {
            return Apdu.SW_WRONG_LENGTH;
        }
        int offset = Apdu.readInt(data, 0);
        // For example, bytes 0x01 0x00 give a length of 256.
        int length = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
        // An offset equal to the data length is accepted and yields an empty slice; a length of 0
        // is rejected.
        if (offset < 0 || offset > dk.length || length == 0) {
            return Apdu.SW_WRONG_DATA;
        }
        // The end is clamped to the data. For example, 300 bytes, offset 200 and length 256 give
        // end 300, a 100-byte slice.
        int end = Math.min(dk.length, offset + length);
        int total = dk.length;
        StateHolder stateHolder = TransferState.flow;
        Object current = stateHolder.getValue();
        // Progress is advanced to the chunk end only if the flow currently holds a progress state.
        ProgressState progress = (current instanceof ProgressState) ? (ProgressState) current : null;
        if (progress != null) {
            stateHolder.updateState(null, ProgressState.copy(progress, end, total, true, 3));
        }
        byte[] chunk = ByteArrays.slice(dk, offset, end);
        return ByteArrays.concat(chunk, Apdu.SW_SUCCESS);
    }

    /**
     * Synchronized, so frames and reset do not interleave on this session. Frames shorter than the
     * 4 header bytes are rejected.
     */
    public final synchronized byte[] handleCommand(byte[] data) {
        if (data.length < 4) {
            return Apdu.SW_WRONG_LENGTH;
        }
        byte[] payload;
        // A 4- or 5-byte frame has an empty payload, and any fifth byte is ignored.
        if (data.length <= 5) {
            payload = new byte[0];
        } else {
            // Byte 4 gives the payload length. Zero, or a frame too short to hold that many bytes,
            // gives a wrong-length status; bytes after the payload are ignored.
            int len = data[4] & 0xFF;
            if (len == 0) {
                payload = null;
            } else if (data.length >= len + 5) {
                // For example, a 10-byte frame with length 3 takes bytes 5 to 7 as the payload.
                payload = ByteArrays.slice(data, 5, len + 5);
            } else {
                payload = null;
            }
        }
        if (payload == null) {
            return Apdu.SW_WRONG_LENGTH;
        }

        byte cla = data[0];
        byte ins = data[1];

        // SELECT command: answer with the public key, nonce and payload length
        if (cla == 0x00 && ins == (byte) 0xA4) {
            // Only a payload equal to Apdu.SELECT_AID is accepted; anything else answers not
            // found.
            if (!Arrays.equals(payload, Apdu.SELECT_AID)) {
                return Apdu.SW_NOT_FOUND;
            }
            byte[] key = storedKey;
            if (key == null) {
                return Apdu.SW_NOT_FOUND;
            }
            // The handshake flag is set before the reply, which unlocks the class 0x80 commands.
            handshakeDone = true;
            byte[] keyLen = Apdu.lengthBytes(key.length);
            // The reply is 0x02, the encoded public key, the nonce, the stored key's length and
            // the success status, in that order.
            byte[] body = ByteArrays.concat(new byte[]{0x02}, publicKeyBytes);
            return ByteArrays.concat(ByteArrays.concat(ByteArrays.concat(body, nonce), keyLen), Apdu.SW_SUCCESS);
        }

        if (cla != (byte) 0x80) {
            return Apdu.SW_CLA_NOT_SUPPORTED;
        }
        // After the class check, every proprietary command needs a prior SELECT and an open
        // session.
        if (!handshakeDone || closed) {
            return Apdu.SW_CONDITIONS_NOT_SATISFIED;
        }

        // 0x10 runs the key exchange, 0x20 reads a chunk and 0x30 delivers the receiver name.
        if (ins == (byte) 0x10) {
            return handlePublicKey(payload);
        } else if (ins == (byte) 0x20) {
            return readChunk(payload);
        } else if (ins == (byte) 0x30) {
            return handleReceiverName(payload);
        } else {
            return Apdu.SW_INS_NOT_SUPPORTED;
        }
    }

    /**
     * Needs a finished exchange. It is reached through the synchronized handleCommand, so its
     * reset call takes the lock again on the same thread.
     */
    public final byte[] handleReceiverName(byte[] data) {
        SessionSecret secret = sharedSecret;
        if (derivedKey != null && secret != null) {
            String name;
            try {
                // Decryption uses "receiver-name" as its label; a failure returns wrong data and
                // leaves the session open.
                byte[] decrypted = SessionCrypto.decrypt(secret, data, "receiver-name");
                name = new String(decrypted, TextEncoding.DEFAULT_CHARSET);
            } catch (Exception e) {
                return Apdu.SW_WRONG_DATA;
            }
            // The session is closed and wiped before the received state is published.
            closed = true;
            reset();

            StateHolder stateHolder = TransferState.flow;
            Object current = stateHolder.getValue();
            ProgressState progress = (current instanceof ProgressState) ? (ProgressState) current : null;
            // The label is carried over from the current progress state, or left empty when there
            // is none.
            String label = progress != null ? progress.label : null;
            stateHolder.updateState(null, new ReceivedState(callback.id, label == null ? "" : label, name));
            TransferState.pending = null;
            // Expiry is set to two minutes after the current elapsed-realtime clock.
            TransferState.expiresAt = SystemClock.elapsedRealtime() + 120000L;
            return Apdu.SW_SUCCESS;
        }
        return Apdu.SW_CONDITIONS_NOT_SATISFIED;
    }
}
