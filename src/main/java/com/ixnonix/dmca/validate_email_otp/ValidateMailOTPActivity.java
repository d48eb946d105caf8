/*
 * Shows a screen where the user types the code sent to their e-mail, and hands every user action
 * to a ValidateMailOTPPresenter. The presenter calls back through the ValidateMailOTPView methods
 * here to show errors, progress, dialogs and navigation. onCreate must build the presenter from
 * the launch extras before initViews and setListeners run, because every listener dereferences it.
 * A code is submitted from the button or the keyboard's done action. A server error code of -2
 * opens a dialog that can resend the code, and success opens a dialog whose OK leads to login or
 * home depending on the open-login flag.
 */
package com.ixnonix.dmca.validate_email_otp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.ShowHideProgressBar;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.VerificationHelper;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.login.LoginActivity;

public class ValidateMailOTPActivity extends BaseActivity implements ValidateMailOTPView, ShowHideProgressBar {
    private EditText edtValidateOtp;
    private Button btnSend;
    private FrameLayout frmProgressBarHolder;
    private TextInputLayout tinUserCode;
    private NestedScrollView scrlValidateOtp;
    private TextView txtVerification;
    private Toolbar toolbar;
    private ValidateMailOTPPresenter validateMailOTPPresenter;
    /**
     * Sends the raw field text without trimming, so deciding whether it is blank is left to the
     * presenter.
     */
    private View.OnClickListener sendBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            validateMailOTPPresenter.startValidateOTP(edtValidateOtp.getText().toString());
        }
    };
    /**
     * Delegates to validateOTP so that only the done action is consumed; returning false for any
     * other action leaves it to the system.
     */
    private TextView.OnEditorActionListener edtValidateOtpListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            return validateOTP(i);
        }
    };
    /**
     * Resend runs only when an access token is stored and the connection detector reports a
     * network. The stored token goes along with the resend request, and the presenter's open-login
     * flag, user name and mobile number are passed to the helper.
     */
    private DialogInterface.OnClickListener resendDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (!SharedPreferenceHelper.hasValue(ValidateMailOTPActivity.this, "access_token")) {
                showMessage(getString(R.string.loginFirst));
            } else if (validateMailOTPPresenter.getConnectionDetector().isConnectingToInternet()) {
                new VerificationHelper.ResendEmail(ValidateMailOTPActivity.this, false, false, validateMailOTPPresenter.isOpenLogin(), validateMailOTPPresenter.getUserName(), validateMailOTPPresenter.getMobileNumber(), 1).
                        execute("https://eservices.example/Mobileservices/api/accounts/ResendEmailOTP", SharedPreferenceHelper.getString(ValidateMailOTPActivity.this, "access_token"));
            } else {
                showMessage(getString(R.string.title_no_internet_connection));
            }
        }
    };
    /**
     * Makes the same login-or-home choice as the presenter's handleBackPressed, so OK after
     * success and the back key lead to the same place.
     */
    private DialogInterface.OnClickListener navigationDialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (validateMailOTPPresenter.isOpenLogin()) {
                navigateToLoginScreen();
            } else {
                navigateToHomeScreen();
            }
        }
    };

    /**
     * Builds the launch intent; the three extra keys must match the ones onCreate reads back.
     */
    public static void startActivity(Context context, String userName, String mobileNumber, boolean isOpenLogin) {
        Intent intent = new Intent(context, ValidateMailOTPActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("Mobile", mobileNumber);
        intent.putExtra("OPEN_LOGIN", isOpenLogin);
        context.startActivity(intent);
    }

    @Override
    public void clearOTPField() {
        edtValidateOtp.getText().clear();
    }

    @Override
    public void disableError(int errorCode) {
        tinUserCode.setErrorEnabled(false);
    }

    @Override
    public void displayValidationError(String message, int errorCode) {
        showErrorOnField(message, tinUserCode);
    }

    /**
     * Called with false while a request is in flight and with true when either listener answers,
     * so a second code cannot be sent meanwhile.
     */
    @Override
    public void enableDisableViews(boolean isEnable) {
        scrlValidateOtp.setNestedScrollingEnabled(isEnable);
        btnSend.setEnabled(isEnable);
        edtValidateOtp.setEnabled(isEnable);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    @Override
    protected void initViews() {
        edtValidateOtp = findViewById(R.id.edtValidateOtp);
        btnSend = findViewById(R.id.btnValidate);
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);
        tinUserCode = findViewById(R.id.tinUserCode);
        scrlValidateOtp = findViewById(R.id.scrlValidateOtp);
        toolbar = findViewById(R.id.toolbar);
        txtVerification = findViewById(R.id.txtVerification);
        txtVerification.setText(R.string.hint_validate_mail_otp);
    }

    @Override
    protected void logScreenName() {
    }

    @Override
    public void navigateToHomeScreen() {
        HomeActivity.startActivity(this);
        finish();
    }

    @Override
    public void navigateToLoginScreen() {
        LoginActivity.startActivity(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super: the presenter always starts login or home, and both navigate
        // methods finish this activity.
        validateMailOTPPresenter.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_mail_otp);
        // The presenter is created only when an intent exists, yet the listeners and onStop use it
        // without a check.
        if (getIntent() != null) {
            validateMailOTPPresenter =
                    new ValidateMailOTPPresenter(
                            getIntent().getStringExtra("user_name"),
                            getIntent().getStringExtra("Mobile"),
                            this,
                            this,
                            new ValidateMailOTPViewModel(),
                            getIntent().getBooleanExtra("OPEN_LOGIN", true));
        }
        // initViews must run before setListeners, which attaches listeners to the views it looks
        // up.
        initViews();
        setToolbar(toolbar, "", true, false);
        setListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow takes the same path as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every Volley request tagged "validate_email_otp" so that no response is
        // delivered to this screen after it stops.
        validateMailOTPPresenter.cancelValidateMailOTPService();
    }

    @Override
    public void openExpiredOtpDialog() {
        // Shows whatever message the last server response stored in the view model. The dialog
        // cannot be dismissed by tapping outside it, and Cancel only closes it.
        new AlertDialog.Builder(this).setMessage(validateMailOTPPresenter.getMessage()).
                setCancelable(false).
                setPositiveButton(getString(R.string.resendCode), resendDialogListener).
                setNegativeButton(getString(R.string.cancel), null).show();
    }

    @Override
    public void openNavigationDialog(String message) {
        // Not cancelable, so the user must press OK, which always navigates away.
        new AlertDialog.Builder(this).setMessage(message).
                setCancelable(false).
                setPositiveButton(R.string.ok, navigationDialogClickListener).show();
    }

    @Override
    protected void setListeners() {
        btnSend.setOnClickListener(sendBtnClickListener);
        edtValidateOtp.setOnEditorActionListener(edtValidateOtpListener);
    }

    @Override
    public void showErrorOnField(String error, TextInputLayout textInputLayout) {
        // Turns the error slot back on, because disableError switches it off, then sets the styled
        // message.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(Utilities.createInputLayoutErrorStyle(this, error));
    }

    @Override
    public void showMessage(String message) {
        Utilities.displayToast(this, message);
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void showProgress(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden holder takes no layout space.
        frmProgressBarHolder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void validateMailOTPSuccess() {
        openNavigationDialog(validateMailOTPPresenter.getMessage());
    }

    @Override
    public boolean validateOTP(int actionId) {
        // Only IME_ACTION_DONE submits; a next or search action, for example, returns false and
        // nothing is sent.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validateMailOTPPresenter.startValidateOTP(edtValidateOtp.getText().toString());
            return true;
        }
        return false;
    }
}
