/*
 * Runs MainActivity end to end on both phones. One activity built from a share intent makes the
 * text pending, and SessionHost serves it. A second activity reads it from a dispatched mock tag
 * and shows it. Another test checks that reader mode follows the activity lifecycle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcRadio.class)
public class StartTest {
    @Before
    public void setUp() {
        // Runs background work directly on the calling thread, so the test need not wait for it.
        MainActivity.background = new LaunchScope(Runnable::run);
        // Without the NFC feature, the shadow package manager gives the activity no default
        // adapter.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @Test
    public void sharedTextArrivesOnTheOtherPhone() {
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "see you at noon");
        Robolectric.buildActivity(MainActivity.class, share).setup();
        NfcRadio.sender = Robolectric.setupService(SessionHost.class);
        MainActivity receiver = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The receiver name in ReceivedState comes from this device-name setting.
        Settings.Global.putString(receiver.getContentResolver(), Settings.Global.DEVICE_NAME, "Kim's phone");
        shadowOf(NfcAdapter.getDefaultAdapter(receiver)).dispatchTagDiscovered(
                Tag.createMockTag(new byte[]{1}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L));
        // Runs what the transfer posted to the main looper, such as showing the received text.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) receiver.findViewById(R.id.received)).getText().toString();
        assertTrue(shown, shown.endsWith("Text: see you at noon"));
        ReceivedState done = (ReceivedState) TransferState.flow.getValue();
        assertEquals("Kim's phone", done.receiverName);
        // The id in ReceivedState is the id of the sending service.
        assertEquals(NfcRadio.sender.id, done.id);
        assertNull(TransferState.pending);
    }

    @Test
    public void readerModeFollowsResumeAndPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(controller.get());
        // Reader mode is on after setup, off after pause and on again after resume.
        assertTrue(shadowOf(adapter).isInReaderMode());
        controller.pause();
        assertFalse(shadowOf(adapter).isInReaderMode());
        controller.resume();
        assertTrue(shadowOf(adapter).isInReaderMode());
    }
}
