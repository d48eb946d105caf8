/*
 * Validates the forgot-password form and sends it through ServicesHelper with Volley listeners,
 * reporting back through ForgetPasswordView. Every field getter and setter delegates to
 * ForgetPasswordViewModel, so the presenter itself holds only the context, the view and the last
 * request JSON. A send runs callForgotPassword, then isValidPassword, then forgotPassword.
 * forgotPassword checks connectivity, builds the JSON, shows progress and disables the form, and
 * both listeners undo that before reporting. The loading flag set by the view's showProgress lets
 * resumeForgotPassword resend a request that onStop cancelled.
 */
package com.ixnonix.dmca.forget_password;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.ForgotPasswordRequestModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

public class ForgetPasswordPresenter extends BasePresenter {

    /**
     * These values tell the view which field a validation message belongs to, and they are also
     * stored as the notification choice sent in the request.
     */
    public static final int TYPE_USERNAME = 0;
    public static final int TYPE_EMAIL = 1;

    private Context context;
    /**
     * Written by getForgetPasswordRequestModelJson and then read by forgotPassword, so at send
     * time it holds the JSON built for that send.
     */
    private String forgetPasswordRequest;
    private ForgetPasswordView forgetPasswordView;
    private ForgetPasswordViewModel forgetPasswordViewModel;

    public ForgetPasswordPresenter(Context context,
                                   ForgetPasswordView forgetPasswordView, ForgetPasswordViewModel forgetPasswordViewModel, int forgetPasswordCode, int loginCode) {

        this.context = context;
        this.forgetPasswordView = forgetPasswordView;
        this.forgetPasswordViewModel = forgetPasswordViewModel;
        // Each construction writes the detector and both codes into the ViewModel, so after
        // recreation they are replaced with the values from the new intent.
        setConnectionDetector(new ConnectionDetector(context));
        setForgotPasswordCode(forgetPasswordCode);
        setLoginCode(loginCode);
    }

    void resumeForgotPassword() {
        // Example: a request is sent (loading is true), the user leaves, and onStop cancels it, so
        // no listener runs and loading stays true; on return this resends it. With an empty stored
        // email nothing is sent.
        if (isLoading() && !TextUtils.isEmpty(getUserEmail())) {
            forgotPassword();
        }
    }

