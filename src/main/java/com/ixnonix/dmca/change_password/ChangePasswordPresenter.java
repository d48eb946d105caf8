package com.ixnonix.dmca.change_password;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.ChangePasswordRequestModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.LogoutPresenter;
import com.ixnonix.dmca.common.LogoutView;

/**
 * Presenter class for {@link ChangePasswordActivity}
 * Uses {@link ChangePasswordView}
 */
public class ChangePasswordPresenter extends LogoutPresenter {

    private ChangePasswordView changePasswordView;
    private Context context;
    private String stringChangePasswordRequestModel;
    private ChangePasswordViewModel changePasswordViewModel;
    /**
     * listener for change password success.
     */
    private Response.Listener<String> changePasswordSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            changePasswordView.hideProgress();
            changePasswordView.enableDisableViews(true);
            String message;
            if (response != null) {
                BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(response);
                if (basicResponse != null) {
                    message = basicResponse.getMessage();
                    int statusCode = basicResponse.getStatus();
                    if (statusCode == 1) {
                        // the server message is shown below
                    } else if (statusCode == 0) {
                        changePasswordView.showMessage(message);
                        //save the new password in shared preference.
                        SharedPreferenceHelper.addString(context, "password", getNewPassword());
                        changePasswordView.showMessage(context.getString(R.string.password_change_success));
                        if (getChangePasswordCode() == -300)
                        {
                            if (getConnectionDetector().isConnectingToInternet()) {
                                logout2();
                            }
                            changePasswordView.navigateToLoginScreen();
                        } else if(getChangePasswordCode()==4000||getChangePasswordCode()==40000)
                            changePasswordView.onChangePasswordSuccess();
                        return;
                    } else message = context.getString(R.string.somethingWrong);
                } else message = context.getString(R.string.server_error);
            } else message = context.getString(R.string.server_error);
            changePasswordView.showMessage(message);

        }
    };
    /**
     * Listener for change password Error.
     */
    private Response.ErrorListener changePasswordErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            changePasswordView.hideProgress();
            changePasswordView.enableDisableViews(true);
            String message = VolleyErrorHandler.getErrorMessage(context, error);
            changePasswordView.showMessage(message);

        }
    };

    /**
     * Constructor for {@link ChangePasswordPresenter}
     *
     * @param context               activity context
     * @param changePasswordView    Implemented by ChangePasswordActivty {@link ChangePasswordActivity}
     * @param changePasswordViewModel changePasswordViewModel
     * @param changePasswordCode    the change password code passed to the screen
     */
    ChangePasswordPresenter(Context context, ChangePasswordView changePasswordView,ChangePasswordViewModel changePasswordViewModel, int changePasswordCode) {
        super(context, (LogoutView) changePasswordView);

        this.context = context;
        this.changePasswordView = changePasswordView;
        this.changePasswordViewModel=changePasswordViewModel;
        setConnectionDetector(new ConnectionDetector(context));
        setChangePasswordCode(changePasswordCode);

    }

    /**
     * Used to get the new and confirm password field if they are equal
     * @return true if new fields not equal, otherwise false.
     */
    private boolean checkConfirmEqualNewPassword() {
        if (!getConfirmPassword().equals(getNewPassword())) {
            changePasswordView.clearNewPasswordFields();
            validatePassword(getConfirmPassword(), context.getString(R.string.validate_match_password), 2);
            validatePassword(getNewPassword(), context.getString(R.string.validate_match_password), 1);
            return true;
        }
        return false;
    }

    /**
     * Used to compare the new password field and old password field to check if they are equal.
     * @return true if new and old are equal, otherwise false
     */
    private boolean checkOldEqualNewPassword() {
        if (getNewPassword().equals(getOldPassword())) {
            changePasswordView.clearNewPasswordField();
            validatePassword(getNewPassword(), context.getString(R.string.validate_notconfirm_old), 1);
            return true;
        }
        return false;
    }

    /**
     * Used to get the change password code passed to the screen
     * @return The change password code
     */
    private int getChangePasswordCode()
    {
        return changePasswordViewModel.getChangePasswordCode();
    }

    /**
     * Used to convert the Change password request to model to JSON string,
     * then save it in a string member {@link ChangePasswordPresenter#stringChangePasswordRequestModel}
     * @return The JSON string of the change password model,
     * if this method returns a null or empty string then there is something wrong with passing the model to JSON string
     */
    private String getChangePasswordRequestModelJson() {

        ChangePasswordRequestModel changePasswordRequestModel=new ChangePasswordRequestModel(getOldPassword(),getNewPassword(),getConfirmPassword());
        stringChangePasswordRequestModel = ParserHelper.changePasswordRequestModelToString(changePasswordRequestModel);
        return stringChangePasswordRequestModel;

    }

    /**
     * Used to validate that the new, confirm and old  password is valid.
     * @return true if passwords is valid otherwise, false.
     */
    private boolean isValidPassword() {
        return (// get and show validation error for the three fields, then compare the validation results.
                validatePassword(getOldPassword(), context.getString(R.string.validate_password), 0)
                        & validatePassword(getNewPassword(), context.getString(R.string.validate_password), 1)
                        & validatePassword(getConfirmPassword(), context.getString(R.string.validate_password_confirm), 2)
                        &

                        !checkConfirmEqualNewPassword() & !checkOldEqualNewPassword());
    }

    /**
     * Used to submit the password data to the server and perform logic accord to the server response.
     * The submitted data is got from {@link ChangePasswordPresenter#getChangePasswordRequestModelJson()}.
     * Also de-activates all fields on the user interface until request sumbitted
     * the request is added to {@link ServicesQueue}
     */
    void submitPasswordChange() {
        if (!TextUtils.isEmpty(getChangePasswordRequestModelJson())) {

            changePasswordView.showProgress();
            changePasswordView.enableDisableViews(false);
            ServicesHelper servicesHelper = ServicesHelper.getInstance();
            servicesHelper.changePassword(context, stringChangePasswordRequestModel,
                    changePasswordSuccessListener,
                    changePasswordErrorListener);
        } else
            changePasswordView.showMessage(context.getString(R.string.somethingWrong));
    }
    String getConfirmPassword() {
        return changePasswordViewModel.getConfirmPassword();
    }

    @Override
    public ConnectionDetector getConnectionDetector() {
        return changePasswordViewModel.getConnectionDetector();
    }
    /**
     * Used to cancel all pending requests from being sent to the server
     */

    void cancelPendingRequests()
    {
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("change_password");
    }


    /**
     * Used to validate the passwords and check there is an internet connection before submitting the password change.
     * If there is an internet connection {@link ChangePasswordView#showChangePasswordDialog()} will be called.
     * Else {@link ChangePasswordView#showMessage(String)} will be called.
     */
    void confirmPasswordChange() {
        if(isValidPassword())
            if (getConnectionDetector().isConnectingToInternet())

            changePasswordView.showChangePasswordDialog();


            else
                changePasswordView.showMessage(context.getString(R.string.title_no_internet_connection));
    }

    public boolean isLoading() {
        return changePasswordViewModel.isLoading();
    }

    void resumeSubmitIfLoading(){
        if(isLoading())
            submitPasswordChange();
    }
    String getNewPassword() {
        return changePasswordViewModel.getNewPassword();
    }

    /**
     * Used to get the old password string to be passed in the request model
     *
     * @return old password string
     */
    String getOldPassword() {
        return changePasswordViewModel.getOldPassword();
    }

    void setChangePasswordCode(int changePasswordCode) {
        changePasswordViewModel.setChangePasswordCode(changePasswordCode);
    }

    void setNewPassword(String newPassword) {
        changePasswordViewModel.setNewPassword(newPassword);
    }



    void setOldPassword(String oldPassword) {
        changePasswordViewModel.setOldPassword(oldPassword);
    }

    /**
     * Used to validate that the password not empty, and match password pattern
     * @param password value of the password string
     * @param stringErrorText The text to be displayed when validation failed
     * @param which The source view identifier.
     * @return true if password is not empty, and match password pattern
     */
     boolean validatePassword(String password, String stringErrorText, int which) {
        String errorStringText;
        if (TextUtils.isEmpty(password) || password.trim().isEmpty()) {
            errorStringText = stringErrorText;
            changePasswordView.displayValidationError(errorStringText, which);


            return false;
        } else if (!password.matches("^(?=.*[A-Z])(?=.*[0-9])(?=.*[a-z]).?\\S{8,}$")) {
            errorStringText = context.getString(R.string.changepassworderror);
            changePasswordView.displayValidationError(errorStringText, which);

            return false;
        } else {
            changePasswordView.disableError(which);
            return true;
        }

    }
    void setConfirmPassword(String confirmPassword) {
        changePasswordViewModel.setConfirmPassword(confirmPassword);
    }

    @Override
    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.changePasswordViewModel.setConnectionDetector(connectionDetector);
    }

    public void setLoading(boolean loading) {
        changePasswordViewModel.setLoading(loading);
    }



}
