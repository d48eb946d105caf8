/*
 * Checks the entered e-mail code, builds a JSON request from the user name, mobile number and
 * code, and sends it through ServicesHelper. It then maps the server's reply onto view calls. All
 * of its state lives in the ValidateMailOTPViewModel it is given, so the activity reads the
 * message, the flags and the connection detector through the getters here. Calls run in this
 * order: startValidateOTP, then callOTPValidation, then one of the two Volley listeners. Each
 * listener first restores the progress bar and the input before it branches.
 */
package com.ixnonix.dmca.validate_email_otp;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.ValidateOtpRequestModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;

public class ValidateMailOTPPresenter implements ValidateMailOTPPresenterContract {
    /**
     * A server error code with this value opens the resend dialog.
     */
    private static final int EXPIRED_ERROR_CODE = -2;
    /**
     * Passed to the view with local validation errors, and also matched against the server's error
     * code.
     */
    private static final int MODEL_VALIDATION_ERROR_CODE = -1;
    private Context context;
    private ValidateMailOTPView validateMailOTPView;
    private ValidateMailOTPViewModel validateOTPViewModel;
    /**
     * Status 0 means success; any other status goes to onValidateMailOTPStatusFailed with the
     * server's error code. The server message is stored first because both branches read it
     * through getMessage. A null body or a null parse result shows a server-error toast, and any
     * exception thrown inside is only printed.
     */
    private Response.Listener<String> validateOTPSuccessListener
            = new Response.Listener<String>() {
        @Override
        public void onResponse(String s) {
            try {
                validateMailOTPView.showProgress(false);
                validateMailOTPView.enableDisableViews(true);
                if (s != null) {
                    BasicResponse response = ParserHelper.stringJsonBasicResponseModel(s);
                    if (response != null) {
                        int status = response.getStatus();
                        setMessage(response.getMessage());
                        if (status == 0) {
                            onValidateMailOTPStatusSuccess();
                        } else {
                            onValidateMailOTPStatusFailed(response.getErrorCode());
                        }
                    } else {
                        validateMailOTPView.showMessage(context.getString(R.string.server_error));
                    }
                } else {
                    validateMailOTPView.showMessage(context.getString(R.string.server_error));
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    };
    private Response.ErrorListener validateOTPErrorListener
            = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Network or HTTP failure: the same progress and input reset as in the success
            // listener, then a generic toast.
            validateMailOTPView.showProgress(false);
            validateMailOTPView.enableDisableViews(true);
            validateMailOTPView.showMessage(context.getString(R.string.somethingWrong));
        }
    };

    ValidateMailOTPPresenter(String userName, String mobileNumber, Context context,
                             ValidateMailOTPView validateMailOTPView, ValidateMailOTPViewModel viewModel, boolean openLogin) {
        this.context = context;
        this.validateMailOTPView = validateMailOTPView;
        this.validateOTPViewModel = viewModel;
        // The detector is created once here and shared with the activity through
        // getConnectionDetector.
        setConnectionDetector(new ConnectionDetector(this.context));
        setMobile(mobileNumber);
        setUserName(userName);
        setOpenLogin(openLogin);
    }

    private String getCodeValidateOTP() {
        return validateOTPViewModel.getVerificationCode();
    }

    private void setCodeValidateOTP(String code) {
        validateOTPViewModel.setVerificationCode(code);
    }

    private void setConnectionDetector(ConnectionDetector connectionDetector) {
        validateOTPViewModel.setConnectionDetector(connectionDetector);
    }

    private void setMessage(String message) {
        validateOTPViewModel.setMessage(message);
    }

    private void setMobile(String mobileNumber) {
        validateOTPViewModel.setMobileNumber(mobileNumber);
    }

    private void setOpenLogin(boolean isOpenLogin) {
        validateOTPViewModel.setOpenLogin(isOpenLogin);
    }

    private void setUserName(String userName) {
        validateOTPViewModel.setUserName(userName);
    }

    @Override
    public void callOTPValidation(String jsonString) {
        // An empty JSON string is not sent; a toast is shown and the progress bar and input are
        // left untouched.
        if (TextUtils.isEmpty(jsonString)) {
            validateMailOTPView.showMessage(context.getString(R.string.somethingWrong));
        } else {
            // Whichever listener answers undoes the progress bar and the disabled input.
            validateMailOTPView.showProgress(true);
            validateMailOTPView.enableDisableViews(false);
            ServicesHelper.getInstance().validateEmailOTP(context, jsonString, validateOTPSuccessListener, validateOTPErrorListener);
        }
    }

    @Override
    public void cancelValidateMailOTPService() {
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("validate_email_otp");
    }

    String getMessage() {
        return validateOTPViewModel.getMessage();
    }

    String getMobileNumber() {
        return validateOTPViewModel.getMobileNumber();
    }

    protected String getUserName() {
        return validateOTPViewModel.getUserName();
    }

    boolean isOpenLogin() {
        return validateOTPViewModel.isOpenLogin();
    }

    public ConnectionDetector getConnectionDetector() {
        return validateOTPViewModel.getConnectionDetector();
    }

    @Override
    public String getValidateOtpRequestModelJson() {
        // Reads all three values from the view model, so the code must already have been stored by
        // validateOTP.
        return ParserHelper.validateOtpRequestModelToString(new ValidateOtpRequestModel(getUserName(), getMobileNumber(), getCodeValidateOTP()));
    }

    @Override
    public void handleBackPressed() {
        // Back never returns to the previous screen; the screen is replaced by login when the
        // open-login flag is set, and by home otherwise.
        if (isOpenLogin()) {
            validateMailOTPView.navigateToLoginScreen();
        } else {
            validateMailOTPView.navigateToHomeScreen();
        }
    }

    @Override
    public void onValidateMailOTPStatusFailed(int errorCode) {
        // A server message about the code is shown as a field error on the OTP input
        if (getMessage().contains("Code")) {
            validateMailOTPView.clearOTPField();
            validateOTP("", getMessage());
        } else if (errorCode == EXPIRED_ERROR_CODE) {
            validateMailOTPView.openExpiredOtpDialog();
        } else if (errorCode == MODEL_VALIDATION_ERROR_CODE) {
            validateMailOTPView.showMessage(context.getString(R.string.someThingWentWrong));
        }
    }

    @Override
    public void onValidateMailOTPStatusSuccess() {
        validateMailOTPView.validateMailOTPSuccess();
    }

    @Override
    public void startValidateOTP(String code) {
        // Checks run in order: a non-blank code, then connectivity, then a non-null request JSON.
        // The first check that fails shows its message and stops the send.
        if (validateOTP(code, context.getString(R.string.validate_OTP))) {
            if (getConnectionDetector().isConnectingToInternet()) {
                if (getValidateOtpRequestModelJson() != null) {
                    callOTPValidation(getValidateOtpRequestModelJson());
                } else {
                    validateMailOTPView.showMessage(context.getString(R.string.somethingWrong));
                }
            } else {
                validateMailOTPView.showMessage(context.getString(R.string.no_connection));
            }
        }
    }

    @Override
    public boolean validateOTP(String userCode, String errorMessage) {
        // Whitespace-only input fails as well as empty input, since "   " trims to nothing. A
        // passing code is stored exactly as typed, so " 1234 " keeps its spaces.
        if (TextUtils.isEmpty(userCode) || userCode.trim().isEmpty()) {
            validateMailOTPView.displayValidationError(errorMessage, MODEL_VALIDATION_ERROR_CODE);
            return false;
        } else {
            validateMailOTPView.disableError(MODEL_VALIDATION_ERROR_CODE);
            setCodeValidateOTP(userCode);
            return true;
        }
    }
}
