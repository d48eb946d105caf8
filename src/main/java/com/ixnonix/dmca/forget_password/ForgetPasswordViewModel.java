/*
 * Holds the forgot-password form values, the loading flag, the connection detector and the two
 * navigation codes, so they outlive recreation of the activity. It has no logic;
 * ForgetPasswordPresenter reads and writes every field through these getters and setters.
 */
package com.ixnonix.dmca.forget_password;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.Helpers.ConnectionDetector;

public class ForgetPasswordViewModel extends ViewModel {

    private boolean isLoading;
    /**
     * Starts as TYPE_USERNAME (0) and keeps that value when no radio button is checked at send
     * time.
     */
    private int EmailOrSms = ForgetPasswordPresenter.TYPE_USERNAME;//Default is email
    private String userName, userEmail;
    private ConnectionDetector connectionDetector;
    /**
     * Both stay 0 until the presenter's constructor copies in the intent values, which are -500
     * and -100 when the extras are absent.
     */
    private int forgotPasswordCode, loginCode;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public int getForgotPasswordCode() {
        return forgotPasswordCode;
    }

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    public void setForgotPasswordCode(int forgotPasswordCode) {
        this.forgotPasswordCode = forgotPasswordCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }


    public int getEmailOrSms() {
        return EmailOrSms;
    }

    public void setEmailOrSms(int emailOrSms) {
        EmailOrSms = emailOrSms;
    }


    public int getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }
}
