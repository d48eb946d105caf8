/*
 * Drives the login screen. It validates the user name and password, then sends either a password
 * login or a UAE Pass token login through ServicesHelper and handles the Volley callbacks. All
 * screen state lives in the shared LoginViewModel, so the getters and setters here only pass
 * values through. A successful login saves the user and copies its id, CRM id and type into the
 * view model. It then either fills the home views or registers for push notifications before
 * LoginHelper.onPostLogin runs. callLoginService disables the inputs behind a progress indicator,
 * and enableLoginViews brings them back after failures and after push registration.
 */
package com.ixnonix.dmca.login;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.DataModels.UserLoginData;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.Helpers.uae_pass.UaePassLoginHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

public class LoginPresenter extends BasePresenter {

    private LoginView loginView;
    private UserDataModel user;
    private Context context;
    private LoginViewModel loginViewModel;
    /**
     * True only with the home-login constructor. It hides every message guarded by !isHomeLogin
     * and ends a successful login at loadUserDataIntoViews instead of push registration.
     */
    private boolean isHomeLogin = false;
    /**
     * Last body built by getLoginJSON. checkSavedData reads this field right after getLoginJSON
     * has refreshed it.
     */
    private String loginJsonString;
    /**
     * Ids handed to displayValidationError and disableError so the view knows which input an error
     * belongs to: 0 is the user name and 1 the password.
     */
    static int userNameFieldId = 0;
    static int passwordFieldId = 1;


    /**
     * Returns a constant name for the choose-type dialog flag. The presenter itself reads that
     * flag from the view model, not through this key.
     */
    public static String getIsChooseTypeDialogShown() {
        return "IS_CHOOSE_TYPE_DIALOG_SHOWN";
    }

    /**
     * Home-login constructor. The track-services, login-code and service-catalog values are left
     * as the view model already holds them.
     */
    public LoginPresenter(Context context, LoginView loginView, Application application, LoginViewModel loginViewModel, String userName) {
        this.context = context;
        this.loginView = loginView;
        this.loginViewModel = loginViewModel;

        setApplication(application);
        setConnectionDetector(new ConnectionDetector(context));
        setUserName(userName);
        this.isHomeLogin = true;
    }

     /**
      * Full-screen login constructor. isHomeLogin stays false, and the origin flags and login code
      * are stored so they can be passed to LoginHelper.onPostLogin.
      */
     LoginPresenter(Context context, LoginView loginView, Application application, LoginViewModel loginViewModel, boolean isFromTrackServices, String userName, int loginCode, boolean isFromServiceCatalog) {
        this.context = context;
        this.loginView = loginView;
        this.loginViewModel = loginViewModel;

        setApplication(application);
        setConnectionDetector(new ConnectionDetector(context));
        setFromTrackServices(isFromTrackServices);
        setUserName(userName);
        setLoginCode(loginCode);
        setFromServiceCatalog(isFromServiceCatalog);
    }

    public int getSelectedUserType() {
        return loginViewModel.getSelectedUserType();
    }


    /**
     * Shared cleanup: hides progress, re-enables the inputs and clears the loading flag that
     * checkSavedData tests.
     */
    private void enableLoginViews() {
        loginView.hideProgress();
        loginView.enableDisableViews(true);
        setLoading(false);
    }

    /**
     * Saves the view-model token under the key that callLoginService checks, so later login()
     * calls go to the UAE Pass endpoint instead of the password one.
     */
    private void addUaePassAccessTokenToAppPreference() {
        SharedPreferenceHelper.addString(context, "UAEPassToken", getUaePassAccessToken());
    }

    public ConnectionDetector getConnectionDetector() {

        return loginViewModel.getConnectionDetector();
    }

    public String getUserName() {

        return loginViewModel.getUserName();
    }

    String getUaePassAccessToken() {
        return loginViewModel.getUaePassAccessToken();
    }

    public String getUserId() {
        return loginViewModel.getUserId();
    }

    public Application getApplication() {
        return loginViewModel.getApplication();
    }

    public int getLanguage() {
        return loginViewModel.getLanguage();
    }

    public boolean isChooseTypeDialogShown() {

        return loginViewModel.isChooseTypeDialogShown();
    }

    public int getLoginCode() {

        return loginViewModel.getLoginCode();
    }

    public boolean isFromTrackServices() {
        return loginViewModel.isFromTrackServices();
    }

