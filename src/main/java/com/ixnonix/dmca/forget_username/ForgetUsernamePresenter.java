/*
 * Validates the forgot-username form, sends it to the server through ServicesHelper, and reports
 * the outcome to ForgetUsernameView. Form values and flags are kept in ForgetUsernameViewModel,
 * and each getter and setter here forwards to it, so the presenter keeps no form values of its
 * own. validateData runs both field checks, and only if both pass does callForgetUserName check
 * connectivity, lock the view and fire the request. The success and error listeners both unlock
 * the view before they show a dialog or a toast.
 */
package com.ixnonix.dmca.forget_username;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.ForgetUserNameRequestModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

public class ForgetUsernamePresenter extends BasePresenter {
    private Context context;
    private ForgetUsernameView forgetUsernameView;
    private ForgetUsernameViewModel forgetUsernameViewModel;
    private String requestModel;
    private int status = -1;

    ForgetUsernamePresenter(Context context, ForgetUsernameView forgetUsernameView, ForgetUsernameViewModel forgetUsernameViewModel, int forgetUserNameCode, int loginCode) {
        // Stores the ConnectionDetector and both codes in the ViewModel. Each new presenter
        // replaces any earlier detector with a fresh one bound to the given context.
        this.context = context;
        this.forgetUsernameView = forgetUsernameView;
        this.forgetUsernameViewModel = forgetUsernameViewModel;
        setConnectionDetector(new ConnectionDetector(context));
        setForgotUserNameCode(forgetUserNameCode);
        setLoginCode(loginCode);
    }

    void cancelRequests() {
        //Cancel presenter requests
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("forget_username");
    }

    void validateData() {
        // Entry point from the send button. The view must push the field values in first, or stale
        // values are checked.
        if (isValidUsername()) {
            callForgetUserName();
        }
    }

    /**
     * This method will check email, mobile validation.
     *
     * @return true, if (all fields are valid)
     */
    private boolean isValidUsername() {
        // Both checks are evaluated before the &&, so each invalid field shows its own error at
        // once. With short-circuiting, an empty email would hide the mobile error.
        boolean isEmailValid = validateEmail(getUserEmail(), context.getString(R.string.validate_email), 0);
        boolean isMobileValid = validateMobile(getUserMobile(), context.getString(R.string.MobileEmpty), 1);
        return isEmailValid && isMobileValid;
    }

    /**
     * @return boolean will check if this email valid or not
     */
    boolean validateEmail(String email, String errorMessage, int emailTextField) {
        // Null, empty and whitespace-only input all fall through to the caller's message.
        // Non-blank input is trimmed and passed to Helpers.isEmailValid, and a rejection swaps the
        // message for R.string.EmailInvalid. For example, "  " shows the caller's message, while
        // "abc" shows the invalid-format message when Helpers rejects it. A pass clears the
        // field's error.
        if (!TextUtils.isEmpty(email) && !email.trim().isEmpty()) {
            if (Helpers.isEmailValid(email.trim())) {
                forgetUsernameView.disableError(emailTextField);
                return true;
            } else {
                errorMessage = context.getString(R.string.EmailInvalid);
            }
        }
        forgetUsernameView.displayValidationError(errorMessage, emailTextField);
        return false;
    }

    boolean validateMobile(String mobile, String errorMessage, int mobileTextField) {
        // Only checks that the number is not blank. No format check is made, so "abc" passes and
        // clears the error.
        if (!TextUtils.isEmpty(mobile) && !mobile.trim().isEmpty()) {
            forgetUsernameView.disableError(mobileTextField);
            return true;
        } else {
            forgetUsernameView.displayValidationError(errorMessage, mobileTextField);
            return false;
        }
    }

    /**
     * create request model and call request.
     */
    private void callForgetUserName() {
        // When offline, only a toast is shown and nothing is sent. Otherwise the overlay is shown
        // and the fields are locked before the request starts, so the disabled button cannot send
        // again while the request runs.
        if (getConnectionDetector().isConnectingToInternet()) {
            if (getRequestModel() != null) {
                forgetUsernameView.showProgress();
                forgetUsernameView.enableDisableViews(false);
                ServicesHelper.getInstance().forgotUsername(context, getRequestModel(), forgetUsernameSuccessListener, forgetUsernameErrorListener);
            } else {
                forgetUsernameView.showMessage(context.getString(R.string.someThingWentWrong));
            }
        } else {
            forgetUsernameView.showMessage(context.getString(R.string.title_no_internet_connection));
        }
    }

