/*
 * Drives the sign-up screen for both individual and corporate accounts, sitting between a view
 * interface and a view model that holds nearly all form state. Setters and getters forward field
 * values into the view model. The submit methods run the field validators, each of which shows or
 * clears its own error on the view, and only when they pass build a JSON body and send it through
 * the shared service helper. Volley listeners hide the progress indicator, parse the server reply,
 * route the outcome back to the view and record the customer type on success. For corporate
 * sign-up, nationality and MOP provider lists are fetched, cached in the view model and turned
 * into dropdown labels whose positions line up with parallel value lists, while restoreState
 * re-applies saved state to the view and resends a registration that was still loading.
 */
package com.ixnonix.dmca.register;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.MopProvider;
import com.ixnonix.dmca.DataModels.MopProviderDataModel;
import com.ixnonix.dmca.DataModels.National;
import com.ixnonix.dmca.DataModels.NationalittyDataModel;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.CorporateRegisterModel;
import com.ixnonix.dmca.DataModels.dto.Requests.IndividualRegisterModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.FileHelper;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * The active form comes from the selected type kept in the view model. A value of 2 selects
 * corporate and any other value selects individual, and most branches below test it through
 * isCorporateType.
 */
public class RegisterPresenter extends BasePresenter {

    /**
     * Outcome of the latest attachment check. prepareAttachedFile sets NO_ERRORS or
     * EXTENSION_ERROR, validateFile sets FILE_NOT_ATTACHED or SIZE_ERROR, and restoreState maps
     * each value back to the matching file message on the view.
     */
    public enum FileAttachmentError {
        NO_ERRORS,
        SIZE_ERROR,
        EXTENSION_ERROR,
        FILE_NOT_ATTACHED
    }

    /**
     * Writes every launch parameter into the view model rather than into fields here, so later
     * reads all go through the view model getters. A new ConnectionDetector and four new dropdown
     * lists are stored as well.
     */
    RegisterPresenter(Context context, RegisterView registerView,
                      RegisterViewModel registerViewModel, int selectedType,
                      int registerCode, int validateCode,
                      int loginCode, int appLang) {

        this.context = context;
        this.registerView = registerView;
        this.registerViewModel = registerViewModel;
        setSelectedType(selectedType);
        setRegisterCode(registerCode);
        setValidateCode(validateCode);
        setLoginCode(loginCode);
        setLanguage(appLang);
        setConnectionDetector(new ConnectionDetector(context));
        setMopproviderlist(new ArrayList<String>());
        setMopproviderValue(new ArrayList<String>());
        setNationalist(new ArrayList<String>());
        setNationalistValue(new ArrayList<String>());
        // Each list gets the prompt string at index 0 before any server data arrives. Label and
        // value lists therefore share the same offset, so a dropdown position can index a value
        // list directly and position 0 means nothing has been chosen.
        getMopproviderlist().add(0, context.getString(R.string.MOPS_company_type));
        getMopproviderValue().add(0, context.getString(R.string.MOPS_company_type));
        getNationalist().add(context.getString(R.string.selectNationality));
        getNationalistValue().add(context.getString(R.string.selectNationality));

    }

    // Corporate Registration fields
    static int
            passwordCorporateField = 0,
            confirmPasswordCorporateField = 1,
            userNameCorporateField = 2,
            companyNameField = 3,
            tradeLicenseField = 4,
            englishTradeNameField = 5,
            arabicTradeNameField = 6,
            mobileCorporateField = 7,
            emailCorporateField = 8,
            companyTypeField = 10;
    // Individual registration fields
    static int
            userNameField = 11,
            passwordField = 12,
            confirmPasswordField = 13,
            emailField = 14,
            mobileField = 15;

    private Context context;
    private RegisterView registerView;
    private RegisterViewModel registerViewModel;
    /**
     * Kept on the presenter, not in the view model. It stays null until a file is prepared or
     * validated, and restoreState shows no file message while it is null.
     */
    private FileAttachmentError fileAttachmentError;

    /**
     * Last request bodies built by the two model builders. The call methods send these fields, so
     * the builder has to run earlier in the same call for the body to reflect current input.
     */
    private String individualRegisterModelJsonString, corporateRegisterModelJsonString;

    /**
     * Sends the corporate registration after an online check. No validation happens here:
     * submitCorporateRegistration validates first, while submitSavedRegistration calls straight
     * in.
     */
    private void callRegisterCorporate() {
        setConnectionDetector(new ConnectionDetector(context));
        if (getConnectionDetector().isConnectingToInternet()) {
            // The null test is also what rebuilds the JSON from the current form and stores it in
            // corporateRegisterModelJsonString, which the request below reads. Dropping this call
            // would send a stale or null body.
            if (getCorporateModelString() != null) {
                // Progress stays visible until one of the two corporate listeners hides it.
                registerView.showProgress();
                ServicesHelper
                        .getInstance()
                        .registerCorporate(context, corporateRegisterModelJsonString,
                                registerCorporateSuccessListener, registerCorporateErrorListener);
            } else {
                registerView.showToast(context.getString(R.string.someThingWentWrong));
            }
        } else {
            registerView.showToast(context.getString(R.string.title_no_internet_connection));
        }
    }

