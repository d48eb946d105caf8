/*
 * Shows a fingerprint prompt and finishes with a result code the caller reads: 2 after a
 * successful scan, 1 when the user taps the password text. onCreate sets up the views, then builds
 * a PresenterFingerprint with this activity as both context and view, and starts the scan. The
 * presenter calls back into displayError or OnAuthenticationsSuccess. onDestroy cancels the scan
 * so the sensor stops listening once the screen is gone.
 */
package com.ixnonix.dmca.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ActivityFingerPrint extends BaseActivity implements ViewFingerPrint {

    private TextView mTxtUsePassword;
    private TextView mTxtError;
    private TextView mTxtTouchSensor;
    private PresenterFingerprint presenterFingerprint;


    /**
     * Returns a plain explicit intent with no extras; the caller must start it for a result to
     * receive code 1 or 2.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityFingerPrint.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print);
        initViews();
        setListeners();
        setUsePasswordText();
        // The views are looked up before the presenter starts, because its callbacks write
        // straight into mTxtError and mTxtTouchSensor.
        presenterFingerprint = new PresenterFingerprint(this, this);
        presenterFingerprint.startFingerprintAuthentication();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Depends on onCreate having built the presenter; below API level M the presenter skips
        // the cancel.
        presenterFingerprint.cancelFingerprintAuthentication();
    }

    @Override
    protected void initViews() {
        mTxtUsePassword = findViewById(R.id.txtUsePassword);
        mTxtError = findViewById(R.id.txtError);
        mTxtTouchSensor = findViewById(R.id.txtTouchSensor);

    }

    @Override
    protected void setListeners() {
        mTxtUsePassword.setOnClickListener(mOnUsePasswordClicked);
    }

    private View.OnClickListener mOnUsePasswordClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onUsePasswordClicked();
        }
    };

    @Override
    protected void logScreenName() {
    }

    @Override
    public void displayError(String message) {
        // The touch-sensor hint is hidden and the error text takes its place; only a later success
        // makes the hint visible again.
        mTxtTouchSensor.setVisibility(View.GONE);
        mTxtError.setVisibility(View.VISIBLE);
        mTxtError.setText(message);
    }

    @Override
    public void OnAuthenticationsSuccess() {
        mTxtTouchSensor.setVisibility(View.VISIBLE);
        mTxtError.setVisibility(View.GONE);
        // Result 2 marks a successful scan; onUsePasswordClicked returns 1, so the caller tells
        // the two exits apart by this code alone.
        setResult(2);
        finish();
    }

    @Override
    public void onUsePasswordClicked() {
        setResult(1);
        finish();
    }


    @Override
    public void setUsePasswordText() {
        // When a value is stored under this preference key, the link text switches to the
        // navigate-to-login string; otherwise the text from the layout stays.
        if (SharedPreferenceHelper.hasValue(this, "UAEPassToken")) {
            mTxtUsePassword.setText(getString(R.string.navigate_to_login));
        }
    }

    @Override
    public void showProgress(boolean show) {

    }
}
