/*
 * Holds the login screen's state in an androidx ViewModel, so it outlives any single presenter or
 * view instance. It has no logic of its own. LoginPresenter reads and writes every field through
 * these getters and setters, and the defaults below (customer type -1, flags false) are where a
 * fresh login starts.
 */
package com.ixnonix.dmca.login;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.Helpers.ConnectionDetector;

public class LoginViewModel extends ViewModel {

    private String userId;
    private String usercrm;
    private String userName;
    /**
     * The password stays in memory until a successful login passes it to
     * LoginHelper.saveUserInPrefersnces.
     */
    private String userPass;
    /**
     * The user type chosen on the screen; the value 2 routes forgot-user-name to the corporate
     * flow.
     */
    private int selectedUserType;
    /**
     * The type returned by the server after login, compared with 2 to set userTypeInd before push
     * registration.
     */
    private Long userType;
    /**
     * Set by sendUaeAccessTokenToBackend and written to preferences once a UAE Pass login
     * succeeds.
     */
    private String uaePassAccessToken;
    private ConnectionDetector connectionDetector;
    private Application application;
    private int language;
    /**
     * -1 marks that no customer type is chosen; isValidLogin refuses to log in while it stays -1.
     */
    private int customerType = -1;
    private int loginCode;
    private boolean userTypeInd;
    private boolean isFromTrackServices = false;
    /**
     * Set true when callLoginService sends a request and false by enableLoginViews; checkSavedData
     * resends the login while it is true.
     */
    private boolean isLoading = false;
    /**
     * When true, checkSavedData opens the registration type screen.
     */
    private boolean isChooseTypeDialogShown = false;
    private boolean isFromServiceCatalog = false;

    public Application getApplication() {
        return application;
    }

    ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public int getCustomerType() {
        return customerType;
    }

    int getLanguage() {
        return language;
    }

    public int getLoginCode() {
        return loginCode;
    }

    public String getUserName() {
        return userName;
    }

    int getSelectedUserType() {
        return selectedUserType;
    }

    String getUaePassAccessToken() {
        return uaePassAccessToken;
    }

    String getUserId() {
        return userId;
    }

    String getPassword() {
        return userPass;
    }

    Long getUserType() {
        return userType;
    }

    public boolean isLoading() {
        return isLoading;
    }

    String getUsercrm() {
        return usercrm;
    }

    boolean isChooseTypeDialogShown() {
        return isChooseTypeDialogShown;
    }

    boolean isFromServiceCatalog() {
        return isFromServiceCatalog;
    }

    boolean isFromTrackServices() {
        return isFromTrackServices;
    }

    boolean isUserTypeInd() {
        return userTypeInd;
    }

    void setChooseTypeDialogShown(boolean chooseTypeDialogShown) {
        isChooseTypeDialogShown = chooseTypeDialogShown;
    }

    void setFromServiceCatalog(boolean fromServiceCatalog) {
        isFromServiceCatalog = fromServiceCatalog;
    }

    void setFromTrackServices(boolean fromTrackServices) {
        isFromTrackServices = fromTrackServices;
    }

    void setSelectedUserType(int selectedUserType) {
        this.selectedUserType = selectedUserType;
    }

    void setUaePassAccessToken(String uaePassAccessToken) {
        this.uaePassAccessToken = uaePassAccessToken;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    void setPassword(String userPass) {
        this.userPass = userPass;
    }

    void setUserType(Long userType) {
        this.userType = userType;
    }

    void setUserTypeInd(boolean userTypeInd) {
        this.userTypeInd = userTypeInd;
    }

    void setUsercrm(String usercrm) {
        this.usercrm = usercrm;
    }
}