    private Response.Listener<String> forgetPasswordSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Progress and the form's enabled state are restored before parsing, so the screen is
            // usable whatever the response holds.
            forgetPasswordView.hideProgress();
            forgetPasswordView.enableDisableViews(true);
            if (response != null) {
                BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(response);
                if (basicResponse != null) {
                    String message = basicResponse.getMessage();
                    int status = basicResponse.getStatus();
                    Log.e("TAG", String.valueOf(message));
                    // Status 0 counts as success and opens the dialog; any other status shows the
                    // server's message as a toast. A null or unparsable body gets the generic
                    // server-error text.
                    if (status == 0) {
                        forgetPasswordView.onForgotPasswordSuccess(message);
                    } else {
                        forgetPasswordView.showMessage(message);
                    }
                } else {
                    forgetPasswordView.showMessage(context.getString(R.string.server_error));
                }
            } else {
                forgetPasswordView.showMessage(context.getString(R.string.server_error));
            }
        }
    };

    private Response.ErrorListener forgetPasswordErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Every Volley failure gives the same generic message; the error's details are not
            // shown.
            forgetPasswordView.hideProgress();
            forgetPasswordView.enableDisableViews(true);
            forgetPasswordView.showMessage(context.getString(R.string.somethingWrong));
        }
    };

    private void forgotPassword() {

        // When offline, no progress is shown and no request is built.
        if (getConnectionDetector().isConnectingToInternet()) {
            // This call builds the JSON and stores it in forgetPasswordRequest, which the service
            // call below reads, so it must come first.
            if (!TextUtils.isEmpty(getForgetPasswordRequestModelJson())) {

                forgetPasswordView.showProgress();
                forgetPasswordView.enableDisableViews(false);
                ServicesHelper.getInstance().forgetPassword(context, forgetPasswordRequest, forgetPasswordSuccessListener, forgetPasswordErrorListener);

            } else {
                forgetPasswordView.showMessage(context.getString(R.string.someThingWentWrong));

            }
        } else {
            forgetPasswordView.showMessage(context.getString(R.string.title_no_internet_connection));
        }
    }

    /**
     * Builds the model from the ViewModel's current username, email and choice on every call, then
     * serializes it.
     */
    private String getForgetPasswordRequestModelJson() {

        ForgotPasswordRequestModel forgotPasswordRequestModel = new ForgotPasswordRequestModel(getUserName(), getUserEmail(), getEmailOrSms());
        forgetPasswordRequest = ParserHelper.forgotPasswordRequestModelToString(forgotPasswordRequestModel);
        return forgetPasswordRequest;
    }

    public void callForgotPassword() {
        if (isValidPassword()) {
            forgotPassword();

        }
    }

    private boolean isValidPassword() {
        boolean isValid;
        isValid = validateUserName(getUserName(), context.getString(R.string.validate_user_name), TYPE_USERNAME);
        // Uses &= rather than && so the email is still checked when the username fails, and both
        // fields show errors in one pass; for example, a blank username and the email "abc" give
        // false with two errors.
        isValid &= validateEmail(getUserEmail(), context.getString(R.string.validate_email), TYPE_EMAIL);
        return isValid;

    }

    public void cancelForgotService() {
        // Cancels every queued request carrying this tag. Volley does not deliver listeners for
        // cancelled requests, so the loading flag is not cleared, which is what lets
        // resumeForgotPassword resend.
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("forget_password");
    }


    boolean validateUserName(String email, String errorMessage, int textInputLayoutType) {

        // Blank or whitespace-only text, such as "  ", fails; any other text passes, with no
        // format check.
        if (TextUtils.isEmpty(email) || (email.trim().isEmpty())) {
            forgetPasswordView.displayValidationError(errorMessage, textInputLayoutType);
            return false;
        } else {
            forgetPasswordView.disableError(textInputLayoutType);
            return true;
        }

    }

    boolean validateEmail(String email, String errorMessage, int textInputLayoutType) {
        if (TextUtils.isEmpty(email) || (email.trim().isEmpty())) {
            forgetPasswordView.displayValidationError(errorMessage, textInputLayoutType);
            return false;
        } else if (!Helpers.isEmailValid(email.trim())) {
            forgetPasswordView.displayValidationError(context.getString(R.string.EmailInvalid), textInputLayoutType);
            return false;
        } else {
            forgetPasswordView.disableError(textInputLayoutType);
            return true;
        }

    }


    public boolean isLoading() {
        return forgetPasswordViewModel.isLoading();
    }


    public void setLoading(boolean loading) {
        forgetPasswordViewModel.setLoading(loading);
    }

    public int getForgotPasswordCode() {
        return forgetPasswordViewModel.getForgotPasswordCode();
    }

    public ConnectionDetector getConnectionDetector() {
        return forgetPasswordViewModel.getConnectionDetector();
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        forgetPasswordViewModel.setConnectionDetector(connectionDetector);
    }


    public void setForgotPasswordCode(int forgotPasswordCode) {
        forgetPasswordViewModel.setForgotPasswordCode(forgotPasswordCode);
    }


    public String getUserName() {
        return forgetPasswordViewModel.getUserName();
    }

    public void setUserName(String userName) {
        forgetPasswordViewModel.setUserName(userName);
    }

    public String getUserEmail() {
        return forgetPasswordViewModel.getUserEmail();
    }

    public void setUserEmail(String userEmail) {
        forgetPasswordViewModel.setUserEmail(userEmail);
    }

    public int getEmailOrSms() {
        return forgetPasswordViewModel.getEmailOrSms();
    }

    public void setEmailOrSms(int emailOrSms) {
        forgetPasswordViewModel.setEmailOrSms(emailOrSms);
    }

    public int getLoginCode() {
        return forgetPasswordViewModel.getLoginCode();
    }

    public void setLoginCode(int loginCode) {
        forgetPasswordViewModel.setLoginCode(loginCode);
    }


}
