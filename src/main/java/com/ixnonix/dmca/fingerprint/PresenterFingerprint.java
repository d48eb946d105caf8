/*
 * Connects FingerprintHandler callbacks to the fingerprint screen. On API 23 (M) and newer it
 * creates the handler and starts a scan only if the handler's check passes. It forwards failure
 * messages and success to ViewFingerPrint. Below M nothing is created, so no callback ever
 * arrives.
 */
package com.ixnonix.dmca.fingerprint;

import android.content.Context;
import android.os.Build;

import com.ixnonix.dmca.Helpers.FingerprintHandler;
import com.ixnonix.dmca.common.base.BasePresenter;

public class PresenterFingerprint extends BasePresenter implements FingerprintHandler.OnFingerPrintAuthenticationListener {

    private Context context;
    private ViewFingerPrint viewFingerPrint;
    private FingerprintHandler mFingerprintHandler;

    public PresenterFingerprint(Context context, ViewFingerPrint view) {
        this.context = context;
        this.viewFingerPrint = view;
    }

    void startFingerprintAuthentication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintHandler = new FingerprintHandler(context, this);
            // If the check fails, no scan starts and this class sends the view no message.
            if (mFingerprintHandler.checkFingerPrintAuthentication()) {
                mFingerprintHandler.authenticateFingerPrint();
            }
        }
    }

        public void cancelFingerprintAuthentication() {
            // Must run after startFingerprintAuthentication, since on M and newer only that method
            // assigns mFingerprintHandler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mFingerprintHandler.cancelAuthenticateFingerPrint();
        }

    @Override
    public void onFingerPrintAuthenticationFailed(String message) {
        viewFingerPrint.displayError(message);
    }

    @Override
    public void onFingerPrintAuthenticationSucceeded() {
        viewFingerPrint.OnAuthenticationsSuccess();
    }
}
