package unnamed;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

/** The sending phone: answers the reader's APDUs for the pending payload. */
public final class SessionHost extends HostApduService {
    public long id;
    private SecureSession session;

    /** A closed session, or one made for another payload, is replaced, so a re-tap resumes the open one. */
    @Override
    public byte[] processCommandApdu(byte[] command, Bundle extras) {
        byte[] pending = TransferState.pending;
        if (session == null || session.closed || session.storedKey != pending) {
            id = System.nanoTime();
            session = new SecureSession(pending, this);
        }
        return session.handleCommand(command);
    }

    @Override
    public void onDeactivated(int reason) {
    }
}
