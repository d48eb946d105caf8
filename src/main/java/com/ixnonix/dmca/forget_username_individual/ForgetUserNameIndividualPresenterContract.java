/*
 * Operations the screen calls on its presenter. They include pass-through state accessors,
 * validators that report errors against a field index, request sending and request cancellation.
 */
package com.ixnonix.dmca.forget_username_individual;

import com.ixnonix.dmca.DataModels.dto.Requests.ForgetUserNameRequestModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;

public interface ForgetUserNameIndividualPresenterContract {

    void cancelGetUserNameListService();
    void forgotUsername();
    ConnectionDetector getConnectionDetector();
    int getCustomerType();
    String getEmail();
    int getEmailOrSms();
    String getMobileNumber();
    ForgetUserNameRequestModel getRequestModel();
    boolean isValidUserInput(String userInput);
    void setConnectionDetector(ConnectionDetector connectionDetector);
    void setCustomerType(int customerType);
    void setEmail(String email);
    void setEmailOrSms(int emailOrSms);
    void setMobileNumber(String mobileNumber);
    /**
     * The field index names the input that receives the error: 0 for email, 1 for mobile.
     */
    boolean validateEmail(String email,int field);
    boolean validateMobile(String mobileNumber,int field);
    /**
     * Runs the validator for the current channel and sends the request only if the input is valid.
     */
    void validateUserInput(String userInput);
}
