// Stand-in for com.samsung.android.sdk.SsdkUnsupportedException (Samsung Pass SDK not served): only the members this app calls.
package com.samsung.android.sdk;

/** Thrown when the Samsung SDK cannot run on this device. */
public class SsdkUnsupportedException extends Exception {

    public SsdkUnsupportedException(String message) {
        super(message);
    }
}
