/*
 * Lists the operations that the activity and the Volley listeners invoke on the presenter, from
 * starting validation through handling the server's failure code.
 */
package com.ixnonix.dmca.validate_email_otp;

public interface ValidateMailOTPPresenterContract {
    void callOTPValidation(String jsonString);

    void cancelValidateMailOTPService();

    String getValidateOtpRequestModelJson();

    void handleBackPressed();

    void onValidateMailOTPStatusFailed(int errorCode);

    void onValidateMailOTPStatusSuccess();

    void startValidateOTP(String userCode);

    boolean validateOTP(String userCode, String errorMessage);
}
