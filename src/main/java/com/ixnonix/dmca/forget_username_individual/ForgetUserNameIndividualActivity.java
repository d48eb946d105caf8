/*
 * Runs the forgot-username screen, where the user picks email or SMS, enters the matching contact
 * value and submits it. The activity finds the views, wires the listeners and passes validation
 * and sending to ForgetUserNameIndividualPresenter, which calls back through
 * ForgetUserNameIndividualView. The radio group sets which input layout is shown and stores the
 * channel code in the presenter (0 for email, 1 for SMS). The Send button or the keyboard Done
 * action validates the field for that channel. A successful reply either shows a dialog that leads
 * back to login or opens the username list screen.
 */
package com.ixnonix.dmca.forget_username_individual;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.DataModels.ForgotUserName;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.forget_username_list.ForgetUserNameListActivity;
import com.ixnonix.dmca.login.LoginActivity;

import java.util.ArrayList;

public class ForgetUserNameIndividualActivity extends BaseActivity implements ForgetUserNameIndividualView {

    /**
     * Created as the last step of onCreate. The listeners and onDestroy read this field, so it
     * must be set before any user event or teardown reaches them.
     */
    private ForgetUserNameIndividualPresenter forgetUserNameIndividualPresenter;

    private NestedScrollView scrollForgetUserName;
    private TextInputLayout inputLayoutEmail, inputLayoutMobile;
    private EditText edtEmail, edtMobile;
    private FrameLayout frmProgressBarHolder;
    private Button btnSend;
    private RadioButton rdbtnEmail, rdbtnSms;
    private RadioGroup rdgrbNotificationMethod;

    public static void startActivity(Context context) {
        Intent intentLogin = new Intent(context, ForgetUserNameIndividualActivity.class);
        context.startActivity(intentLogin);
    }

    /**
     * Field 0 selects the email layout and any other value selects the mobile layout, matching the
     * field indexes the presenter passes (0 for email, 1 for mobile).
     */
    @Override
    public void disableError(int field) {
        if(field == 0){
            inputLayoutEmail.setErrorEnabled(false);
        }else {
            inputLayoutMobile.setErrorEnabled(false);
        }
    }

    @Override
    public void displayMessage(String message) {
        Utilities.displayToast(this, message);
    }

    @Override
    public void displayValidationError(String message,int field) {
        showErrorOnField(message,field== 0 ? inputLayoutEmail:inputLayoutMobile);
    }

    /**
     * Locks input while a request is in flight. Both presenter response listeners call this again
     * with true, so the screen unlocks on success and on error.
     */
    @Override
    public void enableDisableViews(boolean enabled) {
        scrollForgetUserName.setNestedScrollingEnabled(enabled);
        edtEmail.setEnabled(enabled);
        edtMobile.setEnabled(enabled);
        btnSend.setEnabled(enabled);
        rdbtnSms.setEnabled(enabled);
        rdbtnEmail.setEnabled(enabled);
    }

    @Override
    protected void initViews() {

        scrollForgetUserName = findViewById(R.id.scrollForgetUserName);
        inputLayoutEmail = findViewById(R.id.inputLayoutEmail);
        inputLayoutMobile = findViewById(R.id.inputLayoutMobile);
        edtMobile = findViewById(R.id.edtMobile);
        edtEmail = findViewById(R.id.edtEmail);
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);
        btnSend = findViewById(R.id.btnSend);

        rdbtnEmail = findViewById(R.id.rdbtnEmail);
        rdbtnSms = findViewById(R.id.rdbtnSms);

        rdgrbNotificationMethod = findViewById(R.id.rdgrbNotificationMethod);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtToolBarTitle = findViewById(R.id.txtToolBarTitle);
        txtToolBarTitle.setText(R.string.forget_username);

        // The title is shown in a separate TextView, so an empty title is passed to the toolbar
        // helper.
        setToolbar(toolbar, "", true, false);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    public void navigateToLoginScreen() {
        LoginActivity.startActivityClearTask(this);
    }

