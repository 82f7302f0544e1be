package unnamed;

import android.nfc.tech.IsoDep;

/** Holds the tapped tag's IsoDep. */
public final class h2 {
    public final IsoDep a;

    public h2(IsoDep a) {
        this.a = a;
    }
}