    /**
     * Individual counterpart of callRegisterCorporate, in the same order: online check, rebuild
     * the body, show progress, send.
     */
    private void callRegisterIndividual() {
        setConnectionDetector(new ConnectionDetector(context));
        if (getConnectionDetector().isConnectingToInternet()) {
            // As in the corporate path, this call refreshes individualRegisterModelJsonString
            // before the request reads it.
            if (getIndividualRegisterModelJson() != null) {
                registerView.showProgress();
                ServicesHelper
                        .getInstance()
                        .registerIndividual(context, individualRegisterModelJsonString,
                                registerIndividualSuccessListener, registerIndividualErrorListener);
            } else {
                registerView.showToast(context.getString(R.string.someThingWentWrong));
            }
        } else {
            registerView.showToast(context.getString(R.string.title_no_internet_connection));
        }
    }

    /**
     * Copies every corporate field from the view model into a request model and serializes it. The
     * result is both stored and returned, and a null return makes the caller show a generic error
     * instead of sending.
     */
    private String getCorporateModelString() {
        CorporateRegisterModel corporateRegisterModel =
                new CorporateRegisterModel(getUserNameCorporate(),
                        getEmailCorporate(),
                        getPasswordCorporate(),
                        getConfirmPasswordCorporate(),
                        getUserMobileCorporate());
        corporateRegisterModel.setCompanyName(getCompanyNameCorporate());
        // The nationality value is read at the dropdown position. Because index 0 holds the
        // prompt, position 3 picks the third server item. Validation rejects the prompt by
        // comparing the selected label, not the position.
        corporateRegisterModel.setCompanyNationality(getNationalistValue().get(getPositionNationality()));
        corporateRegisterModel.setCompanyTradeLicenseNumber(getTradeLicenseNumberCorporate());
        corporateRegisterModel.setCompanyEnglishTradeName(getEnglishTradeNameCorporate());
        corporateRegisterModel.setCompanyArabicTradeName(getArabicTradeNameCorporate());
        corporateRegisterModel.setFileLicCopy(getFileValue());
        corporateRegisterModel.setFileLicCopyName(getUriFile());
        corporateRegisterModel.setCompanyTypeCompany(getCompanyType());
        corporateRegisterModel.setCompanyTypeAgent(getCompanyTypeAgent());
        corporateRegisterModel.setCompanyTypeSponsor(getCompanyTypeSponsor());
        corporateRegisterModel.setCompanyTypeOrganizer(getCompanyTypeOrganizer());
        corporateRegisterModel.setCompanyTypeMOPsProvider(getCompanyTypeMOPsProvider());
        // The provider type is sent only when the MOPs provider flag is 1. Its value comes from
        // the same aligned list, and validateMopProvider has already refused position 0 when the
        // flag is set.
        if (getCompanyTypeMOPsProvider() == 1) {
            corporateRegisterModel.setCompanyMOPsProviderType(
                    registerViewModel.getMopproviderValue().get(getPositionMopProviders()));
        }
        corporateRegisterModelJsonString = ParserHelper.corporateRegisterModelToString(corporateRegisterModel);
        return corporateRegisterModelJsonString;
    }

    /**
     * Builds and stores the individual request body from the view model fields.
     */
    private String getIndividualRegisterModelJson() {
        // getUserPassword fills both password positions, so the confirmation in the body always
        // equals the password. The separate confirmation value is only used during validation.
        IndividualRegisterModel individualRegisterModel =
                new IndividualRegisterModel(getUserName(), getUserEmail(),
                        getUserPassword(), getUserPassword(), getUserMobile(), getBirthDate());
        individualRegisterModelJsonString =
                ParserHelper.individualRegisterModelToString(individualRegisterModel);
        return individualRegisterModelJsonString;
    }

    /**
     * Shows progress and asks for providers in the app language. Both listeners hide the progress
     * again.
     */
    private void getMopProviders() {
        registerView.showProgress();
        ServicesHelper
                .getInstance()
                .getMopProviders(context, getLanguage(), getMopProviderSuccessListener, getMopProviderErrorListener);
    }

    /**
     * Same pattern as getMopProviders, for the nationality list.
     */
    private void getNationalities() {
        registerView.showProgress();
        ServicesHelper
                .getInstance()
                .getNationalService(context, getLanguage(), getNationalServiceSuccessListener, getNationalServiceErrorListener);
    }

    private String getUserMobileCorporate() {
        return registerViewModel.getUserMobileCorporate();
    }

    /**
     * With &&, the password validators here run only after every field passes. They then repeat
     * the password and confirmation checks that the field check already made.
     */
    private boolean isValidCorporate() {
        return isValidCorporateFields() && isValidCorporatePassword();
    }

    private boolean isValidCorporateFields() {
        // Single & makes every validator run, so each field shows or clears its error in one pass;
        // && would stop at the first failure and leave later fields showing stale state. The
        // confirmation check runs before the match check. On a mismatch the match check clears
        // both password inputs and puts its message on the confirmation field.
        return validateUserName(getUserNameCorporate(),
                context.getString(R.string.validate_user_name), userNameCorporateField)
                & validateEmail(getEmailCorporate(),
                context.getString(R.string.validate_email), emailCorporateField)
                & validateMobile(getUserMobileCorporate(),
                context.getString(R.string.MobileEmpty), mobileCorporateField)
                & validatePassword(getPasswordCorporate(),
                context.getString(R.string.validate_password), passwordCorporateField)
                & validateConfirmPassword(getConfirmPasswordCorporate(),
                context.getString(R.string.validate_password_confirm), confirmPasswordCorporateField)
                & checkPasswordMatchConfirmPassword(getConfirmPasswordCorporate(),
                getPasswordCorporate(), confirmPasswordCorporateField)
                & validateNationality(getSelectednationality())
                & validateRequired(getCompanyNameCorporate(),
                context.getString(R.string.validate_companyname), companyNameField)
                & validateRequired(getTradeLicenseNumberCorporate(),
                context.getString(R.string.validate_CompanyTradeLicenseNumber), tradeLicenseField)
                & validateRequired(getEnglishTradeNameCorporate(),
                context.getString(R.string.validate_CompanyEnglishTradeNameCorporate), englishTradeNameField)
                & validateRequired(getArabicTradeNameCorporate(),
                context.getString(R.string.validate_CompanyArabicTradeNameCorporate), arabicTradeNameField)
                & validateCompanyType(getCompanyType() == 1, getCompanyTypeSponsor() == 1,
                getCompanyTypeOrganizer() == 1, getCompanyTypeAgent() == 1, getCompanyTypeMOPsProvider() == 1)
                & validateMopProvider(getCompanyTypeMOPsProvider() == 1, getPositionMopProviders())
                & validateFile();
    }

