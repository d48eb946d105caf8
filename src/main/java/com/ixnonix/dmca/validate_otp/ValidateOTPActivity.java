/*
 * Screen where the user types a mobile OTP and submits it; it is the passive view for
 * ValidateOTPPresenter, which decides each outcome and calls back into the ValidateOTPView methods
 * here. onCreate inflates the views and wires the button and the keyboard Done action to
 * submitOtp. It then builds the presenter from the launch extras and a ValidateOTPViewModel, which
 * holds the state so it outlives recreation. When savedInstanceState is present, restoreState
 * reruns an in-flight request or reopens a dialog whose shown-flag the ViewModel still holds.
 */
package com.ixnonix.dmca.validate_otp;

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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.ShowHideProgressBar;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.VerificationHelper;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.validate_email_otp.ValidateMailOTPActivity;

public class ValidateOTPActivity extends BaseActivity implements ValidateOTPView, ShowHideProgressBar
{
    /**
     * Intent extra key for the splash-login flag; onCreate reads it back with a default of false.
     */
    public static final String SPLASH_LOGIN = "SPLASH_LOGIN";
    private EditText etCodeValidateOTP;
    private TextInputLayout inputLayoutValidateOTP;
    private Button buttonCodevalidate;
    private NestedScrollView scrlValidateOtp;
    private FrameLayout frmProgressBarHolder;
    private ValidateOTPPresenter validateOTPPresenter;

    /**
     * Starts this screen with the given values as extras. No VALIDATE_CODE_KEY extra is put, so
     * onCreate reads the validate code as its default -600, which the presenter treats specially
     * both on success and on back.
     */
    public static void openValidateOtp(Context context, String uName, String mobile, boolean openLogin, boolean isSplashLogin,
                                       int LOGIN_CODE)
    {
        Intent myIntent = new Intent(context, ValidateOTPActivity.class);
        myIntent.putExtra("username", uName);
        myIntent.putExtra("Mobile", mobile);
        myIntent.putExtra("OPEN_LOGIN", openLogin);
        myIntent.putExtra(SPLASH_LOGIN, isSplashLogin);
        myIntent.putExtra("LOGIN_CODE_KEY", LOGIN_CODE);
        context.startActivity(myIntent);
    }

    /**
     * Called by the presenter after the server rejects the code, just before the server message is
     * shown as the field error.
     */
    public void clearOTPField()
    {
        etCodeValidateOTP.getText().clear();
    }

    /**
     * The id argument is not used: there is one input layout, so any id clears its error state.
     */
    @Override
    public void disableError(int validateOTP)
    {
        inputLayoutValidateOTP.setErrorEnabled(false);
    }

    @Override
    public void displayValidationError(String getString, int validateOTP)
    {
        showErrorOnField(getString, inputLayoutValidateOTP);
    }

    /**
     * Input is turned off while a request runs and back on in both response listeners, so the
     * button and Done key can't start a second submission in the meantime.
     */
    public void enableDisableViews(boolean enable)
    {
        scrlValidateOtp.setNestedScrollingEnabled(enable);
        buttonCodevalidate.setEnabled(enable);
        etCodeValidateOTP.setEnabled(enable);
    }

    @Override
    public void exitScreen()
    {
        // RESULT_OK with an empty Intent tells the caller that validation finished; the presenter
        // reaches this when neither the open-login nor the -600 branch applies.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void hideProgress()
    {
        // Clears the ViewModel loading flag together with the overlay, so restoreState won't
        // resend a request that has already been answered.
        validateOTPPresenter.setLoading(false);
        frmProgressBarHolder.setVisibility(View.GONE);
    }

    @Override
    public void initViews()
    {
        inputLayoutValidateOTP = findViewById(R.id.tinUserCode);
        etCodeValidateOTP = findViewById(R.id.edtValidateOtp);
        buttonCodevalidate = findViewById(R.id.btnValidate);
        scrlValidateOtp = findViewById(R.id.scrlValidateOtp);
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);

        setToolbar(findViewById(R.id.toolbar), "", true, false);
    }

    @Override
    protected void logScreenName()
    {

    }

    @Override
    public void navigateToHome()
    {
        Intent homeActivity = new Intent(ValidateOTPActivity.this, HomeActivity.class);
        startActivity(homeActivity);
        finish();
    }

    @Override
    public void navigateToHomeScreen()
    {
        HomeActivity.openHomeFromLogin(this, false);
        finish();
    }

    @Override
    public void navigateToLoginScreen()
    {
        Intent loginActivity = new Intent(ValidateOTPActivity.this, LoginActivity.class);
        startActivity(loginActivity);
        finish();
    }

    @Override
    public void navigateToValidateMailOTPScreen()
    {
        // Hands the username, phone and open-login flag stored in the ViewModel on to the mail OTP
        // step.
        ValidateMailOTPActivity.startActivity(this, validateOTPPresenter.getUname(), validateOTPPresenter.getPhoneNumber(), validateOTPPresenter.isOpenLogin());
    }

    @Override
    public void onBackPressed()
    {
        // Back is fully delegated: the presenter picks home, login or exit from the splash,
        // open-login and validate-code values.
        validateOTPPresenter.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_mail_otp);
        // initViews must run before setListeners, because the listeners are attached to the views
        // it looks up.
        initViews();

