// Stand-in for com.samsung.android.sdk.pass.Spass (Samsung Pass SDK not served): only the members this app calls.
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

/** Samsung Pass is not available on this host: initialize always fails and no feature is enabled. */
public class Spass {

    public static final int DEVICE_FINGERPRINT = 0;

    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Samsung Pass is not available on this device");
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