    /**
     * Along with the usernames, passes the channel code and both stored contact values, so the
     * list screen gets the same state the request was built from.
     */
    @Override
    public void navigateToUserNameListScreen(ArrayList<ForgotUserName> forgotUserNames) {

        ForgetUserNameListActivity.startActivity(ForgetUserNameIndividualActivity.this,
                forgotUserNames,
                forgetUserNameIndividualPresenter.getEmailOrSms(),
                forgetUserNameIndividualPresenter.getEmail(),
                forgetUserNameIndividualPresenter.getMobileNumber());
    }

    /**
     * setContentView has to come before initViews, or findViewById would find nothing. The
     * presenter is built with customer type 1, which goes into every request it sends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_user_name_individual);
        initViews();
        setListeners();
        forgetUserNameIndividualPresenter = new ForgetUserNameIndividualPresenter(this,this,new ForgetUserNameIndividualViewModel(), 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests in the shared Volley queue that carry the tag "forget_username_list",
        // so a reply does not reach this screen after it is gone.
        forgetUserNameIndividualPresenter.cancelGetUserNameListService();
    }

    @Override
    public void onForgetUsernameSuccess(String message) {

        // The dialog cannot be cancelled, so its only way out is OK, which leaves for the login
        // screen.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, dialogPositiveListener)
                .show();
    }

    @Override
    public void setEmailVisibility(boolean visibility) {
        inputLayoutEmail.setVisibility(visibility? View.VISIBLE:View.GONE);
    }

    @Override
    protected void setListeners() {
        btnSend.setOnClickListener(sendButtonListener);

        edtEmail.setOnEditorActionListener(emailEditorActionListener);
        edtMobile.setOnEditorActionListener(mobileEditorActionListener);
        rdgrbNotificationMethod.setOnCheckedChangeListener(notificationMethodChangeListener);
    }

    @Override
    public void setMobileVisibility(boolean visibility) {
        inputLayoutMobile.setVisibility(visibility? View.VISIBLE:View.GONE);
    }

    @Override
    public void showErrorOnField(String message, TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(Utilities.createInputLayoutErrorStyle(this, message));
    }

    @Override
    public void showProgress(boolean showProgress) {
        frmProgressBarHolder.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startValidation() {
        // The channel decides which field is read. The text goes through untrimmed, and the
        // presenter's validators do the trimming.
        if(forgetUserNameIndividualPresenter.getEmailOrSms() == 0) {
            forgetUserNameIndividualPresenter.validateUserInput(edtEmail.getText().toString());
        }else {
            forgetUserNameIndividualPresenter.validateUserInput(edtMobile.getText().toString());
        }
    }

    @Override
    public boolean validateUserInput(int actionId) {

        // Only the Done action is handled, and it returns true to mark the event consumed. Any
        // other action returns false, which leaves it to default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            startValidation();
            return true;
        }

        return false;
    }


    /**
     * Shows exactly one of the two input layouts and records the matching channel. Because
     * startValidation and the presenter's validator choice both read this channel, the visible
     * field and the validated field stay in step.
     */
    private RadioGroup.OnCheckedChangeListener notificationMethodChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.rdbtnEmail:
                    setEmailVisibility(true);
                    setMobileVisibility(false);
                    forgetUserNameIndividualPresenter.setEmailOrSms(0);
                    break;

                case R.id.rdbtnSms:
                    setEmailVisibility(false);
                    setMobileVisibility(true);
                    forgetUserNameIndividualPresenter.setEmailOrSms(1);
                    break;
            }
        }
    };

    /**
     * The button validates without storing the text first. The presenter stores the value only
     * when validation passes.
     */
    private View.OnClickListener sendButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startValidation();
        }
    };


    /**
     * Stores the email on every editor action, not only Done, so the presenter holds the text as
     * of the most recent action even when that action does not trigger validation.
     */
    private TextView.OnEditorActionListener emailEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            forgetUserNameIndividualPresenter.setEmail(edtEmail.getText().toString());
            return validateUserInput(actionId);
        }
    };

    /**
     * Same as the email listener, but for the mobile number.
     */
    private TextView.OnEditorActionListener mobileEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            forgetUserNameIndividualPresenter.setMobileNumber(edtMobile.getText().toString());
            return validateUserInput(actionId);
        }
    };

    /**
     * OK on the success dialog goes to login with the task cleared, so this screen is not left
     * behind in the back stack.
     */
    private DialogInterface.OnClickListener dialogPositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            navigateToLoginScreen();
        }
    };
}
