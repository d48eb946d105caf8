/*
 * Callbacks a registration screen implements, on top of ValidationView, for signing up either an
 * individual or a company. They cover showing and hiding progress and views, focus changes on each
 * field, nationality and MOP provider pickers, birth date entry, image and PDF attachment with
 * their errors, dialogs and toasts, and moving to the OTP, login or help screens. Only signatures
 * are declared here, so this interface fixes no order of calls.
 */
package com.ixnonix.dmca.register;

import android.content.DialogInterface;
import android.net.Uri;

import com.ixnonix.dmca.common.ValidationView;

import java.util.ArrayList;

public interface RegisterView extends ValidationView {
    void showViews();

    void showProgress();

    void hideProgress();

    void startValidateOTPActivity();

    void clearUserPasswords(boolean username);

    void enableDisableViews(boolean username);

    void startLoginActivity();

    void onMopCheckClicked(boolean newState);
     void companyTypeCheckFail();
    void mopProviderCheckFail();
    void deleteFile();

    void onRegisterIndividualSuccess(String message);

    void onRegisterIndividualError(String errorMessage);

    //corporate Registeration
    void onTradeLicenseCompanyFocusChanged(boolean hasFocus);

    /**
     * Each focus handler gets the field's new focus state in hasFocus. The individual and
     * corporate forms have separate handlers for username, mobile, email, password and password
     * confirmation.
     */
    void onCompanyNameCorporateFocusChanged(boolean hasFocus);

    void onEnglishTradeLicenseFocusChanged(boolean hasFocus);

    void onArabicTradeLicenseFocusChanged(boolean hasFocus);

    void onMobileCorporateFocusChanged(boolean hasFocus);

    void onUsernameFocusChanged(boolean hasFocus);

    void onMobileFocusChanged(boolean hasFocus);

    void onMailFocusChanged(boolean hasFocus);

    void onPasswordFocusChanged(boolean hasFocus);

    void onConfirmPassFocusChanged(boolean hasFocus);

    void onUsernameCorporateFocusChanged(boolean hasFocus);

    void onEmailCorporateFocusChanged(boolean hasFocus);

    void onPasswordCorporateFocusChanged(boolean hasFocus);

    void onConfirmPassCorporateFocusChanged(boolean hasFocus);


    void setDataForIndividual();

    void setDataForCorporate();

    void onRegisterCompanySuccess(String message);

    void onRegisterCompanyError(String errorMessage);

    void updateDateBirthValue();

    void onBirthDateClicked();

    //Images
    void onImageAttachedClicked();

    void onGalleryClicked();

    void onImageAttachedCancelClicked();

    void handleSelectedImage(Uri resultUri);

    //companyRegisteration
    void onItemNationalitySelected();

    /**
     * Unlike the nationality callback above, the MOP provider callback receives the chosen
     * position.
     */
    void onItemMopProvidersSelected(int pos);

    void setNationalAdapterValues(ArrayList<String> values);

    void setMopProviderAdapterValues(ArrayList<String> values);

    void hideMopProviderError();

    void showNationalityError();

    void hideNationalityError();

    void startRegisterIndividual();

    void startRegisterCorporate();

    void showBirthDateError(boolean birthDateError);

    //files
    void handleSelectedPDF(String largeFileObjectPath);

    void fileExtensionError(String filePath);

    void fileSizeError(String fileSize);

    void fileNotAttachedError();

    void fileUploadedSuccessfully(String fileName);

    void showFileContainer();

    void pickFileWhenDialogShown();

    void setIndividualTitle();

    void setCorporateTitle();

    void showDialog(String msg);

    /**
     * Dialog callbacks receive the DialogInterface that fired, so the implementation acts on that
     * same dialog.
     */
    void handleDialogStatus(DialogInterface dialog);

    void individualRegisterSuccess(DialogInterface dialogInterface);

    void corporateRegisterSuccess(DialogInterface dialogInterface);

    void showToast(String message);

    void startRegistrationHelpScreen();
    }
