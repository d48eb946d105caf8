/*
 * Holds the forgot-username form values, the chosen delivery method, the customer type, the
 * loading flag, the connection detector and the two codes from the launching intent. As an
 * androidx ViewModel it survives configuration changes, so a recreated activity and presenter see
 * the same values. Email and mobile start as null, and the presenter's checks treat null as empty.
 * The delivery method starts at 0, the customer type stays at -1 until the activity sets it on
 * send, and the date starts as an empty string.
 */
package com.ixnonix.dmca.forget_username;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.Helpers.ConnectionDetector;

public class ForgetUsernameViewModel extends ViewModel {
    private ConnectionDetector connectionDetector;
    private int loginCode, forgotUserNameCode;
    private String date = "";
    private String userEmailForgetUsername, userMobile;
    private int EmailOrSms = 0;
    private boolean isLoading = false;
    private int customerType = -1;

    int getForgotUserNameCode() {
        return forgotUserNameCode;
    }

    String getUserEmail() {
        return userEmailForgetUsername;
    }

    void setForgotUserNameCode(int forgotUserNameCode) {
        this.forgotUserNameCode = forgotUserNameCode;
    }

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public int getCustomerType() {
        return customerType;
    }

    public String getDate() {
        return date;
    }

    int getEmailOrSms() {
        return EmailOrSms;
    }

    public int getLoginCode() {
        return loginCode;
    }

    String getUserMobile() {
        return userMobile;
    }

    void setUserEmail(String userEmailForgetUsername) {
        this.userEmailForgetUsername = userEmailForgetUsername;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    void setEmailOrSms(int emailOrSms) {
        EmailOrSms = emailOrSms;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }

    void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
