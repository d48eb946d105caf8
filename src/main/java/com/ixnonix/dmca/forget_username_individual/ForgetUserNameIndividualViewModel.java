/*
 * Mutable holder for the forgot-username form state, shared through the presenter's pass-through
 * accessors. A new instance starts on the email channel (0) with empty email and mobile strings
 * and customer type 1. The connection detector starts unset and returns null until the presenter
 * constructor supplies one.
 */
package com.ixnonix.dmca.forget_username_individual;

import com.ixnonix.dmca.Helpers.ConnectionDetector;

class ForgetUserNameIndividualViewModel {

    /**
     * Channel code: 0 means email. The screen sets 1 for SMS, and the presenter treats any
     * non-zero value as mobile.
     */
    private int emailOrSms;
    private String email;
    private String mobileNumber;
    private int customerType;
    private ConnectionDetector connectionDetector;

    ForgetUserNameIndividualViewModel(){
        emailOrSms = 0;
        email = "";
        mobileNumber = "";
        customerType = 1;
    }

    int getCustomerType() {
        return customerType;
    }

    String getEmail() {
        return email;
    }

    int getEmailOrSms() {
        return emailOrSms;
    }

    String getMobileNumber() {
        return mobileNumber;
    }

    void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    void setEmail(String email) {
        this.email = email;
    }

    void setEmailOrSms(int emailOrSms) {
        this.emailOrSms = emailOrSms;
    }

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }


}
