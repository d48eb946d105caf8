/*
 * Shows a form with old, new and confirm password fields and leaves the logic to
 * ChangePasswordPresenter, which keeps the field values and a loading flag in a
 * ChangePasswordViewModel. Each field is checked when it loses focus. The confirm button copies
 * all three values into the presenter, which validates them and, when online, asks this screen for
 * a yes/cancel dialog whose yes sends the request. While the request runs, the form is disabled
 * and a progress overlay is shown. The presenter's callbacks undo this and, on success, either
 * finish with RESULT_OK or open the login screen, depending on the intent code. Indexes 0, 1 and 2
 * mean old, new and confirm throughout.
 */
package com.ixnonix.dmca.change_password;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.LogoutView;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.login.LoginActivity;

/**
 * Activity for showing the change password UI
 * Implements {@link ChangePasswordView}
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView, LogoutView {
    private Button confirm;
    private FrameLayout frmProgressBarHolder;
    private TextInputLayout inputLayoutOldPassword, inputLayoutNewPassword, inputLayoutConfirmPassword;
    private ChangePasswordPresenter changePasswordPresenter;
    private NestedScrollView scrlChangePassword;
    private EditText etOldPassword, etNewPassword, etConfirmPassword;


    /**
     * Yes in the dialog sends the request; the fields were already validated in
     * confirmPasswordChange before the dialog appeared.
     */
    private DialogInterface.OnClickListener changeDialogPositiveClickListener=new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            changePasswordPresenter.submitPasswordChange();
        }
    };
    private DialogInterface.OnClickListener changeDialogNegativeClickListener=new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    /**
     * Clears both the presenter's stored value and the visible text, so a later submit cannot
     * reuse a value the user no longer sees. The presenter calls this when the new password equals
     * the old one.
     */
    @Override
    public void clearNewPasswordField() {

        changePasswordPresenter.setNewPassword("");
        etNewPassword.getText().clear();
    }

    /**
     * Used when confirm and new differ: confirm is cleared first, then new through
     * clearNewPasswordField.
     */
    @Override
    public void clearNewPasswordFields() {
        changePasswordPresenter.setConfirmPassword("");
        etConfirmPassword.getText().clear();

        clearNewPasswordField();


    }

    @Override
    public void disableError(int inputFrom) {
        TextInputLayout textInputLayout;
        // Maps 0, 1 and 2 to the old, new and confirm layouts; any other index returns without
        // touching a layout.
        if (inputFrom == 0)
            textInputLayout = inputLayoutOldPassword;
        else if (inputFrom == 1)
            textInputLayout = inputLayoutNewPassword;
        else if (inputFrom == 2)
            textInputLayout = inputLayoutConfirmPassword;
        else
            return;

        textInputLayout.setErrorEnabled(false);
    }

    @Override
    public void displayValidationError(String message, int inputFrom) {
        TextInputLayout textInputLayout;
        // Same mapping as disableError; for example, validatePassword with which 2 puts its
        // message on the confirm layout.
        if (inputFrom == 0)
            textInputLayout = inputLayoutOldPassword;
        else if (inputFrom == 1)
            textInputLayout = inputLayoutNewPassword;
        else if (inputFrom == 2)
            textInputLayout = inputLayoutConfirmPassword;
        else
            return;
        showErrorOnField(message, textInputLayout);

    }

    @Override
    public void enableDisableViews(boolean enabled) {
        // Called with false when the request is sent and with true from both presenter callbacks,
        // so fields and the button stay locked while a request is pending.
        confirm.setEnabled(enabled);
        etOldPassword.setEnabled(enabled);
        etNewPassword.setEnabled(enabled);
        etConfirmPassword.setEnabled(enabled);
        scrlChangePassword.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void getDataFromFields() {
        changePasswordPresenter.setOldPassword(etOldPassword.getText().toString());
        changePasswordPresenter.setNewPassword(etNewPassword.getText().toString());
        changePasswordPresenter.setConfirmPassword(etConfirmPassword.getText().toString());

    }

    /**
     * Hide progress
     */
    @Override
    public void hideProgress() {
        // The loading flag lives in the ViewModel, where resumeSubmitIfLoading reads it after
        // recreation.
        changePasswordPresenter.setLoading(false);
        frmProgressBarHolder.setVisibility(View.GONE);


    }

    @Override
    protected void initViews() {
        confirm =  findViewById(R.id.button_confirm);
        frmProgressBarHolder =  findViewById(R.id.frmProgressBarHolder);
        inputLayoutOldPassword = findViewById(R.id.tin_old_password);
        inputLayoutNewPassword = findViewById(R.id.tin_new_password);
        inputLayoutConfirmPassword = findViewById(R.id.tin_confirm_password);
        scrlChangePassword =  findViewById(R.id.scrlChangePassword);
        etOldPassword =  findViewById(R.id.edittext_old_password);
        etNewPassword =  findViewById(R.id.edittext_new_password);
        etConfirmPassword = findViewById(R.id.edittext_confirm_password);

        setToolbar(findViewById(R.id.toolbar),getString(R.string.title_activity_change_password),true,false);

    }

    @Override
    protected void logScreenName() {

    }

    @Override
    public void onBtnConfirmClickListener() {
        // Copies all three fields first, because the focus listeners store a value only on focus
        // loss; a field still focused when the button is tapped would otherwise be checked with a
        // stale value.
        getDataFromFields();

        changePasswordPresenter.confirmPasswordChange();
    }

    @Override
    public void onChangePasswordSuccess() {

        // Reached only when the intent code was 4000 or 40000 and the server returned status 0.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public void onConfirmPasswordFocusChanged(boolean hasFocus) {
        //when Confirm password field loses focus,validate its content.
        if (!hasFocus) {
            // Stores the text before validating, since validatePassword reads it back through
            // getConfirmPassword. Confirm has its own empty-field message.
            changePasswordPresenter.setConfirmPassword(etConfirmPassword.getText().toString());

            changePasswordPresenter.validatePassword(changePasswordPresenter.getConfirmPassword(), getString(R.string.validate_password_confirm), 2);
        }

    }

    @Override
    public void onOldPasswordFocusChanged(boolean hasFocus) {
        //when Old password field loses focus,validate its content.
        if (!hasFocus) {
            changePasswordPresenter.setOldPassword(etOldPassword.getText().toString());


            changePasswordPresenter.validatePassword(changePasswordPresenter.getOldPassword(), getString(R.string.validate_password), 0);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        initViews();
        setListeners();
   // The code defaults to -300 when the extra is missing. The presenter treats -300 as a change
   // that ends on the login screen, logging out first when online, and treats 4000 or 40000 as a
   // change that returns RESULT_OK.
   changePasswordPresenter=new ChangePasswordPresenter(this,this,ViewModelProviders.of(this).get(ChangePasswordViewModel.class),getIntent()!=null?getIntent().getIntExtra("CHANGE_PASSWORD_KEY",-300):-300);
   if(savedInstanceState!=null)//resume a submit that was in progress before the activity was recreated.
   {
   // The ViewModel outlives recreation, so a loading flag left true by showProgress with no reply
   // yet makes the presenter send the request again from the stored values.
   changePasswordPresenter.resumeSubmitIfLoading();

   }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(changePasswordPresenter!=null) {
            // Cancels requests queued under the change_password tag whenever the screen stops.
            changePasswordPresenter.cancelPendingRequests();
        }
    }



    @Override
    protected void setListeners() {

        etOldPassword.setOnFocusChangeListener(oldPasswordFocusListener);
        etNewPassword.setOnFocusChangeListener(newPasswordFocusListener);
        etConfirmPassword.setOnFocusChangeListener(confirmPasswordFocusListener);
        confirm.setOnClickListener(confirmBtnClickListener);
    }
    @Override
    public void showChangePasswordDialog() {
        // Shown only after confirmPasswordChange has validated all fields and found a connection.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage(R.string.areYouSureChangePassword);
        builder.setPositiveButton(R.string.yes,changeDialogPositiveClickListener);
        builder.setNegativeButton(R.string.cancel,changeDialogNegativeClickListener);

        builder.show();

    }

    @Override
    public void showErrorOnField(String errorMessage, TextInputLayout textInputLayout) {
        // Turns on error display before setting the styled text built by Utilities.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(Utilities.createInputLayoutErrorStyle(this, errorMessage));
    }

    @Override
    public void showMessage(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showProgress() {
        // Sets the flag that hideProgress clears; resumeSubmitIfLoading relies on this pair.
        changePasswordPresenter.setLoading(true);
        frmProgressBarHolder.setVisibility(View.VISIBLE);

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void logOut() {

    }

    @Override
    public void navigateToLoginScreen() {

        // Reached after a successful change with code -300.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
    /**
     * The three focus listeners forward to their handlers, which act only when focus is lost.
     */
    private View.OnFocusChangeListener oldPasswordFocusListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onOldPasswordFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener newPasswordFocusListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onNewPasswordFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener confirmPasswordFocusListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onConfirmPasswordFocusChanged(hasFocus);
        }
    };
    private View.OnClickListener confirmBtnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBtnConfirmClickListener();
        }
    };
    /**
     * Checks only emptiness and the pattern for index 1. Comparison against confirm and old
     * happens on the confirm button path, in the presenter.
     */
    private void onNewPasswordFocusChanged(boolean hasFocus) {
        //when New password field loses focus,validate its content.
        if (!hasFocus) {
            changePasswordPresenter.setNewPassword(etNewPassword.getText().toString());


            //validate new password
            changePasswordPresenter.validatePassword(changePasswordPresenter.getNewPassword(), getString(R.string.validate_password), 1);

        }
    }

}
