/*
 * Runs NfcPayloadReceiver against a SessionHost service inside one Robolectric process. Each
 * transfer puts the encoded bytes in TransferState.pending and wraps a mock ISO-DEP tag. Every
 * APDU then goes through the IsoDep shadow, either to NfcRadio.sender or to one SecureSession, and
 * each answer can be rewritten on the way back. Static state on NfcRadio, TamperingRadio and
 * TransferState outlives each test, so setUp resets it first.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Because TamperingRadio extends NfcRadio, its super.transceive keeps NfcRadio's routing to sender
 * and the cut-off counted by remaining.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcTransferTest.TamperingRadio.class)
public class NfcTransferTest {
    /** The radio stand-in, with a hook that changes answers and one that talks to a session directly. */
    @Implements(IsoDep.class)
    public static class TamperingRadio extends NfcRadio {
        /**
         * Gets the command and the answer and returns what the receiver will see; tests cast both
         * to byte[] and may edit the answer in place, and null passes answers through.
         */
        static BinaryFunction tamper;
        /**
         * When set, commands go straight to this session's handleCommand, so neither
         * NfcRadio.sender nor NfcRadio.remaining is consulted.
         */
        static SecureSession direct;

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) throws TagLostException {
            byte[] response = direct != null ? direct.handleCommand(command) : super.transceive(command);
            return tamper == null ? response : (byte[]) tamper.invoke(command, response);
        }
    }

    private final NfcPayloadReceiver receiver = new NfcPayloadReceiver();
    private final List<Integer> senderProgress = new ArrayList<>();
    private final List<Integer> reads = new ArrayList<>();
    private String senderLabel;

    @Before
    public void setUp() {
        NfcRadio.sender = Robolectric.setupService(SessionHost.class);
        // Each test gets a new SessionHost, and a negative remaining means the link never drops.
        NfcRadio.remaining = -1;
        TamperingRadio.tamper = null;
        TamperingRadio.direct = null;
        // Observers left from earlier tests would keep writing into those tests' lists, so they
        // are removed before adding one that records each ProgressState.sent value.
        TransferState.flow.observers.clear();
        TransferState.flow.observers.add(() -> {
            if (TransferState.flow.getValue() instanceof ProgressState progress) {
                senderProgress.add(progress.sent);
            }
        });
    }

    private TransferResult transfer(byte[] pending) throws Exception {
        TransferState.pending = pending;
        // Only reads is cleared per transfer; senderProgress keeps values from every transfer in
        // the test.
        reads.clear();
        Tag tag = Tag.createMockTag(new byte[]{1}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        return receiver.receivePayload(new TagConnection(IsoDep.get(tag)), "Reader", label -> senderLabel = label, (read, total) -> reads.add(read));
    }

    @Test
    public void eachKindArrivesWithBothEndsShowingOneCode() throws Exception {
        Payload[] sent = {new TextPayload("hello"), new LinkPayload("https://example.com"), new NotePayload("note"),
                new ImagePayload("image/jpeg", new byte[600]), new FilePayload("report.pdf", new byte[]{1, 2, 3})};
        for (Payload payload : sent) {
            TransferResult result = transfer(payload.encode());
            assertEquals(payload.getClass(), result.payload.getClass());
            assertEquals(payload.name, result.payload.name);
            assertArrayEquals(payload.data, result.payload.data);
            ReceivedState done = (ReceivedState) TransferState.flow.getValue();
            assertEquals(senderLabel, result.senderLabel);
            assertEquals(result.senderLabel, done.label);
            assertEquals("Reader", done.receiverName);
            assertNull(TransferState.pending);
            if (payload instanceof ImagePayload) {
                // The 600-byte image arrives in 254-byte steps, with a last step of 132 ending at
                // 640.
                assertEquals(List.of(254, 508, 640), reads);
                // This uses containsAll rather than equality because senderProgress also holds
                // values from earlier payloads in this loop.
                assertTrue(senderProgress.containsAll(List.of(0, 254, 508, 640)));
            }
        }
    }

    @Test
    public void brokenTransferResumesWhereItStopped() throws Exception {
        // Four APDUs cross, then transceive throws TagLostException, an IOException; by then two
        // 254-byte chunks have been read.
        NfcRadio.remaining = 4;
        byte[] pending = new FilePayload("big.bin", new byte[2000]).encode();
        assertThrows(IOException.class, () -> transfer(pending));
        assertEquals(List.of(254, 508), reads);
        NfcRadio.remaining = -1;
        // The same bytes are sent again, and the first read reported is 762, that is 508 plus one
        // 254-byte chunk, so reading continues after the 508 bytes already held instead of from
        // zero.
        assertEquals(2000, transfer(pending).payload.data.length);
        assertEquals(762, (int) reads.get(0));
    }

    @Test
    public void badAnswersAndPayloadsAreRefused() throws Exception {
        TransferException notReady = assertThrows(TransferException.class, () -> transfer(null));
        assertEquals(TransferFailure.SENDER_NOT_READY, notReady.failure);
        byte[] text = new TextPayload("x").encode();
        // Overwriting the first byte of every answer with 3 makes the receiver report
        // INCOMPATIBLE.
        TamperingRadio.tamper = (command, response) -> {
            ((byte[]) response)[0] = 3;
            return response;
        };
        assertEquals(TransferFailure.INCOMPATIBLE, assertThrows(TransferException.class, () -> transfer(text)).failure);
        TamperingRadio.tamper = (command, response) -> {
            // Only the answer to the command with instruction byte 0xA4 is changed: its four bytes
            // at offset 82 get a size of 4 MiB plus one, which must be refused.
            if (((byte[]) command)[1] == (byte) 0xA4) {
                System.arraycopy(Apdu.lengthBytes(4 * 1024 * 1024 + 1), 0, response, 82, 4);
            }
            return response;
        };
        assertEquals("Payload too large", assertThrows(TransferException.class, () -> transfer(text)).getMessage());
        TamperingRadio.tamper = (command, response) -> {
            // Flipping the low bit of the first byte in answers to instruction 0x20 must end in
            // GeneralSecurityException rather than altered data.
            if (((byte[]) command)[1] == 0x20) {
                ((byte[]) response)[0] ^= 1;
            }
            return response;
        };
        assertThrows(GeneralSecurityException.class, () -> transfer(text));
        TamperingRadio.tamper = null;
        assertEquals("Unknown payload kind", assertThrows(TransferException.class, () -> transfer(new byte[]{9, 0, 1})).getMessage());
        assertEquals("Unsupported image type", assertThrows(TransferException.class,
                () -> transfer(new ImagePayload("image/gif", new byte[4]).encode())).getMessage());
        // The path steps, the U+202E direction mark and the leading dot are all removed, leaving
        // "hidden".
        assertEquals("hidden", transfer(new FilePayload("../..\u202e.hidden", new byte[1]).encode()).payload.name);
        assertEquals("file", transfer(new FilePayload(" ", new byte[1]).encode()).payload.name);
    }

    @Test
    public void senderTakesProprietaryCommandsOnlyWhileTheSessionIsOpen() throws Exception {
        byte[] read = Apdu.command((byte) 0x20, new byte[6]);
        SecureSession session = new SecureSession(new TextPayload("x").encode(), NfcRadio.sender);
        assertArrayEquals(Apdu.SW_CONDITIONS_NOT_SATISFIED, session.handleCommand(read));
        TamperingRadio.direct = session;
        // The session serves the text it was built with, so a null pending value here does not
        // make the transfer fail.
        transfer(null);
        assertTrue(session.closed);
        assertArrayEquals(Apdu.SW_CONDITIONS_NOT_SATISFIED, session.handleCommand(read));
    }
}
