// Stand-in for the NFC radio between two phones: a Robolectric shadow of IsoDep that hands each
// APDU to the sending phone's SessionHost service and returns its answer.
package unnamed;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

@Implements(IsoDep.class)
public class NfcRadio extends ShadowIsoDep {
    /** The sending phone in the field, or null when none is. */
    public static SessionHost sender;
    /** How many more APDUs cross before the phones move apart; negative for no limit. */
    public static int remaining = -1;

    @Implementation
    @Override
    protected byte[] transceive(byte[] command) throws TagLostException {
        if (sender == null || remaining == 0) {
            throw new TagLostException("Tag was lost.");
        }
        if (remaining > 0) {
            remaining--;
        }
        return sender.processCommandApdu(command, null);
    }
}
