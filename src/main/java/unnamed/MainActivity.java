/*
 * Lets the phone both send and receive over NFC. An incoming ACTION_SEND intent becomes an encoded
 * payload in TransferState.pending. Text is encoded directly, and a file or picture after a
 * background load. The sending text view shows that payload's state and follows TransferState.flow
 * through an observer added in onCreate and removed in onDestroy. Lifecycle events turn reader
 * mode on and off. Each tapped IsoDep tag is read on the background executor, and the received
 * view shows progress and then the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Patterns;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.Executors;

/** Shares what another app hands it, and in reader mode receives what a tapped phone sends. */
public final class MainActivity extends Activity {
    /** Where transfers and picked content are worked on, off the main thread. */
    public static LaunchScope background = new LaunchScope(Executors.newSingleThreadExecutor());
    private final NfcPayloadReceiver receiver = new NfcPayloadReceiver();
    /**
     * Posting to the view runs the refresh on the UI thread whatever thread the flow notifies
     * from; one instance lets onDestroy remove exactly what onCreate added.
     */
    private final Runnable stateObserver = () -> this.sending.post(this::showSending);
    private TextView sending;
    private TextView received;
    /**
     * Set by the sender callback during receivePayload, on the background thread, and used in each
     * progress line.
     */
    private String senderCode = "";
    /**
     * Last progress line shown while receiving; reset per tag so the final message never carries a
     * line from an earlier tap.
     */
    private String progress = "";

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.main);
        sending = findViewById(R.id.sending);
        received = findViewById(R.id.received);
        // Must be removed in onDestroy, or the static flow keeps a reference to this activity.
        TransferState.flow.observers.add(stateObserver);
        // Only the launching intent is shared; share returns early unless its action is
        // ACTION_SEND.
        share(getIntent());
        showSending();
    }

    @Override
    protected void onDestroy() {
        TransferState.flow.observers.remove(stateObserver);
        super.onDestroy();
    }

    public void onLifecycleEvent(LifecycleEvent event) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        // Without an NFC adapter, lifecycle events change nothing.
        if (adapter == null) {
            return;
        }
        // Mapped case 1 turns reader mode on, case 2 turns it off; any other case is ignored.
        switch (LifecycleEventMapping.SWITCH_CASES[event.ordinal()]) {
            case 1:
                // Polls NFC-A and NFC-B and skips the NDEF check, so onTag gets the raw tag for
                // IsoDep.
                adapter.enableReaderMode(this, this::onTag, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
                break;
            case 2:
                adapter.disableReaderMode(this);
                break;
            default:
                break;
        }
    }

    /** A text becomes the pending payload, a lone web address as a link; a picture is sent as its JPEG, any other file as it is. */
    private void share(Intent intent) {
        if (!Intent.ACTION_SEND.equals(intent.getAction())) {
            return;
        }
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // A stream, when present, wins and any text is ignored; text is used only without one.
        if (uri == null && text != null) {
            String trimmed = text.trim();
            // Only the trimmed text is tested and stored as a link, so a lone address with
            // surrounding spaces is sent without them; plain text keeps its whitespace.
            offer(Patterns.WEB_URL.matcher(trimmed).matches() ? new LinkPayload(trimmed) : new TextPayload(text));
        } else if (uri != null) {
            String type = getContentResolver().getType(uri);
            // An image/ type gives mode 1; any other type, or none, gives 0.
            byte mode = (byte) (type != null && type.startsWith("image/") ? 1 : 0);
            // The completion hops to the UI thread because prepared updates views.
            CoroutineLaunch.launch(background, result -> runOnUiThread(() -> prepared(result)), new UriImageLoader(this, uri, null, mode), 3);
        }
    }

    private void prepared(Object result) {
        // A prepared image is always sent as JPEG, whatever its source type.
        if (result instanceof PreparedImage image) {
            offer(new ImagePayload("image/jpeg", image.jpeg));
        } else if (result instanceof UriContent file && file.bytes != null) {
            offer(new FilePayload(file.name, file.bytes));
        } else {
            sending.setText(R.string.not_shared);
        }
    }

    private void offer(Payload payload) {
        // Replaces any earlier pending payload; SessionHost reads this field on the next command
        // from a reader.
        TransferState.pending = payload.encode();
        showSending();
    }

    private void showSending() {
        // Progress is shown first, then a recent delivery, then readiness; otherwise the text is
        // left as it is.
        Object state = TransferState.flow.getValue();
        if (state instanceof ProgressState progress) {
            sending.setText(getString(R.string.sending, progress.label, progress.sent, progress.total));
        } else if (state instanceof ReceivedState done && SystemClock.elapsedRealtime() < TransferState.expiresAt) {
            sending.setText(getString(R.string.delivered, done.label, done.receiverName));
        } else if (TransferState.pending != null) {
            sending.setText(R.string.ready);
        }
    }

    private void onTag(Tag tag) {
        IsoDep isoDep = IsoDep.get(tag);
        // Tags without IsoDep support are ignored.
        if (isoDep == null) {
            return;
        }
        // A null DEVICE_NAME falls back to the device model below.
        String name = Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME);
        background.executor.execute(() -> {
            progress = "";
            String shown;
            try {
                isoDep.connect();
                TransferResult result = receiver.receivePayload(new TagConnection(isoDep), name != null ? name : Build.MODEL,
                        label -> senderCode = label,
                        (read, total) -> show(progress = getString(R.string.receiving, senderCode, read, total)));
                Payload payload = result.payload;
                // Kinds start at 1, so kind minus 1 indexes R.array.kinds; a kind outside the
                // array throws, and its message is shown.
                String kind = getResources().getStringArray(R.array.kinds)[payload.kind - 1];
                // Kinds up to 3 show their text; higher kinds show the name and byte count.
                shown = payload.kind <= 3 ? getString(R.string.arrived_text, kind, payload.text())
                        : getString(R.string.arrived_file, kind, payload.name, payload.data.length);
            } catch (Exception e) {
                // Any failure, from the connection, the transfer or the kind lookup, shows just
                // its message.
                shown = e.getMessage();
            } finally {
                try {
                    // Closed whether the transfer succeeded or not.
                    isoDep.close();
                } catch (IOException ignored) {
                    // The tag is gone already.
                }
            }
            // With no progress reported, only the result or error shows; otherwise the last
            // progress line stays above it.
            show(progress.isEmpty() ? shown : progress + "\n" + shown);
        });
    }

    private void show(String text) {
        // Called from the background thread, so the view update is posted to the UI thread.
        runOnUiThread(() -> received.setText(text));
    }
}