        setListeners();
        Intent intent = getIntent();
        // A new activity instance always starts with a null presenter, so after rotation a fresh
        // presenter is built, bound to the same retained ViewModel. Defaults when extras are
        // absent: open-login true, splash false, login code -100, validate code -600.
        if (getIntent() != null && validateOTPPresenter == null)
        {
            validateOTPPresenter = new ValidateOTPPresenter(this, this, ViewModelProviders.of(this).get(ValidateOTPViewModel.class),
                    intent.getStringExtra("username"), intent.getStringExtra("Mobile"),
                    intent.getBooleanExtra("OPEN_LOGIN", true), intent.getBooleanExtra(SPLASH_LOGIN, false),
                    intent.getIntExtra("LOGIN_CODE_KEY", -100), intent.getIntExtra("VALIDATE_CODE_KEY", -600));
        }
        // Only on recreation: the presenter resends a request that was loading or reopens a dialog
        // recorded as shown.
        if (savedInstanceState != null)
        {
            validateOTPPresenter.restoreState();
        }
    }

    @Override
    public void onMobileValidateSuccess(String getString)
    {
        // Shows a non-cancelable dialog whose OK button leads to the mail OTP screen.
        showDialog(getString);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar up arrow takes the same route as the hardware back button.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels queued requests tagged "validate_otp". On a rotation the loading flag stays set
        // in the ViewModel, so restoreState on the new instance resends the request.
        validateOTPPresenter.cancelRequests();
    }

    @Override
    public void openExpiredOtpDialog()
    {
        // The flag is kept in the ViewModel so restoreState can reopen this dialog after
        // recreation, and the dismiss listener resets it. The message shown is the last server
        // message the presenter stored.
        validateOTPPresenter.setOpenExpiredOtpDialogShown(true);
        new AlertDialog.Builder(this)
                .setMessage(validateOTPPresenter.getMessage())
                .setCancelable(false)
                .setPositiveButton(getString(R.string.resendCode), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Resend needs a stored access token, which is also sent with the request.
                        // Without a token the user is told to log in first, and the dialog still
                        // closes because this is its positive button.
                        if (!SharedPreferenceHelper.hasValue(ValidateOTPActivity.this, "access_token"))
                        {
                            Toast.makeText(ValidateOTPActivity.this, getString(R.string.loginFirst), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (new ConnectionDetector(ValidateOTPActivity.this).isConnectingToInternet())
                        {
                            // Passes the current username, phone, splash flag and login code from
                            // the ViewModel to the resend task.
                            new VerificationHelper.ResendActivationCode(ValidateOTPActivity.this, getApplication(), validateOTPPresenter.getUname()
                                    , validateOTPPresenter.getPhoneNumber(), false, false, validateOTPPresenter.isSplashLogin(),
                                    validateOTPPresenter.getLoginCode())
                                    .execute("https://api.example/Mobileservices/api/accounts/NewOTP",
                                            SharedPreferenceHelper.getString(ValidateOTPActivity.this, "access_token"));
                        } else
                            showMessage(getString(R.string.title_no_internet_connection));
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        validateOTPPresenter.setOpenExpiredOtpDialogShown(false);
                    }
                })
                .show();
    }

    @Override
    public void openLoginDialog(String getString)
    {
        // Uses the same shown-flag pattern as the expired dialog, with the open-login dialog flag.
        validateOTPPresenter.setOpenLoginDialogShown(true);
        new AlertDialog.Builder(this)
                .setMessage(getString)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        navigateToLoginScreen();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        validateOTPPresenter.setOpenLoginDialogShown(false);
                    }
                })
                .show();
    }

    @Override
    public void setListeners()
    {
        buttonCodevalidate.setOnClickListener(buttonCodevalidateClickListener);
        etCodeValidateOTP.setOnEditorActionListener(etCodeValidateActionListener);
    }

    @Override
    public void showDialog(String message)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        // This button is the only way out, because the dialog is not cancelable.
        dialogBuilder.setPositiveButton(R.string.ok, dialogPositiveClickListener);
        dialogBuilder.show();
    }

    @Override
    public void showErrorOnField(String errorMessage, TextInputLayout inputLayoutUserPassword)
    {
        inputLayoutUserPassword.setErrorEnabled(true);
        inputLayoutUserPassword.setError(Utilities.createInputLayoutErrorStyle(this, errorMessage));
    }

    @Override
    public void showMessage(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress()
    {
        // Sets the loading flag first; restoreState relies on it to resend a request that
        // recreation interrupted.
        validateOTPPresenter.setLoading(true);
        frmProgressBarHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(boolean isFullScreen)
    {

    }

    @Override
    public boolean validateOTP(int actionID)
    {
        // Only the keyboard Done action submits. Returning true consumes it, while false lets
        // other actions get their default handling.
        if (actionID == EditorInfo.IME_ACTION_DONE)
        {
            validateOTPPresenter.submitOtp(etCodeValidateOTP.getText().toString());
            return true;
        } else
            return false;
    }

    /*=========================================Listeners====================================================*/
    private View.OnClickListener buttonCodevalidateClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Submits the raw text; the blank check and storing of the code happen in the
            // presenter.
            validateOTPPresenter.submitOtp(etCodeValidateOTP.getText().toString());
        }
    };

    private TextView.OnEditorActionListener etCodeValidateActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            return validateOTP(actionId);
        }
    };

    private DialogInterface.OnClickListener dialogPositiveClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Closes the dialog before leaving, then finishes so back from the mail OTP step does
            // not return here.
            dialog.cancel();
            navigateToValidateMailOTPScreen();
            finish();
        }
    };
    /*=========================================End Listeners====================================================*/
}