    private boolean isValidCorporatePassword() {
        return
                validateConfirmPassword(getConfirmPasswordCorporate(),
                        context.getString(R.string.validate_password_confirm), confirmPasswordCorporateField)
                        & validatePassword(getPasswordCorporate(),
                        context.getString(R.string.validate_password), passwordCorporateField);
    }

    private boolean isValidIndividual() {
        // Non-short-circuit again, so the password check still runs and updates its errors when
        // the field check fails.
        return isValidIndividualFields() & isValidIndividualPassword();
    }

    private boolean isValidIndividualFields() {
        // Birth date is checked first, but because of & its failure still lets every later
        // validator run. When the password is empty, validateRequired and validatePassword both
        // put the same validate_password message on passwordField.
        return validateBirthDate()
                & validateUserName(getUserName(),
                context.getString(R.string.validate_user_name), userNameField)
                & validateEmail(getUserEmail(),
                context.getString(R.string.validate_email), emailField)
                & validateMobile(getUserMobile(),
                context.getString(R.string.MobileEmpty), mobileField)
                & validateRequired(getUserPassword(),
                context.getString(R.string.validate_password), passwordField)
                & validatePassword(getUserPassword(),
                context.getString(R.string.validate_password), passwordField)
                & validateConfirmPassword(getConfirmPassword(),
                context.getString(R.string.validate_password_confirm), confirmPasswordField)
                & checkPasswordMatchConfirmPassword(getConfirmPassword(),
                getUserPassword(), confirmPasswordField);
    }

    private boolean isValidIndividualPassword() {
        // With ||, the password validator runs only when the confirmation check fails, and true is
        // returned if either passes.
        return  (validateConfirmPassword(getConfirmPassword(),
                context.getString(R.string.validate_password_confirm), confirmPasswordField)
                || validatePassword(getUserPassword(),
                context.getString(R.string.validate_password), passwordField));
    }

    /**
     * Validation marks every invalid field on the view. The request goes out only when all checks
     * pass.
     */
    void submitCorporateRegistration() {
        if (isValidCorporate())
            callRegisterCorporate();
    }

    /**
     * Same as submitCorporateRegistration, for individual sign-up.
     */
    void submitIndividualRegistration() {
        if (isValidIndividual())
            callRegisterIndividual();
    }

    void setDialogMessage(final String message) {
        registerViewModel.setDialogMessage(message);
    }

    void setFileName(final String fileName) {
        registerViewModel.setFileName(fileName);
    }

    void setArabicTradeNameCorporate(final String arabicTradeName) {
        registerViewModel.setUserArabicTradeNameCorporate(arabicTradeName);
    }

    void setCompanyNameCorporate(final String companyName) {
        registerViewModel.setUserCompanyNameCorporate(companyName);
    }

    void setEmailCorporate(final String email) {
        registerViewModel.setUserEmailCorporate(email);
    }

    void setEnglishTradeNameCorporate(final String englishTradeName) {
        registerViewModel.setUserEnglishTradeNameCorporate(englishTradeName);
    }

    void setMobileCorporate(final String mobile) {
        registerViewModel.setUserMobileCorporate(mobile);
    }

    void setUserNameCorporate(final String userName) {
        registerViewModel.setUserNameCorporate(userName);
    }

    void setPasswordCorporate(final String password) {
        registerViewModel.setUserPasswordCorporate(password);
    }

    void setTradeLicenseNumberCorporate(final String tradeLicenseNumber) {
        registerViewModel.setUserTradeLicenseNumberCorporate(tradeLicenseNumber);
    }

    /**
     * Caching the parsed model lets restoreState rebuild the labels without another network call.
     */
    void saveNationalities(final NationalittyDataModel nationalittyDataModel) {
        registerViewModel.setNationalityDataModel(nationalittyDataModel);
    }

    void saveMopProviders(final MopProviderDataModel mopProviderDataModel) {
        registerViewModel.setMopProviderDataModel(mopProviderDataModel);
    }

    /**
     * Asks the view to open the form for the selected type.
     */
    void startRegistration() {
        if (isCorporateType()) {
            registerView.startRegisterCorporate();
        } else {
            registerView.startRegisterIndividual();
        }
    }

    /**
     * Only emptiness is tested. The view's error flag is set on both outcomes, so a stale birth
     * date error is cleared once a date exists.
     */
    boolean validateBirthDate() {
        if (TextUtils.isEmpty(getBirthDate())) {
            registerView.showBirthDateError(true);
            return false;
        }
        registerView.showBirthDateError(false);
        return true;
    }

