// Stand-in for com.samsung.android.sdk.pass.SpassFingerprint (Samsung Pass SDK not served): only the members this app calls.
package com.samsung.android.sdk.pass;

import android.content.Context;

/** No Samsung Pass here, so no finger is registered with it. */
public class SpassFingerprint {

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }
}
