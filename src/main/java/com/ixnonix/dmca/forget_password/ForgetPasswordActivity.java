/*
 * Collects a username, an email and a notification choice, and asks the server to send a password
 * reset. ForgetPasswordPresenter validates and sends the form. Its state lives in a
 * ForgetPasswordViewModel taken from ViewModelProviders, so that state survives recreation. The
 * activity cancels the request in onStop and asks the presenter to resend it in onRestart, or when
 * it is recreated with saved state. After the success dialog it either opens login for a result,
 * passing on a login code, or replaces itself with login, depending on whether a forgot-password
 * code came in the intent.
 */
package com.ixnonix.dmca.forget_password;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.login.LoginActivity;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordView {

    private EditText editTextEmail,editTextUsername;
    private Button sendBtn;
    private RadioGroup rdgrbNotificationMethod;
    private RadioButton rdbtnEmail,rdbtnSms;
    private NestedScrollView scrlForgetPassword;
    private ForgetPasswordPresenter forgetPasswordPresenter;
    private TextInputLayout tinEmail,tinUserName;
    private FrameLayout frmProgressBarHolder;

    /**
     * Starts with no extras, so the presenter receives the defaults -500 and -100, and OK on the
     * success dialog goes straight to navigateToLogin.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        initViews();
        setListeners();
        // Missing extras fall back to -500 and -100. The ViewModel is scoped to this activity, so
        // after a rotation the same instance, with its loading flag and field values, goes to the
        // new presenter.
        forgetPasswordPresenter = new ForgetPasswordPresenter(this,
                this,ViewModelProviders.of(this).get(ForgetPasswordViewModel.class),getIntent().getIntExtra("FORGOT_PASSWORD_CODE_KEY",-500),getIntent().getIntExtra("LOGIN_CODE_KEY",-100));
        // Non-null saved state means the activity was recreated; resumeForgotPassword resends only
        // if a request was still marked as loading.
        if(savedInstanceState!=null)
        {
            forgetPasswordPresenter.resumeForgotPassword();
        }
    }

    @Override
    protected void initViews() {
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);
        scrlForgetPassword = findViewById(R.id.scrlForgetPassword);
        rdbtnEmail = findViewById(R.id.rdbtnEmail);
        rdbtnSms = findViewById(R.id.rdbtnSms);
        rdgrbNotificationMethod = findViewById(R.id.rdgrbNotificationMethod);
        editTextUsername = findViewById(R.id.edittext_username);
        editTextEmail = findViewById(R.id.edittext_email);
        sendBtn = findViewById(R.id.button_send);
        tinUserName = findViewById(R.id.tin_forget_username_password);
        tinEmail = findViewById(R.id.tin_forget_email_password);

        TextView txtToolbarTitle = findViewById(R.id.txtToolBarTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        txtToolbarTitle.setText(getString(R.string.forget_password));
        // The title goes in the custom TextView, so the toolbar's own title is passed as empty.
        setToolbar(toolbar, "", true, false);

    }

    @Override
    protected void setListeners() {

        sendBtn.setOnClickListener(sendBtnClickListener);
        editTextEmail.setOnFocusChangeListener(textEmailFocusListener);
        editTextUsername.setOnFocusChangeListener(textUsernameFocusListener);
    }


    private View.OnFocusChangeListener textEmailFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            onEmailFocusChanged(b);
        }
    };

    private View.OnFocusChangeListener textUsernameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            onUsernameFocusChanged(b);
        }
    };

    private View.OnClickListener sendBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onSendBtnClicked();
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Drops any in-flight request tagged "forget_password" so no response reaches a stopped
        // screen. resumeForgotPassword re-sends it on restart or after recreation.
        forgetPasswordPresenter.cancelForgotService();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        forgetPasswordPresenter.resumeForgotPassword();
    }

    @Override
    protected void logScreenName() {
    }

    @Override
    public void showProgress(boolean isLoading) {

    }

    @Override
    public void displayValidationError(String message, int viewId) {
        TextInputLayout textInputLayout;
        switch (viewId) {
            case ForgetPasswordPresenter.TYPE_USERNAME:
                textInputLayout = tinUserName;
                break;
            case ForgetPasswordPresenter.TYPE_EMAIL:
                textInputLayout = tinEmail;
                break;
            default:
                return;
        }
        showErrorOnField(message, textInputLayout);
    }

    @Override
    public void showErrorOnField(String strErrorText, TextInputLayout textInputLayout) {

        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(Utilities.createInputLayoutErrorStyle(this, strErrorText));

    }

    @Override
    public void disableError(int viewId) {
        switch (viewId) {
            case ForgetPasswordPresenter.TYPE_USERNAME:
                tinUserName.setErrorEnabled(false);
                break;
            case ForgetPasswordPresenter.TYPE_EMAIL:
                tinEmail.setErrorEnabled(false);
                break;
        }
    }

    @Override
    public void onUsernameFocusChanged(boolean focus) {
        // Validates only when the field loses focus. The current text is stored first, so the
        // presenter checks the same value it will later send.
        if (!focus) {
            forgetPasswordPresenter.setUserName(editTextUsername.getText().toString());
            forgetPasswordPresenter.validateUserName(forgetPasswordPresenter.getUserName(), getString(R.string.validate_user_name), ForgetPasswordPresenter.TYPE_USERNAME);
        }
    }

    @Override
    public void onEmailFocusChanged(boolean focus) {
        if (!focus) {
            forgetPasswordPresenter.setUserEmail(editTextEmail.getText().toString());
            forgetPasswordPresenter.validateEmail(forgetPasswordPresenter.getUserEmail(), getString(R.string.validate_email), ForgetPasswordPresenter.TYPE_EMAIL);
        }
    }

    @Override
    public void setDataFromFields() {
        forgetPasswordPresenter.setUserEmail(editTextEmail.getText().toString());
        forgetPasswordPresenter.setUserName(editTextUsername.getText().toString());
        switch (rdgrbNotificationMethod.getCheckedRadioButtonId()) {
            case R.id.rdbtnSms:
                forgetPasswordPresenter.setEmailOrSms(ForgetPasswordPresenter.TYPE_EMAIL);
                break;
            case R.id.rdbtnEmail:
                forgetPasswordPresenter.setEmailOrSms(ForgetPasswordPresenter.TYPE_USERNAME);
                break;
            default:
                return;
        }
    }

    @Override
    public void onSendBtnClicked() {
        // Order matters: the fields must be stored before callForgotPassword validates them and
        // builds the request from them.
        setDataFromFields();
        forgetPasswordPresenter.callForgotPassword();
    }

    @Override
    public void onForgotPasswordSuccess(String message) {
            // The dialog cannot be dismissed by tapping outside it, so the user must pick OK (go
            // on to login) or Cancel (stay on the form).
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, positiveDialogListener)
                    .setNegativeButton(R.string.tocancel, negativeDialogListener)
                    .show();

    }

    private DialogInterface.OnClickListener positiveDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (forgetPasswordPresenter.getForgotPasswordCode() != -500) {//-500 is the default when no forgot password code was passed in
                startLoginActivityForResult();
            } else {
                navigateToLogin();
            }
        }
    };

    private DialogInterface.OnClickListener negativeDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void startLoginActivityForResult() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The login code goes both into an extra and into the request code, so onActivityResult
        // can recognise the reply by comparing it with the same stored value.
        intent.putExtra("LOGIN_CODE_KEY", forgetPasswordPresenter.getLoginCode());
        startActivityForResult(intent, forgetPasswordPresenter.getLoginCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to that launch is passed upward, finishing this screen too; any other
        // result leaves the form open.
        if (requestCode == forgetPasswordPresenter.getLoginCode()) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }


    @Override
    public void showProgress() {
        // The loading flag lives in the ViewModel, and resumeForgotPassword reads it to decide
        // whether a request was cut off.
        forgetPasswordPresenter.setLoading(true);
        frmProgressBarHolder.setVisibility(View.VISIBLE);

    }

    @Override
    public void enableDisableViews(boolean isEnable) {
        // Locks the inputs and the send button while a request is in flight; both the success and
        // error listeners unlock them.
        scrlForgetPassword.setNestedScrollingEnabled(isEnable);
        rdbtnEmail.setEnabled(isEnable);
        rdbtnSms.setEnabled(isEnable);
        editTextUsername.setEnabled(isEnable);
        editTextEmail.setEnabled(isEnable);
        sendBtn.setEnabled(isEnable);


    }

    @Override
    public void hideProgress() {
        forgetPasswordPresenter.setLoading(false);
        frmProgressBarHolder.setVisibility(View.GONE);

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }
}
