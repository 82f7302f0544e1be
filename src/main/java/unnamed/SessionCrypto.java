/*
 * Supplies the cryptography for one transfer session. Each side generates a P-256 key pair and
 * sends its public key as a 65-byte uncompressed point. agree then turns its own private key and
 * the peer's point into a SessionSecret holding an AES key and a six-digit code string. encrypt
 * and decrypt seal and open each message with that key, binding an associated string that both
 * sides must pass identically.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** P-256 key agreement and AES-GCM with a 12-byte IV in front of the ciphertext. */
public final class SessionCrypto {
    public static KeyPair generateKeyPair(SecureRandom random) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"), random);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            // Failures become unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encodePublicKey(PublicKey key) {
        ECPoint point = ((ECPublicKey) key).getW();
        // The layout is 4, then X and Y at 32 bytes each, for 65 bytes, the form agree checks on
        // the other side.
        return ByteArrays.concat(new byte[]{4}, ByteArrays.concat(unsigned(point.getAffineX()), unsigned(point.getAffineY())));
    }

    private static byte[] unsigned(BigInteger value) {
        // toByteArray is signed big-endian, so it may add a leading zero byte or be shorter than
        // 32 bytes.
        byte[] bytes = value.toByteArray();
        byte[] fixed = new byte[32];
        int length = Math.min(bytes.length, 32);
        // Right-aligns the last bytes: a 33-byte array drops its sign byte, and a 31-byte array
        // gains one leading zero.
        System.arraycopy(bytes, bytes.length - length, fixed, 32 - length, length);
        return fixed;
    }

    /** Both ends pass the sender's key, the receiver's key and the sender's nonce in that order. */
    public static SessionSecret agree(PrivateKey own, byte[] peerKey, byte[] senderKey, byte[] receiverKey, byte[] nonce) throws GeneralSecurityException {
        if (peerKey.length != 65 || peerKey[0] != 4) {
            throw new GeneralSecurityException("Bad public key");
        }
        // Signum 1 keeps each coordinate positive whatever its top bit.
        ECPoint point = new ECPoint(new BigInteger(1, ByteArrays.slice(peerKey, 1, 33)), new BigInteger(1, ByteArrays.slice(peerKey, 33, 65)));
        PublicKey peer = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, ((ECPrivateKey) own).getParams()));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(own);
        agreement.doPhase(peer, true);
        Mac mac = Mac.getInstance("HmacSHA256");
        // The raw ECDH secret only keys the HMAC that mixes in both public keys and the nonce.
        mac.init(new SecretKeySpec(agreement.generateSecret(), "HmacSHA256"));
        // Sender key first on both ends, whichever side runs this, or the two masters differ.
        mac.update(senderKey);
        mac.update(receiverKey);
        byte[] master = mac.doFinal(nonce);
        mac.init(new SecretKeySpec(master, "HmacSHA256"));
        // doFinal leaves the Mac keyed with master, so the code below comes from the same key; the
        // 32-byte output makes a 256-bit AES key.
        byte[] key = mac.doFinal("key".getBytes(TextEncoding.DEFAULT_CHARSET));
        // The int read at offset 0, with its sign bit cleared, is never negative.
        int code = Apdu.readInt(mac.doFinal("label".getBytes(TextEncoding.DEFAULT_CHARSET)), 0) & 0x7FFFFFFF;
        // The master is wiped once both outputs exist; only the key and code live on.
        Arrays.fill(master, (byte) 0);
        // Example: 1234567 becomes 234567, and 42 becomes 000042.
        return new SessionSecret(key, String.format("%06d", code % 1000000));
    }

    public static byte[] encrypt(SessionSecret secret, byte[] plain, SecureRandom random, String associated) {
        try {
            // A fresh random IV for each message, since GCM must not reuse an IV under one key.
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            // The result is the IV followed by the ciphertext with its 16-byte tag.
            return ByteArrays.concat(iv, cipher(Cipher.ENCRYPT_MODE, secret, iv, associated).doFinal(plain));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decrypt(SessionSecret secret, byte[] data, String associated) throws GeneralSecurityException {
        // 28 is the 12-byte IV plus the 16-byte tag, so an empty plaintext gives the shortest
        // valid input.
        if (data.length < 28) {
            throw new GeneralSecurityException("Ciphertext too short");
        }
        // A wrong key or associated string, or any altered byte, fails the tag check and throws.
        return cipher(Cipher.DECRYPT_MODE, secret, ByteArrays.slice(data, 0, 12), associated).doFinal(data, 12, data.length - 12);
    }

    private static Cipher cipher(int mode, SessionSecret secret, byte[] iv, String associated) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the tag length in bits.
        cipher.init(mode, new SecretKeySpec(secret.keyBytes, "AES"), new GCMParameterSpec(128, iv));
        // The associated string is authenticated, not encrypted, and must be set before any data.
        cipher.updateAAD(associated.getBytes(TextEncoding.DEFAULT_CHARSET));
        return cipher;
    }
}
