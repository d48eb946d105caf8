/*
 * Runs a sign-up screen with two forms, one for individuals and one for companies, and works as
 * the view half of a view–presenter pair with RegisterPresenter. Widget events such as focus loss,
 * checkbox changes, spinner picks, date picks, file picks and the register button copy widget text
 * into the presenter and ask it to validate or submit. The presenter answers through the
 * RegisterView methods here, which show or clear field errors, lock the form during a request, and
 * open result dialogs. A dialog's outcome depends on a ShowDialogsStates value stored in the
 * presenter, so that value must be set before showDialog runs. The activity then hands off to the
 * OTP or login screen, or returns its result to its caller.
 */
package com.ixnonix.dmca.register;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.UploadHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Fragments.DatePickerFragment;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.registration_help.ActivityRegistrationHelp;
import com.ixnonix.dmca.validate_otp.ValidateOTPActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Besides the RegisterView callbacks, this receives dates through
 * DatePickerFragment.DateSetter.onDateSet and upload-dialog cancellation through
 * UploadHelper.UploadDialogCancelListener.dialogCanceled.
 */
public class RegisterActivity extends BaseActivity implements RegisterView, DatePickerFragment.DateSetter, UploadHelper.UploadDialogCancelListener {
    /**
     * Puts only registerKey in the intent, so onCreate falls back to the default request codes
     * -200, -600 and -100. Because of those defaults, startLoginActivity and
     * startValidateOTPActivity later use plain startActivity instead of waiting for a result.
     */
    public static void startActivity(Context context, int key) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("registerKey", key);
        context.startActivity(intent);
    }

    /**
     * Stand-alone error labels that are shown or hidden by visibility, not through TextInputLayout
     * errors. txtDateOfBirth is the clickable date display, and its text comes from the
     * presenter's birth date.
     */
    private TextView txtToolBarTitle
            , txtDataError
            , txtMopTypeError
            , txtNationalityError
            , txtTradeLicenseCopyError
            , txtCorporateTypeError
            , txtTradeLicenseCopyTypeError
            , txtTradeLicenseCopySizeError
            , txtDateOfBirth
            ;
    private Button btnRegister;
    private TextInputLayout inputLayoutUserName, inputLayoutPassword, inputLayoutConfirmPassword, inputLayoutEmail, inputLayoutUserMobile;

    /**
     * The five company-type boxes. Any change revalidates all five together, and
     * setDataForCorporate sends each one to the presenter as 1 or 0.
     */
    private CheckBox chkCompany, chkAgent, chkMop, chkSponser, chkOrganizer;
    /**
     * Set to this activity in onCreate before initViews runs, because initViews reads a dimension
     * through it. showErrorOnField and onRequestPermissionsResult also use it.
     */
    private Context context;

    private Spinner mySpinnerMop, mySpinnerNationality;
    private LinearLayout LinearLayoutIndividual, LinearLayoutCorporate;
    private EditText etUserName, etUserPassword, etConfirmPassword, etEmail, etMobile
            , etUserPasswordCorporate, etConfirmPasswordCorporate, etUserNameCorporate
            , etEmailCorporate, etCompanyNameCorporate, etTradeLicenseNumberCorporate
            , etMobileCorporate, etEnglishTradeNameCorporate, etArabicTradeNameCorporate;
    private TextInputLayout inputLayoutPasswordCorporate, inputLayoutConfirmPasswordCorporate, inputLayoutUserNameCorporate, inputLayoutEmailCorporate,
            inputLayoutCompanyNameCorporate, inputLayoutTradeLicenseNumberCorporate, inputLayoutUserMobileCorporate,
            inputLayoutEnglishTradeNameCorporate, inputLayoutArabicTradeNameCorporate;
    private TextView filename;
    private ImageView imgAttach, imgAttachCancel;
    private NestedScrollView scrlRegister;
    private FrameLayout frmProgressBarHolder;
    private RelativeLayout rlFileNameContainer;
    private Toolbar toolbar;
    /**
     * Created in onCreate with a RegisterViewModel from ViewModelProviders, whose ViewModel
     * outlives configuration changes. Form values, file selection, dialog state and request codes
     * are kept there rather than in fields of this activity.
     */
    private RegisterPresenter registerPresenter;

    /**
     * Called after a success dialog is shown, with "individual" or "corporate".
     */
    private void logFirebaseTrackEvent(String type) {
        FireBaseAnalyticsHelper.registerEvent(this, type);
    }

    /**
     * Only the password pair of the chosen form is emptied; the other form's fields are left
     * unchanged.
     */
    @Override
    public void clearUserPasswords(boolean isCorporate) {
        if (isCorporate) {
            etConfirmPasswordCorporate.getText().clear();
            etUserPasswordCorporate.getText().clear();
        } else {
            etConfirmPassword.getText().clear();
            etUserPassword.getText().clear();
        }
    }

    /**
     * Shows the company-type error and hides the three trade-licence copy messages, so the type
     * error is the only one of these four labels that stays visible.
     */
    @Override
    public void companyTypeCheckFail() {
        txtCorporateTypeError.setVisibility(View.VISIBLE);
        txtTradeLicenseCopyTypeError.setVisibility(View.GONE);
        txtTradeLicenseCopyError.setVisibility(View.GONE);
        txtTradeLicenseCopySizeError.setVisibility(View.GONE);
    }

    /**
     * The dialog is cancelled before the login screen opens, so it does not remain attached to
     * this activity.
     */
    @Override
    public void corporateRegisterSuccess(DialogInterface dialog) {
        dialog.cancel();
        startLoginActivity();
    }

    /**
     * Reached from handleDialogStatus after the user confirms the DELETE_FILE dialog. It clears
     * the presenter's file name, value and Uri and sets the attachment error to NO_ERRORS, so a
     * later submission sees no file. It then puts the attach area back to its empty look: the
     * cancel icon and name row are hidden, the attach icon is shown, and all three file errors are
     * hidden.
     */
    @Override
    public void deleteFile() {

        filename.setText("");
        registerPresenter.setFileName(null);
        registerPresenter.setFileValue(null);
        registerPresenter.setUriFile(null);
        registerPresenter.setFileAttachmentError(RegisterPresenter.FileAttachmentError.NO_ERRORS);
        imgAttachCancel.setVisibility(View.GONE);
        rlFileNameContainer.setVisibility(View.GONE);
        imgAttach.setVisibility(View.VISIBLE);
        txtTradeLicenseCopyError.setVisibility(View.GONE);
        txtTradeLicenseCopySizeError.setVisibility(View.GONE);
        txtTradeLicenseCopyTypeError.setVisibility(View.GONE);
    }

    /**
     * Clears the same dialog-shown flag that onImageAttachedClicked sets to true and that
     * handleSelectedImage and handleSelectedPDF set back to false.
     */
    @Override
    public void dialogCanceled() {
        registerPresenter.setDialogShown(false);
    }

    /**
     * Turns a presenter field key into the widget that carries its error. Text layouts get
     * setErrorEnabled(false). The company-type key hides a plain label instead, because that error
     * is not a TextInputLayout. A key that matches no branch does nothing.
     */
    @Override
    public void disableError(int viewKey) {
        if (viewKey == RegisterPresenter.userNameField) {
            inputLayoutUserName.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.passwordField) {
            inputLayoutPassword.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.confirmPasswordField) {
            inputLayoutConfirmPassword.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.emailField) {
            inputLayoutEmail.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.mobileField) {
            inputLayoutUserMobile.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.userNameCorporateField) {
            inputLayoutUserNameCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.passwordCorporateField) {
            inputLayoutPasswordCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.confirmPasswordCorporateField) {
            inputLayoutConfirmPasswordCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.companyNameField) {
            inputLayoutCompanyNameCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.tradeLicenseField) {
            inputLayoutTradeLicenseNumberCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.englishTradeNameField) {
            inputLayoutEnglishTradeNameCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.arabicTradeNameField) {
            inputLayoutArabicTradeNameCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.mobileCorporateField) {
            inputLayoutUserMobileCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.emailCorporateField) {
            inputLayoutEmailCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.confirmPasswordCorporateField) {
            inputLayoutConfirmPasswordCorporate.setErrorEnabled(false);
        } else if (viewKey == RegisterPresenter.companyTypeField) {
            txtCorporateTypeError.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same key-to-layout mapping as disableError, but has no company-type branch. For a
     * key with no layout, including companyTypeField, layout stays null and nothing is shown. For
     * example, emailCorporateField selects inputLayoutEmailCorporate, which then goes to
     * showErrorOnField.
     */
    @Override
    public void displayValidationError(String message, int viewKey) {
        TextInputLayout layout = null;
        if (viewKey == RegisterPresenter.userNameField) {
            layout = inputLayoutUserName;
        } else if (viewKey == RegisterPresenter.passwordField) {
            layout = inputLayoutPassword;
        } else if (viewKey == RegisterPresenter.confirmPasswordField) {
            layout = inputLayoutConfirmPassword;
        } else if (viewKey == RegisterPresenter.emailField) {
            layout = inputLayoutEmail;
        } else if (viewKey == RegisterPresenter.mobileField) {
            layout = inputLayoutUserMobile;
        } else if (viewKey == RegisterPresenter.userNameCorporateField) {
            layout = inputLayoutUserNameCorporate;
        } else if (viewKey == RegisterPresenter.passwordCorporateField) {
            layout = inputLayoutPasswordCorporate;
        } else if (viewKey == RegisterPresenter.confirmPasswordCorporateField) {
            layout = inputLayoutConfirmPasswordCorporate;
        } else if (viewKey == RegisterPresenter.companyNameField) {
            layout = inputLayoutCompanyNameCorporate;
        } else if (viewKey == RegisterPresenter.tradeLicenseField) {
            layout = inputLayoutTradeLicenseNumberCorporate;
        } else if (viewKey == RegisterPresenter.englishTradeNameField) {
            layout = inputLayoutEnglishTradeNameCorporate;
        } else if (viewKey == RegisterPresenter.arabicTradeNameField) {
            layout = inputLayoutArabicTradeNameCorporate;
        } else if (viewKey == RegisterPresenter.emailCorporateField) {
            layout = inputLayoutEmailCorporate;
        } else if (viewKey == RegisterPresenter.mobileCorporateField) {
            layout = inputLayoutUserMobileCorporate;
        }

        if (layout != null) {
            showErrorOnField(message, layout);
        }

    }

    /**
     * showProgress calls this with false and hideProgress with true, so the form cannot be edited
     * while a request runs. Both forms are switched whatever type is visible. The spinners are not
     * touched here, so mySpinnerMop keeps whatever state chkMop last gave it.
     */
    @Override
    public void enableDisableViews(boolean enabled) {
        btnRegister.setEnabled(enabled);
        scrlRegister.setNestedScrollingEnabled(enabled);
        txtDateOfBirth.setEnabled(enabled);
        btnRegister.setEnabled(enabled);
        inputLayoutUserName.setEnabled(enabled);
        inputLayoutPassword.setEnabled(enabled);
        inputLayoutConfirmPassword.setEnabled(enabled);
        inputLayoutUserMobile.setEnabled(enabled);
        inputLayoutEmail.setEnabled(enabled);
        etUserName.setEnabled(enabled);
        etUserPassword.setEnabled(enabled);
        etConfirmPassword.setEnabled(enabled);
        etEmail.setEnabled(enabled);
        etMobile.setEnabled(enabled);

        etUserPasswordCorporate.setEnabled(enabled);
        etConfirmPasswordCorporate.setEnabled(enabled);
        inputLayoutPasswordCorporate.setEnabled(enabled);
        inputLayoutConfirmPasswordCorporate.setEnabled(enabled);
        inputLayoutUserNameCorporate.setEnabled(enabled);
        inputLayoutUserMobileCorporate.setEnabled(enabled);
        inputLayoutEmailCorporate.setEnabled(enabled);
        inputLayoutCompanyNameCorporate.setEnabled(enabled);
        inputLayoutCompanyNameCorporate.setEnabled(enabled);
        inputLayoutTradeLicenseNumberCorporate.setEnabled(enabled);
        inputLayoutEnglishTradeNameCorporate.setEnabled(enabled);
        inputLayoutArabicTradeNameCorporate.setEnabled(enabled);
        etUserNameCorporate.setEnabled(enabled);
        etEmailCorporate.setEnabled(enabled);
        etMobileCorporate.setEnabled(enabled);
        etCompanyNameCorporate.setEnabled(enabled);
        etTradeLicenseNumberCorporate.setEnabled(enabled);
        etEnglishTradeNameCorporate.setEnabled(enabled);
        etArabicTradeNameCorporate.setEnabled(enabled);

        chkCompany.setEnabled(enabled);
        chkAgent.setEnabled(enabled);
        chkMop.setEnabled(enabled);
        chkOrganizer.setEnabled(enabled);
        chkSponser.setEnabled(enabled);

        imgAttach.setEnabled(enabled);
        imgAttachCancel.setEnabled(enabled);
    }

    /**
     * Shows the rejected file's name next to the type error, so the user can see which file was
     * refused.
     */
    @Override
    public void fileExtensionError(String fileName) {
        rlFileNameContainer.setVisibility(View.VISIBLE);
        filename.setVisibility(View.VISIBLE);
        filename.setText(fileName);
        txtTradeLicenseCopyTypeError.setVisibility(View.VISIBLE);
        txtTradeLicenseCopyError.setVisibility(View.GONE);
    }

    /**
     * Shows the missing-file message and hides the wrong-type message; the size label is left as
     * it is.
     */
    @Override
    public void fileNotAttachedError() {
        txtTradeLicenseCopyError.setVisibility(View.VISIBLE);
        txtTradeLicenseCopyTypeError.setVisibility(View.GONE);
    }

    /**
     * Of the three file labels, only the size error stays visible, and the offending file name is
     * shown beside it.
     */
    @Override
    public void fileSizeError(String fileName) {
        rlFileNameContainer.setVisibility(View.VISIBLE);
        filename.setVisibility(View.VISIBLE);
        filename.setText(fileName);
        txtTradeLicenseCopyError.setVisibility(View.GONE);
        txtTradeLicenseCopySizeError.setVisibility(View.VISIBLE);
        txtTradeLicenseCopyTypeError.setVisibility(View.GONE);
    }

    /**
     * Sets and shows the name but does not change the name row's visibility; showFileContainer
     * handles that row and the cancel icon.
     */
    @Override
    public void fileUploadedSuccessfully(String fileName) {
        filename.setText(fileName);
        filename.setVisibility(View.VISIBLE);
        txtTradeLicenseCopyTypeError.setVisibility(View.GONE);
        txtTradeLicenseCopyError.setVisibility(View.GONE);
    }

    /**
     * The OK handler shared by every dialog from showDialog. What happens depends on the stored
     * state, not on which dialog was clicked. For example, onRegisterCompanySuccess stores
     * CORPORATE_SUCCESS, so OK leads to corporateRegisterSuccess and then the login screen.
     * NO_DIALOGS has no case and only closes the dialog. The state is reset at the end so the next
     * dialog cannot repeat this outcome.
     */
    @Override
    public void handleDialogStatus(DialogInterface dialog) {
        dialog.cancel();
        switch (registerPresenter.getShowDialogsStates()) {
            case INDIVIDUAL_SUCCESS:
                individualRegisterSuccess(dialog);
                break;
            case CORPORATE_SUCCESS:
                corporateRegisterSuccess(dialog);
                break;
            case REGISTRATION_FAILED:
                dialog.cancel();
                break;
            case DELETE_FILE:
                deleteFile();
                break;
        }
        registerPresenter.setShowDialogsStates(ShowDialogsStates.NO_DIALOGS);
    }

    /**
     * Handles the gallery result (request code 1). It turns the content Uri into a file path by
     * reading the MediaStore DATA column, then checks that the file exists and that write-storage
     * permission is granted. With permission it calls prepareAttachedFile; otherwise it requests
     * permission with code 2, which onRequestPermissionsResult answers by reopening the upload
     * dialog.
     */
    @Override
    public void handleSelectedImage(Uri tradeLicenseImageUri) {
        registerPresenter.setDialogShown(false);
        registerPresenter.setUri(tradeLicenseImageUri);
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // The query asks for just the one column named in filePathColumn, with no selection and no
        // sort order.
        Cursor cursor = getContentResolver().query(registerPresenter.getUri(), filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // An empty cursor makes moveToFirst false, and a missing column gives index -1. Either
            // case yields a null path and an early return, leaving the presenter's file unchanged.
            String imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // The cursor is closed before the null check, so the early return does not leave it
            // open.
            cursor.close();
            if (imagePath == null) {
                return;
            }
            registerPresenter.setFile(new File(imagePath));
        }

        if (registerPresenter.getFile().exists()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                registerPresenter.prepareAttachedFile();
            } else {
                ActivityCompat.requestPermissions(RegisterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }

    /**
     * The path comes from the picker result under request code 0. Unlike the image path, it is not
     * checked with exists() before the permission check. The permission request uses code 0, and
     * onRequestPermissionsResult acts only on code 2.
     */
    @Override
    public void handleSelectedPDF(String pdfPath) {

        registerPresenter.setFile(new File(pdfPath));
        registerPresenter.setDialogShown(false);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            registerPresenter.prepareAttachedFile();
        } else {
            ActivityCompat.requestPermissions(RegisterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void hideMopProviderError() {
        txtMopTypeError.setVisibility(View.GONE);
    }

    @Override
    public void hideNationalityError() {
        txtNationalityError.setVisibility(View.GONE);
    }

    /**
     * Clears the loading flag before hiding the overlay and unlocking the form. This reverses
     * showProgress step by step.
     */
    @Override
    public void hideProgress() {
        registerPresenter.setLoading(false);
        frmProgressBarHolder.setVisibility(View.GONE);
        enableDisableViews(true);
    }

    @Override
    public void individualRegisterSuccess(DialogInterface dialog) {
        dialog.cancel();
        startValidateOTPActivity();
    }

    /**
     * Must run after the presenter exists, because the spinner adapters take their first lists
     * from it and the two trade-name filters call into it. Layout lookups come before any
     * configuration, and setListeners relies on every field assigned here.
     */
    @Override
    protected void initViews() {
        txtToolBarTitle = findViewById(R.id.txtToolBarTitle);
        toolbar = findViewById(R.id.toolbar);
        scrlRegister = findViewById(R.id.scrlRegister);
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);
        rlFileNameContainer = findViewById(R.id.rlFileNameContainer);
        LinearLayoutIndividual = findViewById(R.id.LinearLayoutIndividual);
        LinearLayoutCorporate = findViewById(R.id.LinearLayoutCorporate);

        txtDataError = findViewById(R.id.txt_data_error);
        txtMopTypeError = findViewById(R.id.mop_type_error);
        txtNationalityError = findViewById(R.id.Nationality_error);
        txtTradeLicenseCopyError = findViewById(R.id.Trade_License_Copy_error);
        txtCorporateTypeError = findViewById(R.id.Corporate_type_error);
        txtTradeLicenseCopyTypeError = findViewById(R.id.Trade_License_Copy_type_error);
        txtTradeLicenseCopySizeError = findViewById(R.id.Trade_License_Copy_size_error);
        txtDateOfBirth = findViewById(R.id.txt_data);

        btnRegister = findViewById(R.id.button_register);

        inputLayoutUserName = findViewById(R.id.tin_user_name);
        inputLayoutPassword = findViewById(R.id.tin_userpassword);
        inputLayoutConfirmPassword = findViewById(R.id.tin_confirm_password);
        inputLayoutEmail = findViewById(R.id.tin_email);
        inputLayoutUserMobile = findViewById(R.id.tin_user_mobile);
        etUserName = findViewById(R.id.edittext_user_name);
        etUserPassword = findViewById(R.id.edittext_userpassword);
        etConfirmPassword = findViewById(R.id.edittext_confirm_password);
        etEmail = findViewById(R.id.edittext_email);
        etMobile = findViewById(R.id.edittext_mobile);

        etUserPasswordCorporate = findViewById(R.id.edittext_userpassword_corporate);
        inputLayoutUserMobileCorporate = findViewById(R.id.tin_user_mobile_corporate);
        etConfirmPasswordCorporate = findViewById(R.id.edittext_confirm_password_corporate);
        inputLayoutPasswordCorporate = findViewById(R.id.tin_userpassword_corporate);
        inputLayoutConfirmPasswordCorporate = findViewById(R.id.tin_confirm_password_corporate);
        inputLayoutUserNameCorporate = findViewById(R.id.tin_user_name_corporate);
        inputLayoutEmailCorporate = findViewById(R.id.tin_email_corporate);
        inputLayoutCompanyNameCorporate = findViewById(R.id.tin_user_company_name_corporate);
        inputLayoutCompanyNameCorporate = findViewById(R.id.tin_user_company_name_corporate);
        inputLayoutTradeLicenseNumberCorporate = findViewById(R.id.tin_user_trade_license_number_corporate);
        inputLayoutEnglishTradeNameCorporate = findViewById(R.id.tin_english_trade_Name_corporate);
        inputLayoutArabicTradeNameCorporate = findViewById(R.id.tin_arabic_trade_Name_corporate);
        etUserNameCorporate = findViewById(R.id.edittext_user_name_corporate);
        etEmailCorporate = findViewById(R.id.edittext_email_corporate);
        etCompanyNameCorporate = findViewById(R.id.edittext_company_name_corporate);
        etTradeLicenseNumberCorporate = findViewById(R.id.edittext_trade_license_number_corporate);
        etMobileCorporate = findViewById(R.id.edittext_mobile_corporate);

        etEnglishTradeNameCorporate = findViewById(R.id.edittext_english_trade_Name_corporate);
        // Each filter replaces the inserted text with whatever the presenter's filter returns for
        // it, so the English and Arabic trade-name fields accept only what those methods let
        // through.
        etEnglishTradeNameCorporate.setFilters(new InputFilter[]{englishInputFilter});
        etArabicTradeNameCorporate = findViewById(R.id.edittext_arabic_trade_Name_corporate);
        etArabicTradeNameCorporate.setFilters(new InputFilter[]{arabicInputFilter});

        chkCompany = findViewById(R.id.chk_Company);
        chkAgent = findViewById(R.id.chk_Agent);
        chkMop = findViewById(R.id.chk_MOPs_Provider);
        chkOrganizer = findViewById(R.id.chk_Organizer);
        chkSponser = findViewById(R.id.chk_Sponsor);

        imgAttach = findViewById(R.id.imge_attach);
        mySpinnerMop = findViewById(R.id.spinner_MOPs_Provider);
        // Stays disabled until a click on chkMop enables it through onMopCheckClicked.
        mySpinnerMop.setEnabled(false);

        // This first adapter uses the one-line dropdown layout. setMopProviderAdapterValues later
        // replaces it with one built on the spinner dropdown layout.
        mySpinnerMop.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, registerPresenter.getMopproviderlist()));
        mySpinnerNationality = findViewById(R.id.spinnerNationality);
        // No selection listener is attached here. setNationalAdapterValues adds it together with
        // the adapter it installs.
        mySpinnerNationality.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, registerPresenter.getNationalist()));
        filename = findViewById(R.id.testfilename);
        imgAttachCancel = findViewById(R.id.imge_attach_cancel);
        // setSingleLine changes the input type, so the password transformation is applied after it
        // to keep the text masked.
        etUserPassword.setSingleLine();
        etUserPassword.setTransformationMethod(new PasswordTransformationMethod());

        etConfirmPassword.setSingleLine();
        etConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());

        etUserPasswordCorporate.setSingleLine();
        etUserPasswordCorporate.setTransformationMethod(new PasswordTransformationMethod());

        etConfirmPasswordCorporate.setSingleLine();
        etConfirmPasswordCorporate.setTransformationMethod(new PasswordTransformationMethod());
        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to stop the value
        // being scaled a second time.
        txtDateOfBirth.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontXLarge));
    }

    @Override
    protected void logScreenName() {

    }

    /**
     * Shows the MOP-provider error and hides the company-type error and the three file errors.
     */
    @Override
    public void mopProviderCheckFail() {

        txtTradeLicenseCopyError.setVisibility(View.GONE);
        txtCorporateTypeError.setVisibility(View.GONE);
        txtMopTypeError.setVisibility(View.VISIBLE);
        txtTradeLicenseCopySizeError.setVisibility(View.GONE);
        txtTradeLicenseCopyTypeError.setVisibility(View.GONE);
    }

    /**
     * There are three sources of results. The login and OTP screens return under the codes the
     * caller passed in, and a RESULT_OK from either is passed on unchanged to this activity's own
     * caller before it finishes. Request code 0 carries a picked file path and code 1 a gallery
     * image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        if (requestCode == registerPresenter.getLoginCode() || requestCode == registerPresenter.getValidateCode()) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else if (requestCode == 0) {
            // A missing or empty result_file_path extra is ignored, so handleSelectedPDF never
            // builds a File from an empty path.
            if (resultCode == RESULT_OK && returnedIntent != null && !TextUtils.isEmpty(returnedIntent.getStringExtra("result_file_path"))) {
                handleSelectedPDF(returnedIntent.getStringExtra("result_file_path"));
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK && returnedIntent != null) {
                // A gallery result without data is ignored, so handleSelectedImage always receives
                // a non-null Uri.
                if (returnedIntent.getData() != null) {
                    Uri tradeLicenseImageUri = returnedIntent.getData();
                    handleSelectedImage(tradeLicenseImageUri);
                }
            }
        }
    }

    /**
     * On focus loss, the field text is stored in the presenter first, and the stored copy is then
     * validated. The key arabicTradeNameField tells displayValidationError and disableError which
     * layout to update.
     */
    @Override
    public void onArabicTradeLicenseFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setArabicTradeNameCorporate(etArabicTradeNameCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getArabicTradeNameCorporate(), getString(R.string.validate_CompanyArabicTradeNameCorporate), RegisterPresenter.arabicTradeNameField);
        }
    }

    /**
     * The picked date comes back through onDateSet, which this activity implements as
     * DatePickerFragment.DateSetter.
     */
    @Override
    public void onBirthDateClicked() {
        DatePickerFragment dialog = new DatePickerFragment();
        dialog.show(getFragmentManager(), "datePicker");
    }

    /**
     * Same store-then-validate order as the other focus handlers, here with the required-field
     * check for the company name.
     */
    @Override
    public void onCompanyNameCorporateFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setCompanyNameCorporate(etCompanyNameCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getCompanyNameCorporate(), getString(R.string.validate_companyname), RegisterPresenter.companyNameField);
        }
    }

    /**
     * Only the confirm value is stored and validated here. Comparing it with the corporate
     * password is left to the presenter's validateConfirmPassword.
     */
    @Override
    public void onConfirmPassCorporateFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setConfirmPasswordCorporate(etConfirmPasswordCorporate.getText().toString());

            registerPresenter.validateConfirmPassword(registerPresenter.getConfirmPasswordCorporate(), getString(R.string.validate_password_confirm), RegisterPresenter.confirmPasswordCorporateField);
        }
    }

    /**
     * Individual-form version of the confirm-password check, keyed with confirmPasswordField.
     */
    @Override
    public void onConfirmPassFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setConfirmPassword(etConfirmPassword.getText().toString());

            registerPresenter.validateConfirmPassword(registerPresenter.getConfirmPassword(), getString(R.string.validate_password_confirm), RegisterPresenter.confirmPasswordField);
        }
    }

    /**
     * Order matters here. The layout is inflated before any findViewById, and context and the
     * presenter are set before initViews, which reads both. The three code defaults are the
     * sentinels that startLoginActivity and startValidateOTPActivity test, and registerKey
     * defaults to 1. The help screen opens only on a fresh start; after recreation, restoreState
     * runs instead of loading the dropdowns again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        int registerKey = getIntent().getIntExtra("registerKey", 1);
        int registerCode = getIntent().getIntExtra("REGISTER_CODE_KEY", -200);
        int validateCode = getIntent().getIntExtra("VALIDATE_CODE_KEY", -600);
        int loginCode = getIntent().getIntExtra("LOGIN_CODE_KEY", -100);
        int language = Helpers.getCurrentLanguage(this);
        // The presenter receives this activity twice, once as context and once as view, together
        // with every value read from the intent and the current language.
        registerPresenter = new RegisterPresenter(this, this, ViewModelProviders.of(this).get(RegisterViewModel.class), registerKey, registerCode, validateCode, loginCode, language);
        FirebaseAnalytics.getInstance(this);
        initViews();
        showViews();
        setToolbar(toolbar, "", true, false);
        registerPresenter.handleTypeTitle();
        setListeners();
        if (savedInstanceState != null) {
            registerPresenter.restoreState();
        } else {
            registerPresenter.loadDropdownData();
            startRegistrationHelpScreen();
        }
    }

    /**
     * Adding 1 maps a zero-based month index to its calendar number, and no zero padding is added.
     * For example, month 0 and day 5 give "1/5/" followed by the year. The value is stored, shown,
     * and then validated.
     */
    @Override
    public void onDateSet(int year, int month, int day) {
        registerPresenter.setBirthDate(String.format("%s/%s/%s", String.valueOf(month + 1), String.valueOf(day), String.valueOf(year)));
        updateDateBirthValue();
        registerPresenter.validateBirthDate();
    }

    /**
     * An early return on gaining focus, so only leaving the corporate email field triggers the
     * email check.
     */
    @Override
    public void onEmailCorporateFocusChanged(boolean hasFocus) {
        if (hasFocus) return;
        registerPresenter.setEmailCorporate(etEmailCorporate.getText().toString());
        registerPresenter.validateEmail(registerPresenter.getEmailCorporate(), getString(R.string.validate_email), RegisterPresenter.emailCorporateField);
    }

    @Override
    public void onEnglishTradeLicenseFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setEnglishTradeNameCorporate(etEnglishTradeNameCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getEnglishTradeNameCorporate(), getString(R.string.validate_CompanyEnglishTradeNameCorporate), RegisterPresenter.englishTradeNameField);
        }
    }

    /**
     * Request code 1 is the one onActivityResult sends to handleSelectedImage.
     */
    @Override
    public void onGalleryClicked() {
        Intent galleryImageIntent = UploadHelper.getGalleryIntent();
        startActivityForResult(galleryImageIntent, 1);
    }

    /**
     * The state must be set before showDialog, because showDialog reads it to decide whether to
     * add the cancel button.
     */
    @Override
    public void onImageAttachedCancelClicked() {
        registerPresenter.setShowDialogsStates(ShowDialogsStates.DELETE_FILE);
        showDialog(getString(R.string.delete_file));
    }

    /**
     * The flag is set before the picker opens, and it is cleared when a file comes back or the
     * upload dialog is cancelled.
     */
    @Override
    public void onImageAttachedClicked() {
        registerPresenter.setDialogShown(true);
        UploadHelper.checkPermissionsAndOpenFilePicker(this, pdfClickListener, galleryClickListener, null);
    }

    /**
     * One listener is shared by all dialogs. The stored dialog state, not the dialog instance,
     * decides what OK does.
     */
    private DialogInterface.OnClickListener dialogPositiveClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            handleDialogStatus(dialog);
        }
    };

    /**
     * The MOP choice is validated together with the checkbox state, so the presenter can treat the
     * spinner as mattering only while chkMop is checked.
     */
    @Override
    public void onItemMopProvidersSelected(int position) {
        registerPresenter.setPositionMopProviders(position);
        registerPresenter.validateMopProvider(chkMop.isChecked(), registerPresenter.getPositionMopProviders());
    }

    /**
     * Stores the label of the chosen item, not its position. setDataForCorporate stores both.
     */
    @Override
    public void onItemNationalitySelected() {
        registerPresenter.setSelectednationality(mySpinnerNationality.getSelectedItem().toString());
        registerPresenter.validateNationality(registerPresenter.getSelectednationality());
    }

    /**
     * Individual email check on focus loss, keyed with emailField.
     */
    @Override
    public void onMailFocusChanged(boolean hasFocus) {
        if (hasFocus) return;
        registerPresenter.setUserEmail(etEmail.getText().toString());
        registerPresenter.validateEmail(registerPresenter.getUserEmail(), getString(R.string.validate_email), RegisterPresenter.emailField);
    }

    /**
     * Passes the field text straight to validateMobile rather than the presenter getter; it is the
     * same string that was just stored.
     */
    @Override
    public void onMobileCorporateFocusChanged(boolean hasFocus) {
        if (hasFocus) return;
        registerPresenter.setMobileCorporate(etMobileCorporate.getText().toString());
        registerPresenter.validateMobile(etMobileCorporate.getText().toString(), getString(R.string.MobileEmpty), RegisterPresenter.mobileCorporateField);
    }

    /**
     * Individual mobile check on focus loss, with the MobileEmpty string as its message.
     */
    @Override
    public void onMobileFocusChanged(boolean hasFocus) {
        if (hasFocus) return;
        registerPresenter.setUserMobile(etMobile.getText().toString());
        registerPresenter.validateMobile(registerPresenter.getUserMobile(), getString(R.string.MobileEmpty), RegisterPresenter.mobileField);
    }

    /**
     * The spinner's enabled state follows the checkbox after each click.
     */
    @Override
    public void onMopCheckClicked(boolean isChecked) {
        mySpinnerMop.setEnabled(isChecked);
    }

    /**
     * The corporate password is validated by validatePassword, not validateRequired, under
     * passwordCorporateField.
     */
    @Override
    public void onPasswordCorporateFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setPasswordCorporate(etUserPasswordCorporate.getText().toString());
            registerPresenter.validatePassword(registerPresenter.getPasswordCorporate(), getString(R.string.validate_password), RegisterPresenter.passwordCorporateField);
        }
    }

    /**
     * Individual password check on focus loss, keyed with passwordField.
     */
    @Override
    public void onPasswordFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setUserPassword(etUserPassword.getText().toString());
            registerPresenter.validatePassword(registerPresenter.getUserPassword(), getString(R.string.validate_password), RegisterPresenter.passwordField);
        }
    }

    /**
     * Matches the server message to a field by case-sensitive substring and takes the first match.
     * The matched field is cleared, the empty value is stored, and it is validated with the server
     * text as the message, so that text appears on the field. "Password" excludes
     * "ConfirmPassword" so confirm-password messages reach their own branch. For example, a
     * message containing "Email" clears the corporate email. A message that matches no field opens
     * a REGISTRATION_FAILED dialog.
     */
    @Override
    public void onRegisterCompanyError(String response) {
        if (response.contains("UserName")) {
            etUserNameCorporate.getText().clear();
            registerPresenter.setUserNameCorporate(etUserNameCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getUserNameCorporate(), response, RegisterPresenter.userNameCorporateField);
        } else if (response.contains("Email")) {
            etEmailCorporate.getText().clear();
            registerPresenter.setEmailCorporate(etEmailCorporate.getText().toString());
            registerPresenter.validateEmail(registerPresenter.getEmailCorporate(), response, RegisterPresenter.emailCorporateField);
        } else if (response.contains("Mobile")) {
            etMobileCorporate.getText().clear();
            registerPresenter.setMobileCorporate(etMobileCorporate.getText().toString());
            registerPresenter.validateMobile(etMobileCorporate.getText().toString(), response, RegisterPresenter.mobileCorporateField);
        } else if (response.contains("Password") && !response.contains("ConfirmPassword")) {
            etUserPasswordCorporate.getText().clear();
            registerPresenter.setPasswordCorporate(etUserPasswordCorporate.getText().toString());
            registerPresenter.validatePassword(registerPresenter.getPasswordCorporate(), response, RegisterPresenter.passwordCorporateField);
        } else if (response.contains("ConfirmPassword")) {
            etConfirmPasswordCorporate.getText().clear();
            registerPresenter.setConfirmPasswordCorporate(etConfirmPasswordCorporate.getText().toString());
            registerPresenter.validateConfirmPassword(registerPresenter.getConfirmPasswordCorporate(), response, RegisterPresenter.confirmPasswordCorporateField);
        } else if (response.contains("CompanyName")) {
            etCompanyNameCorporate.getText().clear();
            registerPresenter.setCompanyNameCorporate(etCompanyNameCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getCompanyNameCorporate(), response, RegisterPresenter.companyNameField);
        } else if (response.contains("CompanyTradeLicenseNumber")) {
            etTradeLicenseNumberCorporate.getText().clear();
            registerPresenter.setTradeLicenseNumberCorporate(etTradeLicenseNumberCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getTradeLicenseNumberCorporate(), response, RegisterPresenter.tradeLicenseField);
        } else if (response.contains("CompanyEnglishTradeName")) {
            etEnglishTradeNameCorporate.getText().clear();
            registerPresenter.setEnglishTradeNameCorporate(etEnglishTradeNameCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getEnglishTradeNameCorporate(), response, RegisterPresenter.englishTradeNameField);
        } else if (response.contains("CompanyArabicTradeName")) {
            etArabicTradeNameCorporate.getText().clear();
            registerPresenter.setArabicTradeNameCorporate(etArabicTradeNameCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getArabicTradeNameCorporate(), response, RegisterPresenter.arabicTradeNameField);
        } else {
            registerPresenter.setShowDialogsStates(ShowDialogsStates.REGISTRATION_FAILED);
            showDialog(response);
        }
    }

    @Override
    public void onRegisterCompanySuccess(String response) {
        registerPresenter.setShowDialogsStates(ShowDialogsStates.CORPORATE_SUCCESS);
        showDialog(response);
        logFirebaseTrackEvent("corporate");
    }

    /**
     * Same substring routing for the individual form, using lower-case keys. "password" is tested
     * before "name", so a message containing both clears the password. "name" also matches any
     * longer word containing it. Birthday messages show a toast and clear the stored date. Mobile
     * messages show a toast and also mark the field.
     */
    @Override
    public void onRegisterIndividualError(String response) {
        if (response.contains("password")) {
            etUserPassword.getText().clear();
            registerPresenter.setUserPassword(etUserPassword.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getUserPassword(), response, RegisterPresenter.passwordField);
        } else if (response.contains("name")) {
            etUserName.getText().clear();
            registerPresenter.setUserName(etUserName.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getUserName(), response, RegisterPresenter.userNameField);
        } else if (response.contains("Birthday")) {
            showToast(response);
            registerPresenter.setBirthDate("");
            registerPresenter.validateBirthDate();
        } else if (response.contains("email")) {
            etEmail.getText().clear();
            registerPresenter.setUserEmail(etEmail.getText().toString());
            registerPresenter.validateEmail(registerPresenter.getUserEmail(), response, RegisterPresenter.emailField);
        } else if (response.contains("mobile")) {
            showToast(response);
            etMobile.getText().clear();
            registerPresenter.setUserMobile(etMobile.getText().toString());
            registerPresenter.validateMobile(registerPresenter.getUserMobile(), response, RegisterPresenter.mobileField);
        } else {
            registerPresenter.setShowDialogsStates(ShowDialogsStates.REGISTRATION_FAILED);
            showDialog(response);
        }
    }

    /**
     * The state is set before the dialog, so OK leads to individualRegisterSuccess and the OTP
     * screen.
     */
    @Override
    public void onRegisterIndividualSuccess(String response) {
        registerPresenter.setShowDialogsStates(ShowDialogsStates.INDIVIDUAL_SUCCESS);
        showDialog(response);
        logFirebaseTrackEvent("individual");
    }

    /**
     * Only a grant under code 2 is acted on, the one handleSelectedImage requests. It reopens the
     * upload dialog rather than attaching the file directly.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 2) {
            UploadHelper.startDialog(context, null);
        }
    }

    /**
     * Any request still running is cancelled when the screen is destroyed, so requests keep
     * running while another activity such as the help screen covers it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerPresenter != null) {
            registerPresenter.cancelRequests();
        }
    }

    /**
     * Required-field check for the trade licence number on focus loss.
     */
    @Override
    public void onTradeLicenseCompanyFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setTradeLicenseNumberCorporate(etTradeLicenseNumberCorporate.getText().toString());
            registerPresenter.validateRequired(registerPresenter.getTradeLicenseNumberCorporate(), getString(R.string.validate_CompanyTradeLicenseNumber), RegisterPresenter.tradeLicenseField);
        }
    }

    /**
     * Corporate user names go through validateUserName, not validateRequired.
     */
    @Override
    public void onUsernameCorporateFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setUserNameCorporate(etUserNameCorporate.getText().toString());
            registerPresenter.validateUserName(registerPresenter.getUserNameCorporate(), getString(R.string.validate_user_name), RegisterPresenter.userNameCorporateField);
        }
    }

    /**
     * Individual user-name check on focus loss, keyed with userNameField.
     */
    @Override
    public void onUsernameFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            registerPresenter.setUserName(etUserName.getText().toString());
            registerPresenter.validateUserName(registerPresenter.getUserName(), getString(R.string.validate_user_name), RegisterPresenter.userNameField);
        }
    }

    /**
     * Makes the same picker call as onImageAttachedClicked but leaves the dialog-shown flag
     * unchanged.
     */
    @Override
    public void pickFileWhenDialogShown() {
        UploadHelper.checkPermissionsAndOpenFilePicker(this, pdfClickListener, galleryClickListener, null);
    }

    /**
     * Sets the corporate title and moves focus into the corporate user-name field.
     */
    @Override
    public void setCorporateTitle() {
        txtToolBarTitle.setText(getResources().getString(R.string.coorporateRegistration));
        inputLayoutUserNameCorporate.requestFocus();
    }

    /**
     * Copies every corporate input into the presenter before submission, so values typed without a
     * focus change are included. Each checkbox becomes 1 or 0; for example, Company and MOP
     * checked give 1 for companyType and MOPsProvider and 0 for the other three. Nationality is
     * stored both as label and as position.
     */
    @Override
    public void setDataForCorporate() {
        registerPresenter.setUserNameCorporate(etUserNameCorporate.getText().toString());
        registerPresenter.setMobileCorporate(etMobileCorporate.getText().toString());
        registerPresenter.setEmailCorporate(etEmailCorporate.getText().toString());
        registerPresenter.setPasswordCorporate(etUserPasswordCorporate.getText().toString());
        registerPresenter.setConfirmPasswordCorporate(etConfirmPasswordCorporate.getText().toString());
        registerPresenter.setTradeLicenseNumberCorporate(etTradeLicenseNumberCorporate.getText().toString());
        registerPresenter.setEnglishTradeNameCorporate(etEnglishTradeNameCorporate.getText().toString());
        registerPresenter.setArabicTradeNameCorporate(etArabicTradeNameCorporate.getText().toString());
        registerPresenter.setCompanyNameCorporate(etCompanyNameCorporate.getText().toString());
        registerPresenter.setCompanyType(chkCompany.isChecked() ? 1 : 0);
        registerPresenter.setCompanyTypeAgent(chkAgent.isChecked() ? 1 : 0);
        registerPresenter.setCompanyTypeSponsor(chkSponser.isChecked() ? 1 : 0);
        registerPresenter.setCompanyTypeOrganizer(chkOrganizer.isChecked() ? 1 : 0);
        registerPresenter.setCompanyTypeMOPsProvider(chkMop.isChecked() ? 1 : 0);
        registerPresenter.setSelectednationality(mySpinnerNationality.getSelectedItem().toString());
        registerPresenter.setPositionNationality(mySpinnerNationality.getSelectedItemPosition());

    }

    /**
     * The birth date is not copied here because onDateSet already stores it in the presenter.
     */
    @Override
    public void setDataForIndividual() {
        registerPresenter.setUserName(etUserName.getText().toString());
        registerPresenter.setUserEmail(etEmail.getText().toString());
        registerPresenter.setUserMobile(etMobile.getText().toString());
        registerPresenter.setUserPassword(etUserPassword.getText().toString());
        registerPresenter.setConfirmPassword(etConfirmPassword.getText().toString());
    }

    /**
     * Sets the individual title and moves focus into the individual user-name field.
     */
    @Override
    public void setIndividualTitle() {
        txtToolBarTitle.setText(getResources().getString(R.string.individualRegistration));
        inputLayoutUserName.requestFocus();
    }

    /**
     * Must run after initViews has assigned every widget. chkMop gets two listeners: the click
     * listener toggles the spinner, and the checked-change listener revalidates the company types.
     * The nationality spinner's listener is attached in setNationalAdapterValues instead.
     */
    @Override
    protected void setListeners() {
        txtDateOfBirth.setOnClickListener(txtDataClickListener);
        btnRegister.setOnClickListener(btnRegisterClickListener);
        chkMop.setOnClickListener(chkMopClickListener);
        imgAttachCancel.setOnClickListener(imgAttachCancelClickListener);
        etConfirmPassword.setOnFocusChangeListener(confirmPasswordFocusListener);
        etUserName.setOnFocusChangeListener(userNameFocusListener);
        etUserPassword.setOnFocusChangeListener(passwordFocusListener);
        etEmail.setOnFocusChangeListener(mailFocusListener);
        etMobile.setOnFocusChangeListener(mobileFocusListener);
        etUserPasswordCorporate.setOnFocusChangeListener(PasswordCorporateFocusListener);
        etConfirmPasswordCorporate.setOnFocusChangeListener(confirmPasswordCorporateFocusListener);
        etUserNameCorporate.setOnFocusChangeListener(usernameCorporateFocusListener);
        etEmailCorporate.setOnFocusChangeListener(emailCorporateFocusListener);
        etCompanyNameCorporate.setOnFocusChangeListener(companyNameCorporateFocusListener);
        etTradeLicenseNumberCorporate.setOnFocusChangeListener(tradeLicenseCorporateFocusListener);
        etMobileCorporate.setOnFocusChangeListener(mobileCorporateFocusListener);
        etEnglishTradeNameCorporate.setOnFocusChangeListener(englishTradeNameCorporateFocusListener);
        etArabicTradeNameCorporate.setOnFocusChangeListener(arabicTradeNameCorporateFocusListener);
        imgAttach.setOnClickListener(onImageAttachedClicked);
        chkCompany.setOnCheckedChangeListener(chkChangedListener);
        chkSponser.setOnCheckedChangeListener(chkChangedListener);
        chkOrganizer.setOnCheckedChangeListener(chkChangedListener);
        chkAgent.setOnCheckedChangeListener(chkChangedListener);
        chkMop.setOnCheckedChangeListener(chkChangedListener);
        mySpinnerMop.setOnItemSelectedListener(mySpinnerMopItemSelectedListener);
    }

    /**
     * Replaces the MOP spinner's adapter with a new list, which resets its selection.
     */
    @Override
    public void setMopProviderAdapterValues(ArrayList<String> mopproviderlist) {
        mySpinnerMop.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mopproviderlist));
    }

    /**
     * The listener is attached after the adapter, and the adapter then fires an initial selection.
     */
    @Override
    public void setNationalAdapterValues(ArrayList<String> nationalist) {
        mySpinnerNationality.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, nationalist));
        mySpinnerNationality.setOnItemSelectedListener(mySpinnerNationalityItemSelectedListener);
    }

    /**
     * One flag drives both showing and hiding the date error.
     */
    @Override
    public void showBirthDateError(boolean invalid) {
        txtDataError.setVisibility(invalid ? View.VISIBLE : View.GONE);
    }


    /**
     * The message is also stored in the presenter. The dialog cannot be dismissed by back or
     * outside taps, so it closes only through its buttons, and OK always runs handleDialogStatus.
     * A cancel button is added only for DELETE_FILE; it resets the state and keeps the attached
     * file.
     */
    @Override
    public void showDialog(String msg) {
        registerPresenter.setDialogMessage(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
        builder.setMessage(msg);
        builder.setCancelable(false);

        builder.setPositiveButton(
                R.string.ok,
                dialogPositiveClickListener);

        if (registerPresenter.getShowDialogsStates() == ShowDialogsStates.DELETE_FILE) {
            builder.setNegativeButton(R.string.tocancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    registerPresenter.setShowDialogsStates(ShowDialogsStates.NO_DIALOGS);
                }
            });
        }

        builder.show();

    }

    /**
     * Error display is enabled before the styled message from Utilities is set.
     */
    @Override
    public void showErrorOnField(String errorMessage, TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(Utilities.createInputLayoutErrorStyle(context, errorMessage));
    }

    /**
     * Shows the name row and the cancel icon together.
     */
    @Override
    public void showFileContainer() {
        imgAttachCancel.setVisibility(View.VISIBLE);
        rlFileNameContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the nationality error and hides all three trade-licence file errors.
     */
    @Override
    public void showNationalityError() {
        txtNationalityError.setVisibility(View.VISIBLE);
        txtTradeLicenseCopyError.setVisibility(View.GONE);
        txtTradeLicenseCopySizeError.setVisibility(View.GONE);
        txtTradeLicenseCopyTypeError.setVisibility(View.GONE);
    }

    /**
     * Sets the loading flag, shows the overlay and locks the form, in the reverse order of
     * hideProgress.
     */
    @Override
    public void showProgress() {
        registerPresenter.setLoading(true);
        frmProgressBarHolder.setVisibility(View.VISIBLE);
        enableDisableViews(false);
    }

    @Override
    public void showProgress(boolean shouldShow) {

    }

    /**
     * Short toast anchored to this activity.
     */
    @Override
    public void showToast(String msg) {
        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the layout for the presenter's type is made visible; the other keeps the visibility set
     * in the layout file.
     */
    @Override
    public void showViews() {
        LinearLayout layoutToShow = registerPresenter.isCorporateType() ? LinearLayoutCorporate : LinearLayoutIndividual;
        layoutToShow.setVisibility(View.VISIBLE);
    }

    /**
     * The -100 and -200 values are onCreate's defaults, meaning the caller passed no codes, so
     * login opens normally. Otherwise the login code is forwarded and used as the request code.
     * For example, with login code 5 and register code 3, login starts for result 5, and a
     * RESULT_OK there makes onActivityResult finish this screen with RESULT_OK.
     */
    @Override
    public void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        if (registerPresenter.getLoginCode() == -100 || registerPresenter.getRegisterCode() == -200)
            startActivity(intent);
        else {
            intent.putExtra("LOGIN_CODE_KEY", registerPresenter.getLoginCode());
            startActivityForResult(intent, registerPresenter.getLoginCode());
        }
    }

    /**
     * Fields are copied before submitting so the presenter sees the current text.
     */
    @Override
    public void startRegisterCorporate() {
        setDataForCorporate();
        registerPresenter.submitCorporateRegistration();
    }

    /**
     * Same copy-then-submit order for the individual form.
     */
    @Override
    public void startRegisterIndividual() {
        setDataForIndividual();
        registerPresenter.submitIndividualRegistration();
    }

    /**
     * Shown once on a fresh start, for the presenter's selected type.
     */
    @Override
    public void startRegistrationHelpScreen() {
        ActivityRegistrationHelp.startActivity(this, registerPresenter.getSelectedType());
    }

    /**
     * Passes the individual user name and mobile from the presenter. The -600 and -200 sentinels
     * decide between a plain start and a start-for-result, as in startLoginActivity.
     */
    @Override
    public void startValidateOTPActivity() {
        Intent intent = new Intent(this, ValidateOTPActivity.class);
        intent.putExtra("username", registerPresenter.getUserName());
        intent.putExtra("Mobile", registerPresenter.getUserMobile());
        if (registerPresenter.getValidateCode() == -600 || registerPresenter.getRegisterCode() == -200)
            startActivity(intent);
        else {
            intent.putExtra("VALIDATE_CODE_KEY", registerPresenter.getValidateCode());
            startActivityForResult(intent, registerPresenter.getValidateCode());
        }
    }

    /**
     * Shows the birth date exactly as stored in the presenter.
     */
    @Override
    public void updateDateBirthValue() {
        txtDateOfBirth.setText(registerPresenter.getBirthDate());
    }

    /**
     * Tells handleDialogStatus what the open dialog's OK should do. NO_DIALOGS means no pending
     * outcome.
     */
    public enum ShowDialogsStates {

        INDIVIDUAL_SUCCESS, CORPORATE_SUCCESS, REGISTRATION_FAILED, DELETE_FILE, NO_DIALOGS
    }

    /**
     * The start, end and destination arguments are ignored, so the whole inserted chunk is passed
     * to the presenter's filter.
     */
    private InputFilter englishInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return registerPresenter.filterEnglishInput(source);
        }
    };
    /**
     * The Arabic field's filter works the same way through filterArabicInput.
     */
    private InputFilter arabicInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return registerPresenter.filterArabicInput(source);
        }
    };
    /**
     * These focus listeners only forward hasFocus to the matching handler above, where the logic
     * lives.
     */
    private View.OnFocusChangeListener userNameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onUsernameFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onPasswordFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener confirmPasswordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onConfirmPassFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener mailFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onMailFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener mobileFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onMobileFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener PasswordCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onPasswordCorporateFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener confirmPasswordCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onConfirmPassCorporateFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener usernameCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onUsernameCorporateFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener companyNameCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onCompanyNameCorporateFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener tradeLicenseCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onTradeLicenseCompanyFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener englishTradeNameCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onEnglishTradeLicenseFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener arabicTradeNameCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onArabicTradeLicenseFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener emailCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onEmailCorporateFocusChanged(hasFocus);
        }
    };
    private View.OnFocusChangeListener mobileCorporateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onMobileCorporateFocusChanged(hasFocus);
        }
    };

    /**
     * Attached only to chkMop, so the cast to CheckBox holds.
     */
    private View.OnClickListener chkMopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMopCheckClicked(((CheckBox) v).isChecked());
        }
    };
    private View.OnClickListener imgAttachCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onImageAttachedCancelClicked();
        }
    };
    /**
     * Registration always starts in the presenter, not in this activity.
     */
    private View.OnClickListener btnRegisterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            registerPresenter.startRegistration();
        }
    };
    private View.OnClickListener txtDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBirthDateClicked();
        }
    };
    /**
     * Forwards attach-icon clicks to onImageAttachedClicked.
     */
    private View.OnClickListener onImageAttachedClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onImageAttachedClicked();
        }
    };
    /**
     * Passed to UploadHelper as the gallery choice, and leads to onGalleryClicked.
     */
    private View.OnClickListener galleryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onGalleryClicked();
        }
    };
    /**
     * Passed to UploadHelper as the document choice, and opens its file picker with this activity
     * as host.
     */
    private View.OnClickListener pdfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UploadHelper.openFilePicker(RegisterActivity.this);
        }
    };
    /**
     * Shared by all five boxes. It reads every box each time, so it does not matter which one
     * fired.
     */
    private CompoundButton.OnCheckedChangeListener chkChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            registerPresenter.validateCompanyType(chkCompany.isChecked(), chkSponser.isChecked(), chkOrganizer.isChecked(), chkAgent.isChecked(), chkMop.isChecked());
        }
    };

    // The first selection is fired when the adapter is set, so it is skipped
    private boolean isNationalSelected = false;
    /**
     * Nationality selections are reported only from the second callback onward.
     */
    private AdapterView.OnItemSelectedListener mySpinnerNationalityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            if (isNationalSelected){
                onItemNationalitySelected();
            }
            isNationalSelected = true;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /**
     * Unlike the nationality listener, this one skips nothing, so the spinner's initial selection
     * also reaches validateMopProvider.
     */
    private AdapterView.OnItemSelectedListener mySpinnerMopItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            onItemMopProvidersSelected(pos);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
}