    /**
     * Empty input shows the caller's message. Otherwise the format is checked, then equality with
     * the password of the active type, and each failure shows its own message on field.
     */
    boolean validateConfirmPassword(final String value, final String message, final int field) {
        if (TextUtils.isEmpty(value)) {
            registerView.displayValidationError(message, field);
            return false;
        } else {
            // The pattern needs an uppercase letter, a digit and a lowercase letter anywhere, then
            // allows one optional leading character followed by at least eight non-whitespace
            // characters. "Passw0rd" passes, "password1" fails for lack of an uppercase letter,
            // and "Pass w0rd1" fails because whitespace can only sit in the first position.
            if (!value.matches("^(?=.*[A-Z])(?=.*[0-9])(?=.*[a-z]).?\\S{8,}$")) {
                registerView.displayValidationError(context.getString(R.string.changepassworderror), field);
                return false;
            } else {
                // The compared password depends on the selected type, so the corporate and
                // individual confirmations can share this method.
                if (isCorporateType()) {
                    if (!value.equals(getPasswordCorporate())) {
                        registerView.displayValidationError(context.getString(R.string.validate_match_password), field);
                        return false;
                    } else {
                        registerView.disableError(field);
                        return true;
                    }
                } else {
                    if (!value.equals(getUserPassword())) {
                        registerView.displayValidationError(context.getString(R.string.validate_match_password), field);
                        return false;
                    } else {
                        registerView.disableError(field);
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Whitespace-only input counts as empty. Otherwise the trimmed text is passed to
     * Helpers.isEmailValid, and an invalid result shows the EmailInvalid message instead of the
     * caller's.
     */
    boolean validateEmail(final String value, final String message, final int field) {
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            registerView.displayValidationError(message, field);
            return false;
        } else {
            if (Helpers.isEmailValid(value.trim())) {
                registerView.disableError(field);
                return true;
            } else {
                registerView.displayValidationError(context.getString(R.string.EmailInvalid), field);
                return false;
            }
        }
    }

    /**
     * Accepts any value with at least one non-whitespace character. Null, empty and blank values
     * show the caller's message.
     */
    boolean validateRequired(final String value, final String message, final int field) {
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            registerView.displayValidationError(message, field);
            return false;
        } else {
            registerView.disableError(field);
            return true;
        }
    }

    boolean validateMobile(final String value, final String message, final int field) {
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            registerView.displayValidationError(message, field);
            return false;
        } else {
            // The trimmed number must be 10 to 15 characters long and start with 00 or 05. For
            // example, "0501234567" passes with 10 characters, "050123456" fails at 9, and any
            // number beginning with + fails on its prefix.
            if (value.trim().length() < 10 || value.trim().length() > 15
                    || !(value.trim().startsWith("00") || value.trim().startsWith("05"))) {
                registerView.displayValidationError(context.getString(R.string.MobileInvalid), field);
                return false;
            } else {
                registerView.disableError(field);
                return true;
            }
        }
    }

    /**
     * Same pattern as validateConfirmPassword without the equality step, so a value that passes
     * one format check passes the other.
     */
    boolean validatePassword(final String value, final String message, final int field) {
        if (TextUtils.isEmpty(value)) {
            registerView.displayValidationError(message, field);
            return false;
        } else {
            if (value.matches("^(?=.*[A-Z])(?=.*[0-9])(?=.*[a-z]).?\\S{8,}$")) {
                registerView.disableError(field);
                return true;
            } else {
                registerView.displayValidationError(context.getString(R.string.changepassworderror), field);
                return false;
            }
        }
    }

    /**
     * Checks run in order (empty, then length, then characters), so each failure shows a different
     * message.
     */
    boolean validateUserName(final String value, final String message, final int field) {
        if (TextUtils.isEmpty(value)) {
            registerView.displayValidationError(message, field);
            return false;
        } else {
            // Length is measured on the untrimmed value, so surrounding spaces count here but then
            // fail the character check.
            if (value.length() < 6) {
                registerView.displayValidationError(context.getString(R.string.invalid_username_number_char), field);
                return false;
            } else {
                // matches() must cover the whole string, so only ASCII letters and digits are
                // allowed. "user_1" is six characters long but fails here on the underscore.
                if (value.matches("[a-zA-Z0-9]{6,}$")) {
                    registerView.disableError(field);
                    return true;
                } else {
                    registerView.displayValidationError(context.getString(R.string.invalid_username_special_char), field);
                    return false;
                }
            }
        }
    }

    /**
     * Volley's cancelAll drops only requests whose tag equals the given string, and cancelled
     * requests deliver no callbacks. These four strings must therefore stay identical to the tags
     * the service helper gives its requests.
     */
    void cancelRequests() {
        // Cancel register service
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("register_individual");
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("register_corporate");
        // Cancel MOPProviders service
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("get_mop_providers");
        // Cancel National service
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("get_national_service");
    }

    /**
     * Fills the nationality dropdown once the service answers.
     */
    private Response.Listener<String> getNationalServiceSuccessListener = new Response.Listener<String>() {

        @Override
        public void onResponse(String response) {
            // Any exception from parsing or view updates is only printed, so the user sees neither
            // a list nor a toast. Progress is hidden first so it does not stay on screen in that
            // case.
            try {
                registerView.hideProgress();
                NationalittyDataModel nationalityModel = ParserHelper.stringJsonToNationalittyDataModel(response);
                if (nationalityModel != null) {
                    saveNationalities(nationalityModel);
                    // buildNationalityList appends the server values to the shared nationality
                    // value list, keeping them aligned with the returned labels behind the prompt
                    // at index 0.
                    registerView.setNationalAdapterValues(buildNationalityList());
                } else {
                    registerView.showToast(context.getString(R.string.somethingWrong));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Response.ErrorListener getNationalServiceErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            registerView.hideProgress();
            registerView.showToast(context.getString(R.string.somethingWrong));
        }
    };

    /**
     * Mirror of the nationality listener for the MOP provider dropdown, including the path where
     * exceptions are only printed.
     */
    private Response.Listener<String> getMopProviderSuccessListener = new Response.Listener<String>() {

        @Override
        public void onResponse(String response) {
            try {
                registerView.hideProgress();
                MopProviderDataModel mopProviderModel = ParserHelper.stringJsonToMopProviderDataModel(response);
                if (mopProviderModel != null) {
                    saveMopProviders(mopProviderModel);
                    registerView.setMopProviderAdapterValues(buildMopProviderList());
                } else {
                    registerView.showToast(context.getString(R.string.somethingWrong));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Response.ErrorListener getMopProviderErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            registerView.hideProgress();
            registerView.showToast(context.getString(R.string.somethingWrong));
        }
    };

    /**
     * Status 0 from the server means success. Any other status passes the server message to the
     * view's error callback.
     */
    private Response.Listener<String> registerIndividualSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            registerView.hideProgress();
            if (response != null) {
                BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(response);
                if (basicResponse != null) {
                    int responseStatus = basicResponse.getStatus();
                    String message = basicResponse.getMessage();
                    if (responseStatus == 0) {
                        // Customer type 1 marks an individual account; the corporate listener
                        // stores 2 under the same key.
                        SharedPreferenceHelper.addInt(context, "customer_type", 1);
                        registerView.onRegisterIndividualSuccess(message);
                    } else {
                        registerView.onRegisterIndividualError(message);
                    }
                    // Returning here limits the generic register_error toast below to a null
                    // response or a null parse result.
                    return;
                }
            }
            registerView.showToast(context.getString(R.string.register_error));
        }
    };

    /**
     * Network and server failures reported by Volley share one generic message, without any server
     * text.
     */
    private Response.ErrorListener registerIndividualErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            registerView.hideProgress();
            registerView.showToast(context.getString(R.string.register_error));
        }
    };

    /**
     * Same flow as the individual listener, but with customer type 2 and the company callbacks.
     */
    private Response.Listener<String> registerCorporateSuccessListener = new Response.Listener<String>() {

        @Override
        public void onResponse(String response) {
            registerView.hideProgress();
            if (response != null) {
                BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(response);
                if (basicResponse != null) {
                    int responseStatus = basicResponse.getStatus();
                    String message = basicResponse.getMessage();
                    if (responseStatus == 0) {
                        SharedPreferenceHelper.addInt(context, "customer_type", 2);
                        registerView.onRegisterCompanySuccess(message);
                    } else {
                        registerView.onRegisterCompanyError(message);
                    }
                    return;
                }
            }
            registerView.showToast(context.getString(R.string.register_error));
        }
    };

    private Response.ErrorListener registerCorporateErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            registerView.hideProgress();
            registerView.showToast(context.getString(R.string.register_error));
        }
    };

