// Start driver: runs both phones under Robolectric. The sender shares what -Dshare= gives (a text,
// or the path of a picture or file), the receiver taps it, and both screens are printed.
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcRadio.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwoPhones {
    @Test
    public void run() {
        MainActivity.background = new LaunchScope(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Robolectric.setupContentProvider(PickedFileProvider.class, PickedFileProvider.AUTHORITY);
        String share = System.getProperty("share", "Hello from the other phone");
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(share);
        if (file.isFile()) {
            intent.putExtra(Intent.EXTRA_STREAM, PickedFileProvider.uriFor(file));
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, share);
        }
        MainActivity sender = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NfcRadio.sender = Robolectric.setupService(SessionHost.class);
        MainActivity receiver = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settings.Global.putString(receiver.getContentResolver(), Settings.Global.DEVICE_NAME, "Receiving phone");
        shadowOf(NfcAdapter.getDefaultAdapter(receiver)).dispatchTagDiscovered(
                Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        print("Sending phone", sender);
        print("Receiving phone", receiver);
    }

    private static void print(String title, MainActivity phone) {
        System.out.println("== " + title + " ==");
        System.out.println(((TextView) phone.findViewById(R.id.sending)).getText());
        System.out.println(((TextView) phone.findViewById(R.id.received)).getText());
    }
}