    /**
     * @return forget username success response listener.
     */
    private Response.Listener<String> forgetUsernameSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // The form is unlocked before the body is read, so the screen is usable whatever the
            // outcome. A parsed status of 0 opens the success dialog and returns. Any other status
            // shows the server's own message as a toast. A null body, or a reply that ParserHelper
            // turns into null, shows R.string.server_error.
            forgetUsernameView.hideProgress();
            forgetUsernameView.enableDisableViews(true);
            String message;
            if (response != null) {
                BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(response);
                if (basicResponse != null) {
                    message = basicResponse.getMessage();
                    status = basicResponse.getStatus();
                    int statusCode = basicResponse.getStatus();
                    Log.e("TAG", String.valueOf(message));

                    if (statusCode == 0) {
                        forgetUsernameView.onForgetUsernameSuccess(message);
                        return;
                    }
                } else {
                    message = context.getString(R.string.server_error);
                }
            } else {
                message = context.getString(R.string.server_error);
            }
            forgetUsernameView.showMessage(message);
        }
    };

    /**
     * @return forget username Volley Error Response Listener.
     */
    private Response.ErrorListener forgetUsernameErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Unlocks the form in the same way as the success path. VolleyErrorHandler turns the
            // error into the toast text.
            forgetUsernameView.hideProgress();
            forgetUsernameView.enableDisableViews(true);
            String errorMessage = VolleyErrorHandler.getErrorMessage(context, error);
            forgetUsernameView.showMessage(errorMessage);
        }
    };

    /**
     * Creates the Forget Username model.
     *
     * @return Forget Username model for the given data in the view.
     */
    private ForgetUserNameRequestModel getRequestModel() {
        // A new model is built from the ViewModel on every call, so it carries the values pushed
        // in by the latest send.
        return new ForgetUserNameRequestModel(getUserEmail(), getUserMobile()
                , getCustomerType(), getEmailOrSms());
    }

    public ConnectionDetector getConnectionDetector() {
        return forgetUsernameViewModel.getConnectionDetector();
    }

    public int getCustomerType() {
        return forgetUsernameViewModel.getCustomerType();
    }

    public String getDate() {
        return forgetUsernameViewModel.getDate();
    }

    private int getEmailOrSms() {
        return forgetUsernameViewModel.getEmailOrSms();
    }

    private int getForgotUserNameCode() {
        return forgetUsernameViewModel.getForgotUserNameCode();
    }

    public int getLoginCode() {
        return forgetUsernameViewModel.getLoginCode();
    }

    String getUserEmail() {
        return forgetUsernameViewModel.getUserEmail();
    }

    String getUserMobile() {
        return forgetUsernameViewModel.getUserMobile();
    }

    public boolean isLoading() {
        return forgetUsernameViewModel.isLoading();
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        forgetUsernameViewModel.setConnectionDetector(connectionDetector);
    }

    public void setCustomerType(int customerType) {
        forgetUsernameViewModel.setCustomerType(customerType);
    }

    public void setDate(String date) {
        forgetUsernameViewModel.setDate(date);
    }

    void setEmailOrSms(int emailOrSms) {
        forgetUsernameViewModel.setEmailOrSms(emailOrSms);
    }

    void setForgotUserNameCode(int forgotUserNameCode) {
        forgetUsernameViewModel.setForgotUserNameCode(forgotUserNameCode);
    }

    public void setLoading(boolean isLoading) {
        forgetUsernameViewModel.setLoading(isLoading);
    }

    public void setLoginCode(int loginCode) {
        forgetUsernameViewModel.setLoginCode(loginCode);
    }

    void setUserEmail(String userEmail) {
        forgetUsernameViewModel.setUserEmail(userEmail);
    }

    void setUserMobile(String userMobile) {
        forgetUsernameViewModel.setUserMobile(userMobile);
    }

}