    /**
     * Both callers pass the confirmation value first and the password second. On a mismatch both
     * password inputs are cleared. The confirmation validator then runs on the first argument only
     * to put its message on the view; its result is ignored and this returns false. The first
     * argument must be non-null.
     */
    public boolean checkPasswordMatchConfirmPassword(String password, final String confirmPassword, final int field) {
        if (!password.equals(confirmPassword)) {
            registerView.clearUserPasswords(isCorporateType());
            validateConfirmPassword(password,
                    context.getString(R.string.validate_match_password), field);
            return false;
        }
        return true;
    }

    /**
     * Ints equal to 1 arrive as flags, and at least one of the five must be set. On success the
     * company type error is cleared. The MOP provider error is hidden when that type is not
     * chosen, because validateMopProvider then skips the provider check.
     */
    boolean validateCompanyType(boolean company, boolean sponsor,
                                boolean organizer, boolean marketingAgent, boolean mopsProvider) {
        if (!company && !sponsor
                && !organizer && !marketingAgent && !mopsProvider) {
            registerView.companyTypeCheckFail();
            return false;
        } else {

            registerView.disableError(companyTypeField);

            if (!mopsProvider) {
                registerView.hideMopProviderError();
            }

            return true;
        }
    }

    // Input filter: keeps the last typed character only if it is an allowed Arabic character
    CharSequence filterArabicInput(CharSequence cs) {
        // A null return leaves the typed text in place and the empty string removes it. cs must be
        // non-null because toString is called on it, and an empty cs yields the empty string.
        if (!TextUtils.isEmpty(cs.toString())
                && "\u0627\u0623\u0625\u0644\u0625\u0644\u0622\u0626\u0621\u0628\u064a\u062a\u062b\u062c\u062d\u062e\u062f\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u0643\u0644\u0645\u0646\u0647\u0648\u0649\u0624\u0629\u0624\u064f1234567890) (+-*%$#@?/;:'!\u060c.,"
                .contains(String.valueOf(cs.toString().charAt(cs.toString().length() - 1)))) {
            return null;
        }
        return "";
    }

    // Input filter: keeps the last typed character only if it is an allowed English character
    CharSequence filterEnglishInput(CharSequence cs) {
        // Same test as filterArabicInput against the Latin allow-list. For example, "abc" returns
        // null because "c" is in the list, while "ab_" returns the empty string.
        if (!TextUtils.isEmpty(cs.toString())
                && "abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890)(+-*%$#@?/;:'!k\u060c.,"
                .contains(String.valueOf(cs.toString().charAt(cs.toString().length() - 1)))) {
            return null;
        }
        return "";
    }

