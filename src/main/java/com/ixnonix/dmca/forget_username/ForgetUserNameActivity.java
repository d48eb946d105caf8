/*
 * Drives the forgot-username screen: it reads the email, mobile number and chosen delivery method
 * from the form, hands them to ForgetUsernamePresenter, and renders what the presenter reports
 * back through ForgetUsernameView. Tapping send copies the fields into the presenter and triggers
 * validation, while leaving a field validates only that field. While a request runs, a progress
 * overlay covers the form and the inputs are disabled. The OK button of the success dialog moves
 * to LoginActivity. onStop cancels pending requests and restores the form, so the screen is usable
 * again when the user returns.
 */
package com.ixnonix.dmca.forget_username;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import com.flurry.android.FlurryAgent;
import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.login.LoginActivity;

public class ForgetUserNameActivity extends BaseActivity implements ForgetUsernameView {
    private Button sendBtn;
    private EditText editTextEmail, editTextMobile;
    private NestedScrollView scrlForgetUserName;
    private RadioButton rdbtnEmail, rdbtnSms;
    private RadioGroup rdgrbNotificationMethod;
    private FrameLayout frmProgressBarHolder;
    private TextInputLayout inputLayoutEmail, inputLayoutUserMobile;
    private ForgetUsernamePresenter forgetUsernamePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_username);
        // The presenter is built before initViews and setListeners, which only reach it later from
        // callbacks. Form state lives in a ViewModel from ViewModelProviders, so it outlives a
        // rotation even though each onCreate builds a new presenter. Missing intent extras fall
        // back to -400 and -100.
        forgetUsernamePresenter = new ForgetUsernamePresenter(this, this,
                ViewModelProviders.of(this).get(ForgetUsernameViewModel.class),
                getIntent().getIntExtra("FORGOT_USER_NAME_CODE_KEY", -400),
                getIntent().getIntExtra("LOGIN_CODE_KEY", -100));
        // initViews must run before setListeners, because the listeners are attached to view
        // fields that stay null until findViewById fills them.
        initViews();
        setListeners();
        initFlurrey();
    }

    @Override
    protected void setListeners() {
        sendBtn.setOnClickListener(sendBtnClickListener);
        editTextEmail.setOnFocusChangeListener(edtEmailFocusListener);
        editTextMobile.setOnFocusChangeListener(textMobileChangeListener);
    }

    private View.OnClickListener sendBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The latest field values are pushed first, since the focus-loss update may not have
            // run yet for the field still being edited.
            setDataFromViews();
            forgetUsernamePresenter.validateData();
        }
    };

    private DialogInterface.OnClickListener dialogPositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Leaving for login is the only way past the success dialog, because the dialog is
            // built as not cancelable.
            navigateToLoginActivity();
        }
    };

    private View.OnFocusChangeListener edtEmailFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onEmailFocusChanged(hasFocus);
        }
    };

    private View.OnFocusChangeListener textMobileChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onMobileFocusChanged(hasFocus);
        }
    };

    private void setDataFromViews() {
        //Set email
        forgetUsernamePresenter.setUserEmail(editTextEmail.getText().toString());
        forgetUsernamePresenter.setUserMobile(editTextMobile.getText().toString());
        // Customer type is fixed at 2 on every send.
        forgetUsernamePresenter.setCustomerType(2);

        // 0 sends the username by email, 1 by SMS
        switch (rdgrbNotificationMethod.getCheckedRadioButtonId()) {
            case R.id.rdbtnEmail:
                forgetUsernamePresenter.setEmailOrSms(0);
                break;
            case R.id.rdbtnSms:
                forgetUsernamePresenter.setEmailOrSms(1);
        }
    }

    private void initFlurrey() {
        FlurryAgent.setLogLevel(Log.INFO);
        FlurryAgent.setLogEnabled(true);
        FlurryAgent.setLogEvents(true);
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
    }

    public static void startActivity(Context context) {
        // The intent carries no extras, so onCreate stores the default codes -400 and -100.
        Intent intent = new Intent(context, ForgetUserNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        rdbtnEmail = findViewById(R.id.rdbtnEmail);
        rdbtnSms = findViewById(R.id.rdbtnSms);
        scrlForgetUserName = findViewById(R.id.scrlForgetUserName);
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);
        rdgrbNotificationMethod = findViewById(R.id.rdgrbNotificationMethod);
        editTextEmail = findViewById(R.id.edittext_email_forget_username);
        inputLayoutUserMobile = findViewById(R.id.inputLayoutUserMobile);
        editTextMobile = findViewById(R.id.edittext_mobile);
        sendBtn = findViewById(R.id.button_send);
        inputLayoutEmail = findViewById(R.id.inputLayoutEmail);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        TextView txtToolBarTitle = findViewById(R.id.txtToolBarTitle);
        txtToolBarTitle.setText(getString(R.string.forget_username));
        // The visible title comes from txtToolBarTitle, so an empty title is passed to setToolbar.
        setToolbar(myToolbar, "", true, false);

    }

    @Override
    protected void logScreenName() {
    }

    @Override
    public void showProgress() {
        // Sets the ViewModel loading flag and shows the overlay. hideProgress reverses both, so
        // the two are meant to be called in pairs.
        forgetUsernamePresenter.setLoading(true);
        frmProgressBarHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(boolean isOnCreate) {

    }

    @Override
    public void onMobileFocusChanged(boolean hasFocus) {
        // Validates only when the field loses focus, and stores its text first so the presenter
        // checks what is on screen rather than what was stored at the last send.
        if (!hasFocus) {
            forgetUsernamePresenter.setUserMobile(editTextMobile.getText().toString());
            // 1 identifies the mobile field
            forgetUsernamePresenter.validateMobile(forgetUsernamePresenter.getUserMobile(), getString(R.string.MobileEmpty), 1);
        }
    }

    @Override
    public void onEmailFocusChanged(boolean hasFocus) {
        //Check customer email value After lose focused
        if (!hasFocus) {
            // The same blur-time check as the mobile field. When the text is not blank, the
            // presenter may swap the given message for the invalid-format message.
            forgetUsernamePresenter.setUserEmail(editTextEmail.getText().toString());
            // 0 identifies the email field
            forgetUsernamePresenter.validateEmail(forgetUsernamePresenter.getUserEmail(), getString(R.string.validate_email), 0);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(ForgetUserNameActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onForgetUsernameSuccess(String message) {
        // Shown only when the server reports status 0. setCancelable(false) blocks Back and
        // outside taps, so OK, and with it the move to login, is the only exit.
        new AlertDialog.Builder(ForgetUserNameActivity.this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, dialogPositiveListener)
                .show();
    }

    @Override
    public void navigateToLoginActivity() {
        Intent intent = new Intent(ForgetUserNameActivity.this, LoginActivity.class);
        startActivity(intent);
        // finish() drops this screen from the back stack, so Back from login does not return here.
        finish();
    }

    @Override
    public void showErrorOnField(String message, TextInputLayout textInputLayout) {
        // Error display is enabled before the text is set. disableError later clears the error by
        // turning error display off again.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(Utilities.createInputLayoutErrorStyle(ForgetUserNameActivity.this, message));
    }

    @Override
    public void hideProgress() {
        forgetUsernamePresenter.setLoading(false);
        frmProgressBarHolder.setVisibility(View.GONE);
    }

    @Override
    public void displayValidationError(String message, int TextFieldsTypes) {
        TextInputLayout layout;
        // Maps the field code to its layout: 0 is email, 1 is mobile, and any other code returns
        // without showing anything.
        if (TextFieldsTypes == 0) {
            layout = inputLayoutEmail;
        } else if (TextFieldsTypes == 1) {
            layout = inputLayoutUserMobile;
        } else {
            return;
        }
        showErrorOnField(message, layout);
    }

    @Override
    public void enableDisableViews(boolean enable) {
        // Locks the form during a request and unlocks it afterwards. Both radio buttons are
        // disabled one by one, and the scroll view only has nested scrolling switched off.
        scrlForgetUserName.setNestedScrollingEnabled(enable);
        editTextEmail.setEnabled(enable);
        editTextMobile.setEnabled(enable);
        sendBtn.setEnabled(enable);
        rdbtnSms.setEnabled(enable);
        rdbtnEmail.setEnabled(enable);
    }

    @Override
    public void disableError(int textFieldType) {
        TextInputLayout layout;
        // Uses the same 0/1 field mapping as displayValidationError.
        if (textFieldType == 0) {
            layout = inputLayoutEmail;
        } else if (textFieldType == 1) {
            layout = inputLayoutUserMobile;
        } else {
            return;
        }
        layout.setErrorEnabled(false);
    }

    /**
     * Volley does not deliver responses for cancelled requests, so neither listener runs after
     * this. The overlay, loading flag and fields are therefore reset here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        forgetUsernamePresenter.cancelRequests();
        hideProgress();
        enableDisableViews(true);
    }
}
