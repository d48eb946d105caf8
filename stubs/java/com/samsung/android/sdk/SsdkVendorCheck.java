// Stand-in for com.samsung.android.sdk.SsdkVendorCheck (Samsung Pass SDK not served): only the members this app calls.
package com.samsung.android.sdk;

public class SsdkVendorCheck {

    /** This host is no Samsung device, so the app takes the platform fingerprint path. */
    public static boolean isSamsungDevice() {
        return false;
    }
}