    String getDialogMessage() {
        return registerViewModel.getDialogMessage();
    }

    public String getBirthDate() {
        return registerViewModel.getBirthDate();
    }

    public int getCompanyType() {
        return registerViewModel.getCompanyType();
    }

    public int getCompanyTypeAgent() {
        return registerViewModel.getCompanyTypeAgent();
    }

    public int getCompanyTypeMOPsProvider() {
        return registerViewModel.getCompanyTypeMOPsProvider();
    }

    public int getCompanyTypeOrganizer() {
        return registerViewModel.getCompanyTypeOrganizer();
    }

    public int getCompanyTypeSponsor() {
        return registerViewModel.getCompanyTypeSponsor();
    }

    public String getConfirmPassword() {
        return registerViewModel.getConfirmPassword();
    }

    public String getConfirmPasswordCorporate() {
        return registerViewModel.getConfirmPasswordCorporate();
    }

    public ConnectionDetector getConnectionDetector() {
        return registerViewModel.getConnectionDetector();
    }

    public File getFile() {
        return registerViewModel.getFile();
    }

    /**
     * Null until a file is prepared or validated.
     */
    public FileAttachmentError getFileAttachmentError() {
        return fileAttachmentError;
    }

    public String getFileValue() {
        return registerViewModel.getFileValue();
    }

    public int getFile_size() {
        return registerViewModel.getFile_size();
    }

    public int getLanguage() {
        return registerViewModel.getLanguage();
    }

    public int getLoginCode() {
        return registerViewModel.getLoginCode();
    }

    public ArrayList<String> getMopproviderValue() {
        return registerViewModel.getMopproviderValue();
    }

    public ArrayList<String> getMopproviderlist() {
        return registerViewModel.getMopproviderlist();
    }

    public ArrayList<String> getNationalist() {
        return registerViewModel.getNationalist();
    }

    public ArrayList<String> getNationalistValue() {
        return registerViewModel.getNationalistValue();
    }

    public int getPositionMopProviders() {
        return registerViewModel.getPositionMopProviders();
    }

    public int getPositionNationality() {
        return registerViewModel.getPositionNationality();
    }

    public int getRegisterCode() {
        return registerViewModel.getRegisterCode();
    }

    public int getSelectedType() {
        return registerViewModel.getSelectedType();
    }

    public String getSelectednationality() {
        return registerViewModel.getSelectednationality();
    }

    public RegisterActivity.ShowDialogsStates getShowDialogsStates() {
        return registerViewModel.getShowDialogsStates();
    }

    public Uri getUri() {
        return registerViewModel.getUri();
    }

    public String getUriFile() {
        return registerViewModel.getUriFile();
    }

    public String getUserEmail() {
        return registerViewModel.getUserEmail();
    }

    public String getUserMobile() {
        return registerViewModel.getUserMobile();
    }

    public String getUserName() {
        return registerViewModel.getUserName();
    }

    public String getUserPassword() {
        return registerViewModel.getUserPassword();
    }

    public int getValidateCode() {
        return registerViewModel.getValidateCode();
    }

    String getFileName() {
        return registerViewModel.getFileName();
    }

    /**
     * Picks the title from the selected type, with 2 meaning corporate.
     */
    public void handleTypeTitle() {
        if (isCorporateType()) {
            registerView.setCorporateTitle();
        } else {
            registerView.setIndividualTitle();
        }
    }

    /**
     * Returns a new label list that starts with the prompt, and adds each item's value to the view
     * model's nationality value list in the same order. Because that value list began with its own
     * prompt in the constructor, label i and value i refer to the same nationality. A null items
     * list returns just the prompt.
     */
    ArrayList<String> buildNationalityList() {
        ArrayList<String> nationalityList = new ArrayList<>();
        String selectNationality = context.getString(R.string.selectNationality);
        nationalityList.add(selectNationality);
        if (getNationalityModel().getItemsList() != null) {
            for (National national : getNationalityModel().getItemsList()) {
                nationalityList.add(national.getLabel());
                getNationalistValue().add(national.getValue());
            }
        }
        return nationalityList;
    }

    public boolean isDialogShown() {
        return registerViewModel.isDialogShown();
    }

    public boolean isLoading() {
        return registerViewModel.isLoading();
    }

    /**
     * Returns provider labels for the dropdown while adding matching values to the view model's
     * provider value list, which started with the prompt in the constructor.
     */
    ArrayList<String> buildMopProviderList() {
        ArrayList<String> mopProviderList = new ArrayList<>();
        if (getMopProviderModel().getItemsList() != null) {
            for (MopProvider mp : getMopProviderModel().getItemsList()) {
                mopProviderList.add(mp.getLabel());
                getMopproviderValue().add(mp.getValue());
            }
        }
        // The prompt is inserted at index 0 after the loop, so provider labels and values keep
        // matching positions and position 0 means no provider was chosen. A null items list
        // leaves only the prompt entry.
        mopProviderList.add(0, context.getString(R.string.select_mob));
        return mopProviderList;
    }

    String getArabicTradeNameCorporate() {
        return registerViewModel.getUserArabicTradeNameCorporate();
    }

    String getCompanyNameCorporate() {
        return registerViewModel.getUserCompanyNameCorporate();
    }

    String getEmailCorporate() {
        return registerViewModel.getUserEmailCorporate();
    }

    String getEnglishTradeNameCorporate() {
        return registerViewModel.getUserEnglishTradeNameCorporate();
    }

    String getUserNameCorporate() {
        return registerViewModel.getUserNameCorporate();
    }

