/*
 * Holds the state of one validation screen: the user name and mobile number passed at launch, the
 * entered code, the last server message, the open-login flag and the connection detector. It does
 * no work of its own, and the presenter writes every field through its setters.
 */
package com.ixnonix.dmca.validate_email_otp;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.Helpers.ConnectionDetector;

public class ValidateMailOTPViewModel extends ViewModel {
    private ConnectionDetector connectionDetector;
    /**
     * Strings start as a single space rather than null, so the getters return non-null until a
     * setter stores something else. The setters accept null, which is what getStringExtra returns
     * for a missing extra.
     */
    private String userName = " ";
    private String mobileNumber = " ";
    private String verificationCode = " ";
    private String message = " ";
    /**
     * Defaults to false here, but the presenter constructor always overwrites it with the value
     * read from the launch intent.
     */
    private boolean isOpenLogin = false;

    String getMobileNumber() {
        return mobileNumber;
    }

    String getVerificationCode() {
        return verificationCode;
    }

    void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return userName;
    }

    void setVerificationCode(String code) {
        this.verificationCode = code;
    }

    boolean isOpenLogin() {
        return isOpenLogin;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    void setMessage(String message) {
        this.message = message;
    }

    void setOpenLogin(boolean isOpenLogin) {
        this.isOpenLogin = isOpenLogin;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
