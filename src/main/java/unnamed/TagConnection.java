package unnamed;

import android.nfc.tech.IsoDep;

/** Holds the tapped tag's IsoDep. */
public final class TagConnection {
    public final IsoDep isoDep;

    public TagConnection(IsoDep isoDep) {
        this.isoDep = isoDep;
    }
}