    String getPasswordCorporate() {
        return registerViewModel.getUserPasswordCorporate();
    }

    String getTradeLicenseNumberCorporate() {
        return registerViewModel.getUserTradeLicenseNumberCorporate();
    }

    NationalittyDataModel getNationalityModel() {
        return registerViewModel.getNationalityDataModel();
    }

    /**
     * Re-applies saved screen state to the view in turn: birth date, file picking, open dialog and
     * attachment status. It then either resends the pending request or fills the dropdowns.
     */
    public void restoreState() {
        if (!TextUtils.isEmpty(getBirthDate())) {
            registerView.updateDateBirthValue();
        }
        // When the dialog flag is set, the view is asked to pick the file again.
        if (isDialogShown()) {
            registerView.pickFileWhenDialogShown();
        }
        // Any dialog state other than NO_DIALOGS reshows the dialog with the saved message.
        if (getShowDialogsStates() != RegisterActivity.ShowDialogsStates.NO_DIALOGS) {
            registerView.showDialog(getDialogMessage());
        }
        if (getFileAttachmentError() != null) {
            switch (getFileAttachmentError()) {
                case FILE_NOT_ATTACHED:
                    registerView.fileNotAttachedError();
                    break;
                case EXTENSION_ERROR:
                    registerView.fileExtensionError(getFileName());
                    break;
                case SIZE_ERROR:
                    registerView.fileSizeError(getFileName());
                    break;
                case NO_ERRORS:
                    registerView.fileUploadedSuccessfully(getFileName());
                    break;
            }
        }

        // A request marked as loading is rebuilt from the view model and sent again without
        // validation. Otherwise cached dropdown models are reused and only missing ones are
        // fetched, which for individual sign-up fetches nothing.
        if (isLoading()) {
            submitSavedRegistration();
        } else {
            if (getNationalityModel() != null)
                registerView.setNationalAdapterValues(buildNationalityList());
            else
                loadNationalities();
            if (getMopProviderModel() != null)
                registerView.setMopProviderAdapterValues(buildMopProviderList());
            else
                loadMopProviders();
        }
    }

    MopProviderDataModel getMopProviderModel() {
        return registerViewModel.getMopProviderDataModel();
    }

    public void setBirthDate(final String birthDate) {
        registerViewModel.setBirthDate(birthDate);
    }

    public void setCompanyType(final int companyType) {
        registerViewModel.setCompanyType(companyType);
    }

    public void setCompanyTypeAgent(final int companyTypeAgent) {
        registerViewModel.setCompanyTypeAgent(companyTypeAgent);
    }

    public void setCompanyTypeMOPsProvider(final int companyTypeMOPsProvider) {
        registerViewModel.setCompanyTypeMOPsProvider(companyTypeMOPsProvider);
    }

    public void setCompanyTypeOrganizer(final int companyTypeOrganizer) {
        registerViewModel.setCompanyTypeOrganizer(companyTypeOrganizer);
    }

    public void setCompanyTypeSponsor(final int companyTypeSponsor) {
        registerViewModel.setCompanyTypeSponsor(companyTypeSponsor);
    }

    public void setConfirmPassword(final String confirmPassword) {
        registerViewModel.setConfirmPassword(confirmPassword);
    }

    public void setConfirmPasswordCorporate(final String confirmPasswordCorporate) {
        registerViewModel.setConfirmPasswordCorporate(confirmPasswordCorporate);
    }

    public void setConnectionDetector(final ConnectionDetector connectionDetector) {
        registerViewModel.setConnectionDetector(connectionDetector);
    }

    public void setDialogShown(final boolean dialogShown) {
        registerViewModel.setDialogShown(dialogShown);
    }

    public void setFile(final File file) {
        registerViewModel.setFile(file);
    }

    public void setFileAttachmentError(FileAttachmentError fileAttachmentError) {
        this.fileAttachmentError = fileAttachmentError;
    }

    public void setFileValue(final String fileValue) {
        registerViewModel.setFileValue(fileValue);
    }

    public void setFile_size(final int file_size) {
        registerViewModel.setFile_size(file_size);
    }

    public void setLanguage(final int language) {
        registerViewModel.setLanguage(language);
    }

    /**
     * restoreState reads this flag to decide whether to resend the registration instead of filling
     * the dropdowns.
     */
    public void setLoading(final boolean loading) {
        registerViewModel.setLoading(loading);
    }

    public void setLoginCode(final int loginCode) {
        registerViewModel.setLoginCode(loginCode);
    }

    public void setMopproviderValue(final ArrayList<String> mopproviderValue) {
        registerViewModel.setMopproviderValue(mopproviderValue);
    }

    public void setMopproviderlist(final ArrayList<String> mopproviderlist) {
        registerViewModel.setMopproviderlist(mopproviderlist);
    }

    public void setNationalist(final ArrayList<String> nationalist) {
        registerViewModel.setNationalist(nationalist);
    }

    public void setNationalistValue(final ArrayList<String> nationalistValue) {
        registerViewModel.setNationalistValue(nationalistValue);
    }

    public void setPositionMopProviders(final int positionMopProviders) {
        registerViewModel.setPositionMopProviders(positionMopProviders);
    }

    public void setPositionNationality(final int positionNationality) {
        registerViewModel.setPositionNationality(positionNationality);
    }

    public void setRegisterCode(final int registerCode) {
        registerViewModel.setRegisterCode(registerCode);
    }

    public void setSelectedType(final int selectedType) {
        registerViewModel.setSelectedType(selectedType);
    }