    public boolean isFromServiceCatalog() {
        return loginViewModel.isFromServiceCatalog();
    }

    public boolean isLoading() {
        return loginViewModel.isLoading();
    }

    public Long getUserType() {
        return loginViewModel.getUserType();
    }

    String getPassword() {

        return loginViewModel.getPassword();
    }

    public boolean isUserTypeInd() {

        return loginViewModel.isUserTypeInd();
    }

    public String getUsercrm() {

        return loginViewModel.getUsercrm();
    }

    /**
     * Selected type 2 opens the corporate flow; any other value, including the default 0, opens
     * the individual one.
     */
    void navigateToForgotUserName() {
        if (getSelectedUserType() == 2)
            loginView.navigateToForgotUserNameCorporate();
        else
            loginView.navigateToForgotUserNameIndividual();
    }

    public int getCustomerType() {
        return loginViewModel.getCustomerType();
    }

    /**
     * Builds the request body from the view model's user name, password and customer type. It also
     * caches the result in loginJsonString, a side effect that checkSavedData depends on.
     */
    private String getLoginJSON() {
        loginJsonString = ParserHelper.userLoginDataModelToStringJson(new UserLoginData(getUserName(), getPassword(), getCustomerType()));
        return this.loginJsonString;
    }

    /**
     * Without internet it stops before setting loading or showing progress. An empty JSON string
     * likewise ends with a message instead of a request.
     */
    public void login() {
        if (!getConnectionDetector().isConnectingToInternet()) {
            if (!isHomeLogin)
                loginView.showMessage(context.getString(R.string.title_no_internet_connection));
        } else {
            String loginJsonString = getLoginJSON();

            if (!TextUtils.isEmpty(loginJsonString)) {
                callLoginService(loginJsonString);
            } else {
                if (!isHomeLogin)
                    loginView.showMessage(context.getString(R.string.someThingWentWrong));
            }
        }
    }


     /**
      * Volley's cancelAll drops queued requests carrying each of the three tags, so their
      * listeners are not called.
      */
     void cancelPendingRequests() {
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("login");
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("push_notification");
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("loginWithUaePass");
    }



    /**
     * service callbacks
     */

    private Response.Listener<String> loginSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // Home login clears progress and loading at once because its success path ends in
                // loadUserDataIntoViews, which never calls enableLoginViews.
                if (isHomeLogin) {
                    loginView.hideProgress();
                    setLoading(false);
                }

                user = ParserHelper.stringJsonToUserDataModel(response);

