/*
 * Validates the contact value for the chosen channel and sends the forgot-username request,
 * keeping all form state in a ForgetUserNameIndividualViewModel. The flow is validateUserInput,
 * then isValidUserInput, which picks validateEmail or validateMobile by channel code, then
 * forgotUsername. forgotUsername checks connectivity, locks the view and sends a request model
 * built from the view-model state. The two Volley listeners unlock the view and route the reply to
 * a dialog, to the username list or to a toast. The getters and setters only pass through to the
 * view model.
 */
package com.ixnonix.dmca.forget_username_individual;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.Reponses.ForgotUserNameResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.ForgetUserNameRequestModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class ForgetUserNameIndividualPresenter implements ForgetUserNameIndividualPresenterContract {

    private Context context;
    private ForgetUserNameIndividualView forgetUserNameIndividualView;
    private ForgetUserNameIndividualViewModel forgetUserNameIndividualViewModel;

    /**
     * The connection detector and customer type are pushed into the view model here, so
     * forgotUsername can read them later.
     */
    ForgetUserNameIndividualPresenter(Context context,
                                      ForgetUserNameIndividualView forgetUserNameIndividualView,
                                      ForgetUserNameIndividualViewModel forgetUserNameIndividualViewModel,
                                      int customerType){
        this.context = context;
        this.forgetUserNameIndividualView = forgetUserNameIndividualView;
        this.forgetUserNameIndividualViewModel = forgetUserNameIndividualViewModel;
        setConnectionDetector(new ConnectionDetector(context));
        setCustomerType(customerType);
    }

    @Override
    public void cancelGetUserNameListService() {
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("forget_username_list");
    }

    /**
     * With no connection, only a message is shown and nothing is sent. When a request is sent, the
     * view stays locked and shows progress until one of the two listeners runs.
     */
    @Override
    public void forgotUsername() {
        if(getConnectionDetector().isConnectingToInternet()){
            if(getRequestModel() != null){
                forgetUserNameIndividualView.showProgress(true);
                forgetUserNameIndividualView.enableDisableViews(false);
                ServicesHelper.getInstance().forgotUsername(context,
                        getRequestModel(),
                        forgetUsernameSuccessListener,
                        forgetUsernameErrorListener);
            }else {
                forgetUserNameIndividualView.displayMessage(context.getString(R.string.someThingWentWrong));
            }
        }else {
            forgetUserNameIndividualView.displayMessage(context.getString(R.string.title_no_internet_connection));
        }
    }

    @Override
    public ConnectionDetector getConnectionDetector() {
        return forgetUserNameIndividualViewModel.getConnectionDetector();
    }

    @Override
    public int getCustomerType() {
        return forgetUserNameIndividualViewModel.getCustomerType();
    }

    @Override
    public String getEmail() {
        return forgetUserNameIndividualViewModel.getEmail();
    }

    @Override
    public int getEmailOrSms() {
        return forgetUserNameIndividualViewModel.getEmailOrSms();
    }

    @Override
    public String getMobileNumber() {
        return forgetUserNameIndividualViewModel.getMobileNumber();
    }

    @Override
    public ForgetUserNameRequestModel getRequestModel() {
        // Builds a new model on each call from the current state. It always carries both the email
        // and the mobile number, and the channel code tells the receiver which one applies.
        return new ForgetUserNameRequestModel(getEmail(),getMobileNumber(),getCustomerType(),getEmailOrSms());
    }

    @Override
    public boolean isValidUserInput(String userInput) {
        // Channel 0 validates as email against field 0. Any other channel validates as mobile
        // against field 1, and the field index tells the view which layout to mark.
        if(getEmailOrSms() == 0){
            return  validateEmail(userInput,0);
        }else {
            return validateMobile(userInput,1);
        }
    }

    @Override
    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        forgetUserNameIndividualViewModel.setConnectionDetector(connectionDetector);
    }

    @Override
    public void setCustomerType(int customerType) {
        forgetUserNameIndividualViewModel.setCustomerType(customerType);
    }

    @Override
    public void setEmail(String email) {
        forgetUserNameIndividualViewModel.setEmail(email);
    }

    @Override
    public void setEmailOrSms(int emailOrSms) {
        forgetUserNameIndividualViewModel.setEmailOrSms(emailOrSms);
    }

    @Override
    public void setMobileNumber(String mobileNumber) {
        forgetUserNameIndividualViewModel.setMobileNumber(mobileNumber);
    }

    @Override
    public boolean validateEmail(String email,int field) {
        // Null, empty or whitespace-only input gets the "required" message. The format check uses
        // the trimmed text, but the stored value is the raw input.
        if (TextUtils.isEmpty(email) || email.trim().isEmpty()) {
            forgetUserNameIndividualView.displayValidationError(context.getString(R.string.validate_email),field);
            return false;
        } else if(!Helpers.isEmailValid(email.trim())){
            forgetUserNameIndividualView.displayValidationError(context.getString(R.string.EmailInvalid),field);
            return false;
        }

        forgetUserNameIndividualView.disableError(field);
        setEmail(email);
        return true;
    }

    @Override
    public boolean validateMobile(String mobileNumber,int field) {
        if (TextUtils.isEmpty(mobileNumber) || mobileNumber.trim().isEmpty()) {
            forgetUserNameIndividualView.displayValidationError(context.getString(R.string.validate_mobile),field);
            return false;
        } else if(mobileNumber.trim().length() < 10 ||
                !(mobileNumber.trim().length() <= 15) ||
                !(mobileNumber.trim().startsWith("00") || mobileNumber.trim().startsWith("05"))){
            forgetUserNameIndividualView.displayValidationError(context.getString(R.string.MobileInvalid),field);
            return false;
        }
        // On success the error is cleared and the untrimmed input is stored for the request model.
        forgetUserNameIndividualView.disableError(field);
        setMobileNumber(mobileNumber);

        return true;
    }

    /**
     * Invalid input leaves the error showing and sends nothing. Valid input goes straight to
     * forgotUsername.
     */
    @Override
    public void validateUserInput(String userInput) {
        if(isValidUserInput(userInput)){
            forgotUsername();
        }
    }

    /////////////////////////////////////////////response listeners/////////////////////////////////////

    private Response.Listener<String> forgetUsernameSuccessListener = new Response.Listener<String>() {

        @Override
        public void onResponse(String response) {
            // The view is unlocked before the reply is parsed, so it is usable again whatever the
            // outcome.
            forgetUserNameIndividualView.showProgress(false);
            forgetUserNameIndividualView.enableDisableViews(true);
            String message = "";

            if (response != null) {
                ForgotUserNameResponse forgotUserNameResponse = ParserHelper.stringJsonForgotUserNameResponseModel(response);
                if (forgotUserNameResponse != null) {
                    message = forgotUserNameResponse.getMessage();
                    // With status 0, any error code other than 100 shows the success dialog with
                    // the server message. Code 100 with a non-empty list opens the list screen,
                    // and code 100 with a null or empty list shows a generic error. A non-zero
                    // status falls through to a toast with the server message.
                    if(forgotUserNameResponse.getStatus() == 0){

                        if(forgotUserNameResponse.getErrorCode() != 100){

                            forgetUserNameIndividualView.onForgetUsernameSuccess(message);
                            return;

                        }else if(forgotUserNameResponse.getForgotUserNames() != null && forgotUserNameResponse.getForgotUserNames().size() > 0){

                            forgetUserNameIndividualView.navigateToUserNameListScreen((ArrayList) forgotUserNameResponse.getForgotUserNames());
                            return;
                        }else {
                            message = context.getString(R.string.somethingWrong);
                        }
                    }
                } else {
                    // Response text that does not parse into a response object is reported the
                    // same way as a null response.
                    message = context.getString(R.string.server_error);
                }
            } else {
                message = context.getString(R.string.server_error);
            }
            forgetUserNameIndividualView.displayMessage(message);
        }
    };

    private Response.ErrorListener forgetUsernameErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Unlocks the view and turns the Volley error into a message through
            // VolleyErrorHandler.
            forgetUserNameIndividualView.showProgress(false);
            forgetUserNameIndividualView.enableDisableViews(true);
            String message = VolleyErrorHandler.getErrorMessage(context, error);
            forgetUserNameIndividualView.displayMessage(message);

        }
    };

}