    public void setSelectednationality(final String selectedNationality) {
        registerViewModel.setSelectednationality(selectedNationality);
    }

    public void setShowDialogsStates(final RegisterActivity.ShowDialogsStates showDialogsStates) {
        registerViewModel.setShowDialogsStates(showDialogsStates);
    }

    public void setUri(final Uri uri) {
        registerViewModel.setUri(uri);
    }

    public void setUriFile(final String uriFile) {
        registerViewModel.setUriFile(uriFile);
    }

    public void setUserEmail(final String userEmail) {
        registerViewModel.setUserEmail(userEmail);
    }

    public void setUserMobile(final String userMobile) {
        registerViewModel.setUserMobile(userMobile);
    }

    public void setUserName(final String userName) {
        registerViewModel.setUserName(userName);
    }

    public void setUserPassword(final String userPassword) {
        registerViewModel.setUserPassword(userPassword);
    }

    public void setValidateCode(final int validateCode) {
        registerViewModel.setValidateCode(validateCode);
    }

    void prepareAttachedFile() {
        // The file content is converted and stored before the extension is checked, and is
        // cleared again when the extension is then rejected.
        setFileValue(FileHelper.convertFileToByteArray(getFile(), context));
        // The file name is the text after the last '/', so "/storage/docs/licence.pdf" gives
        // "licence.pdf". A path with no '/' gives lastIndexOf -1, a start of 0 and the whole path.
        setFileName(getFile().getPath()
                .substring(getFile().getPath()
                        .lastIndexOf('/') + 1, getFile()
                        .getPath().length()));
        setUriFile(getFileName());
        // The extension is the text after the last dot and is compared case-sensitively.
        // "licence.scan.pdf" gives "pdf" and is accepted, "scan.PDF" gives "PDF" and is rejected,
        // and a name with no dot is compared as a whole.
        String[] fileNameExtension = getUriFile().split("\\.");
        String extension = fileNameExtension[fileNameExtension.length - 1];
        if (extension.equals("pdf") || extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {
            setFileAttachmentError(FileAttachmentError.NO_ERRORS);
            registerView.fileUploadedSuccessfully(getFileName());
            registerView.showFileContainer();
        } else {
            setFileAttachmentError(FileAttachmentError.EXTENSION_ERROR);
            // Clearing the uri file name makes validateFile report FILE_NOT_ATTACHED for the
            // rejected file at submit time.
            setFileValue(null);
            setUriFile(null);
            registerView.fileExtensionError(getFileName());
        }
    }

    /**
     * Only selected type 2 is corporate; any other value, including 0, is treated as individual.
     */
    boolean isCorporateType() {
        return getSelectedType() == 2;
    }

    /**
     * Dropdown data is only needed by the corporate form, so individual sign-up makes no requests
     * here.
     */
    void loadDropdownData() {
        if (isCorporateType()) {
            loadNationalities();
            loadMopProviders();
        }
    }

    /**
     * Runs inside corporate validation. A missing upload name fails first; otherwise the size
     * check reads the File set before prepareAttachedFile. A passing file leaves
     * fileAttachmentError unchanged.
     */
    public boolean validateFile() {
        if (TextUtils.isEmpty(getUriFile())) {
            fileAttachmentError = FileAttachmentError.FILE_NOT_ATTACHED;
            registerView.fileNotAttachedError();
            return false;
        } else {
            // Integer division in two steps: 6,000,000 bytes gives 5859 and then 5, which passes,
            // while 7,000,000 bytes gives 6835 and then 6, which fails. Any file under 6,144,000
            // bytes therefore passes.
            long file_size = getFile().length() / 1024 / 1000;
            if (Integer.parseInt(String.valueOf(file_size)) > 5) {
                fileAttachmentError = FileAttachmentError.SIZE_ERROR;
                registerView.fileSizeError(getFileName());
                return false;
            }
            return true;
        }
    }

    /**
     * Compares the selected label with the prompt text, so the prompt counts as no choice.
     * selectedNationality must be non-null because equals is called on it.
     */
    public boolean validateNationality(final String selectedNationality) {
        if (selectedNationality.equals(context.getString(R.string.selectNationality))) {
            registerView.showNationalityError();
            return false;
        } else {
            registerView.hideNationalityError();
            return true;
        }
    }

    /**
     * The type check repeats the one in loadDropdownData because restoreState calls these methods
     * directly. This keeps individual sign-up from triggering the fetch.
     */
    void loadMopProviders() {
        if (isCorporateType()) {
            getMopProviders();
        }
    }

    void loadNationalities() {
        if (isCorporateType()) {
            getNationalities();
        }
    }

    /**
     * Only checked when the MOPs provider type is ticked. Position 0 is the prompt inserted by
     * buildMopProviderList, so it counts as no provider chosen.
     */
    boolean validateMopProvider(final boolean checkMopsProvider, final int positionMopProviders) {
        if (checkMopsProvider) {
            if (positionMopProviders == 0) {
                registerView.mopProviderCheckFail();
                return false;
            } else {
                registerView.hideMopProviderError();
                return true;
            }
        }
        return true;
    }

    /**
     * Resends whichever registration matches the selected type once its body rebuilds; a null body
     * skips the send. The call method rebuilds the body once more before sending.
     */
    void submitSavedRegistration() {
        if (!isCorporateType() && !TextUtils.isEmpty(getIndividualRegisterModelJson())) {
            callRegisterIndividual();
        } else if (isCorporateType() && !TextUtils.isEmpty(getCorporateModelString())) {
            callRegisterCorporate();
        }
    }
}