                // A parsed user without an access token counts as a rejected login. With a token,
                // the inputs stay disabled outside home login until a push-notification callback
                // runs.
                if (user != null) {
                    if (user.getAccessToken() != null) {

                        onLoginSuccess();
                    } else {
                        if (!isHomeLogin)
                            loginView.showMessage(user.getMessage().toString());
                        enableLoginViews();
                    }
                } else {
                    if (!isHomeLogin)
                        loginView.showMessage(context.getString(R.string.server_error));
                    enableLoginViews();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                enableLoginViews();
                if (!isHomeLogin)
                    loginView.showMessage(context.getString(R.string.server_error));
            }
        }
    };

    /**
     * Order matters: setUserType must run before startPushNotification, which derives userTypeInd
     * from the stored type.
     */
    private void onLoginSuccess() {
        // add user data to shared preferences
        LoginHelper.saveUserInPrefersnces(context, user, getPassword());
        setUserId(user.getId());
        setUsercrm(user.getCRMid());
        setUserType(user.getType());
        LoginHelper.logLoggedInSuccessEvent(user, context);
        if (isHomeLogin) {
            if (user != null)
                loginView.loadUserDataIntoViews(user);
        } else {
            startPushNotification();
        }

    }

    private Response.ErrorListener loginErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A network or HTTP failure re-enables the inputs, and VolleyErrorHandler turns the
            // error into the shown text.
            enableLoginViews();
            if (!isHomeLogin)
                loginView.showMessage(VolleyErrorHandler.getErrorMessage(context, error));

        }
    };

    /**
     * Sets userTypeInd true only when the stored type is 2. It sends Helpers.EN only when the
     * language equals it; every other value is sent as Helpers.AR. Example: type 2 with a
     * non-English language registers with userTypeInd true and Helpers.AR.
     */
    private void startPushNotification() {
        if (getConnectionDetector().isConnectingToInternet()) {
            // set push notification data
            setLanguage(Helpers.getCurrentLanguage(context));
            setUserTypeInd(getUserType() == 2);
            int userLang;
            if (getLanguage() == Helpers.EN)
                userLang = Helpers.EN;
            else userLang = Helpers.AR;

            ServicesHelper.getInstance().pushNotification(context,
                    getUsercrm(),
                    isUserTypeInd(),
                    userLang,
                    pushNotificationSuccessListener, pushNotificationErrorListener);
        } else {
            // The user is already saved at this point, but onPostLogin is not reached when there
            // is no connection.
            enableLoginViews();
            if (!isHomeLogin)
                loginView.showMessage(context.getString(R.string.title_no_internet_connection));
        }
    }

    private Response.Listener<String> pushNotificationSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // A null response only adds a message. onPostLogin still runs below, so push
                // registration does not block finishing the login.
                if (response == null) {
                    if (!isHomeLogin)
                        loginView.showMessage(context.getString(R.string.server_error));
                }
                enableLoginViews();
                LoginHelper.onPostLogin(user, context, getApplication(), getUserName(), isFromTrackServices(), false, true, getLoginCode(), isFromServiceCatalog());
            } catch (Exception ex) {
                enableLoginViews();
                ex.printStackTrace();
            }
        }
    };

    private Response.ErrorListener pushNotificationErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A push registration failure is handled the same way as success: the inputs are
            // re-enabled and the post-login step still runs.
            enableLoginViews();
            LoginHelper.onPostLogin(user, context, getApplication(), getUserName(), isFromTrackServices(), false, true, getLoginCode(), isFromServiceCatalog());
        }
    };


    /**
     * A stored UAEPassToken preference takes precedence over the password login. The request then
     * carries the token read by UaePassLoginHelper, and the loginJsonString argument is not sent.
     */
    public void callLoginService(String loginJsonString) {
        try {
            setLoading(true);
            loginView.showProgress();
            if (SharedPreferenceHelper.hasValue(context, "UAEPassToken")) {
                ServicesHelper.getInstance().loginWithUaePass(context, UaePassLoginHelper.getUaePassAccessToken(context), loginWitUaePasseSuccessListener, loginWitUaePasseErrorListener);
            } else {
                ServicesHelper.getInstance().login(context, loginJsonString, loginSuccessListener, loginErrorListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!isHomeLogin)
                loginView.showMessage(context.getString(R.string.someThingWentWrong));
        }
    }


    private Response.Listener<String> loginWitUaePasseSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                String msgResponse;
                // Unlike the password flow, the inputs are re-enabled before parsing, so they are
                // already enabled while push registration runs.
                enableLoginViews();
                if (response != null) {
                    user = ParserHelper.stringJsonToUserDataModel(response);

                    // Status 0 means success. The user is flagged as a UAE Pass login before
                    // onLoginSuccess saves it.
                    if (user != null) {
                        // Successful Login
                        if (user.getStatus() == 0) {
                            user.setLoginWithUAEPass(true);
                            if (user.getAccessToken() != null) {
                                // The token saved here is the one held in the view model, which
                                // sendUaeAccessTokenToBackend sets.
                                addUaePassAccessTokenToAppPreference();
                                onLoginSuccess();
                            } else {
                                if (!isHomeLogin)
                                    loginView.showMessage(user.getMessage().toString());
                            }
                        } else {
                            // For a non-zero status, the server message is shown, or a generic one
                            // when it is null or empty. This message appears in home login too.
                            if (user.getMessage() != null && !TextUtils.isEmpty(user.getMessage().toString()))
                                msgResponse = user.getMessage().toString();
                            else
                                msgResponse = context.getString(R.string.somethingWrong);
                            loginView.showMessage(msgResponse);
                        }
                    } else {
                        if (!isHomeLogin)
                            loginView.showMessage(context.getString(R.string.server_error));
                    }
                } else {
                    // A null body shows the server error whatever isHomeLogin is.
                    loginView.showMessage(context.getString(R.string.server_error));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                enableLoginViews();
                loginView.showMessage(context.getString(R.string.server_error));
            }
        }
    };

    private Response.ErrorListener loginWitUaePasseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Clears loading and progress, then re-enables the inputs and shows Volley's error
            // text outside home login.
            setLoading(false);
            loginView.hideProgress();
            enableLoginViews();
            if (!isHomeLogin)
                loginView.showMessage(VolleyErrorHandler.getErrorMessage(context, error));
        }
    };

    /**
     * If the view model still records a login in progress, the JSON is rebuilt and the request
     * sent again. Because of &&, getLoginJSON runs only when loading is true. Afterwards the
     * registration type screen reopens if the choose-type flag is set.
     */
    public void checkSavedData() {
        if (isLoading() && !TextUtils.isEmpty(getLoginJSON())) {
            callLoginService(loginJsonString);
        }

        if (isChooseTypeDialogShown())
            loginView.startRegistrationTypeActivity();
    }

    /**
     * Rejects null, empty and whitespace-only values. Example: "  " trims to empty and shows
     * errorMassage on fieldId, while "a " passes and clears that field's error.
     */
    boolean validateField(String veriableValue, String errorMassage, int fieldId) {
        if (TextUtils.isEmpty(veriableValue) || veriableValue.trim().isEmpty()) {
            loginView.displayValidationError(errorMassage, fieldId);
            return false;

        } else {
            loginView.disableError(fieldId);
            return true;
        }
    }

    /**
     * Non-short-circuit & runs both field checks, so both errors can appear together. Example: an
     * empty name with password "x" gives false, yet the password error is still cleared. A
     * customer type of -1, the view model default, fails without showing any error.
     */
    private boolean isValidLogin() {
        return validateField(getUserName(), context.getString(R.string.validate_user_name), userNameFieldId) &
                validateField(getPassword(), context.getString(R.string.validate_password), passwordFieldId) &
                getCustomerType() != -1;
    }

    void validateAndLogin() {
        if (isValidLogin()) {
            login();
        }
    }

    /**
     * Stores the token in the view model, where addUaePassAccessTokenToAppPreference later reads
     * it, and sends it at once. It bypasses callLoginService, so loading and progress are not set
     * here.
     */
    public void sendUaeAccessTokenToBackend(String uaePassAccessToken) {
        setUaePassAccessToken(uaePassAccessToken);
        try {
            ServicesHelper.getInstance().loginWithUaePass(context, getUaePassAccessToken(), loginWitUaePasseSuccessListener, loginWitUaePasseErrorListener);
        } catch (Exception ex) {
            ex.printStackTrace();
            enableLoginViews();
            loginView.showMessage(context.getString(R.string.uae_pass_error_message));
        }
    }

    /**
     * Setters write through to the view model, so the values stay with it rather than with this
     * presenter.
     */
    public void setUserName(String userName) {
        loginViewModel.setUserName(userName);
    }

    public void setLanguage(int language) {
        loginViewModel.setLanguage(language);
    }

    public void setUsercrm(String usercrm) {
        loginViewModel.setUsercrm(usercrm);
    }

    public void setUserId(String userId) {
        loginViewModel.setUserId(userId);
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        loginViewModel.setConnectionDetector(connectionDetector);
    }

    void setUaePassAccessToken(String uaePassAccessToken) {
        loginViewModel.setUaePassAccessToken(uaePassAccessToken);
    }

    /**
     * -1 means no type is chosen and makes isValidLogin fail.
     */
    void setCustomerType(int customerType) {
        loginViewModel.setCustomerType(customerType);
    }


    void setPassword(String password) {

        loginViewModel.setPassword(password);
    }

    void setLoginCode(int loginCode) {
        loginViewModel.setLoginCode(loginCode);
    }

    void setFromTrackServices(boolean isFromTrackServices) {
        loginViewModel.setFromTrackServices(isFromTrackServices);
    }

    public void setLoading(boolean isLoading) {
        loginViewModel.setLoading(isLoading);
    }

    public void setUserType(Long userType) {
        loginViewModel.setUserType(userType);
    }

    public void setChooseTypeDialogShown(boolean isChooseTypeDialogShown) {
        loginViewModel.setChooseTypeDialogShown(isChooseTypeDialogShown);
    }

    public void setFromServiceCatalog(boolean isFromServiceCatalog) {
        loginViewModel.setFromServiceCatalog(isFromServiceCatalog);
    }

    public void setUserTypeInd(boolean userTypeInd) {
        loginViewModel.setUserTypeInd(userTypeInd);
    }

    public void setApplication(Application application) {
        loginViewModel.setApplication(application);
    }

    /**
     * Read by navigateToForgotUserName, where 2 selects the corporate flow.
     */
    public void setSelectedUserType(int selectedUserType) {
        loginViewModel.setSelectedUserType(selectedUserType);
    }


}
