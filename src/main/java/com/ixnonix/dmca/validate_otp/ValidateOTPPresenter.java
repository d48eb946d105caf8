/*
 * Drives mobile OTP validation for ValidateOTPView. submitOtp checks that the code is not blank,
 * stores it, checks connectivity, serializes username, phone and code to JSON, and sends it
 * through ServicesHelper with the two listeners below. The success listener parses a
 * BasicResponse, saves its message and branches on status and error code to a dialog, a screen
 * change or a field error. All state lives in the ValidateOTPViewModel through getter and setter
 * pass-throughs, so a presenter rebuilt after recreation can continue through restoreState. Back
 * navigation is decided here from the same stored flags.
 */
package com.ixnonix.dmca.validate_otp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.ValidateOtpRequestModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

public class ValidateOTPPresenter extends BasePresenter
{
    /**
     * Error codes the server reports in BasicResponse; -1 is also passed as the field id to the
     * view's error methods.
     */
    public static final int MODEL_VALIDATION_ERROR_CODE = -1;
    public static final int EXPIRED_ERROR_CODE = -2;
    private ValidateOTPView validateOTPView;
    private Context context;

    private ValidateOTPViewModel validateOTPViewModel;

    /**
     * Copies the launch values into the ViewModel on every construction, including after
     * recreation, when they come again from the same intent.
     */
    ValidateOTPPresenter(Context context, ValidateOTPView validateOTPView, ValidateOTPViewModel validateOTPViewModel,
                         String uName, String phone, boolean openLogin, boolean isSplashLogin, int loginCode, int validateCode)
    {
        this.context = context;
        this.validateOTPView = validateOTPView;
        this.validateOTPViewModel = validateOTPViewModel;
        setConnectionDetector(new ConnectionDetector(context));
        setUname(uName);
        setPhoneNumber(phone);
        setOpenLogin(openLogin);
        setSplashLogin(isSplashLogin);
        setLoginCode(loginCode);
        setValidateCode(validateCode);
    }

    /**
     * Cancels by tag, so only requests queued under "validate_otp" in the shared ServicesQueue are
     * affected.
     */
    void cancelRequests()
    {
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("validate_otp");
    }

    //region Private Methods

    private void callOTPValidation(String validateOtpRequestModelJson)
    {
        // TextUtils.isEmpty covers both null and empty JSON, so a failed serialization shows a
        // generic message and sends nothing.
        if (TextUtils.isEmpty(validateOtpRequestModelJson))
        {
            validateOTPView.showMessage(context.getString(R.string.somethingWrong));
            return;
        }
        // showProgress also sets the loading flag, so the ViewModel records an in-flight request
        // from here until a listener fires.
        validateOTPView.showProgress();
        validateOTPView.enableDisableViews(false);
        ServicesHelper.getInstance().validateOTP(context, validateOtpRequestModelJson,
                validateOTPSuccessListener, validateOTPErrorListener);
    }


    private String getValidateOtpRequestModelJson()
    {
        // Reads the code from the ViewModel, so validateOTP must have stored it first;
        // restoreState relies on the code kept from before recreation.
        ValidateOtpRequestModel validateOtpRequestModel = new ValidateOtpRequestModel(getUname(), getPhoneNumber(), getCodeValidateOTP());
        return ParserHelper.validateOtpRequestModelToString(validateOtpRequestModel);
    }

    /**
     * Outcome for status 0. Example: open-login false, validate code -600 and
     * LoginHelper.ReturnResult returning true ends here with nothing shown; if it returns false,
     * the success dialog is shown instead. With open-login true the dialog is shown, and with
     * open-login false and any other validate code RESULT_OK is sent and the screen finishes.
     */
    private void onValidateOTPStatusSuccess()
    {
        if (isOpenLogin()) validateOTPView.onMobileValidateSuccess(getMessage());
        else if (getValidateCode() == -600)
        {
            if (LoginHelper.ReturnResult(context, getLoginCode())) return;
            else validateOTPView.onMobileValidateSuccess(getMessage());
        } else validateOTPView.exitScreen();
    }

    private void onValidateStatusFailed(int errorCode)
    {

        // A server message containing "Code" takes precedence over the error code. The field is
        // cleared and validateOTP is called with an empty string, which fails its blank check and
        // so shows the message as the field error. Error codes other than -1 and -2 show nothing.
        if (getMessage() != null && getMessage().contains("Code"))
        {
            validateOTPView.clearOTPField();
            validateOTP("", getMessage());
        } else if (errorCode == EXPIRED_ERROR_CODE) validateOTPView.openExpiredOtpDialog();
        else if (errorCode == MODEL_VALIDATION_ERROR_CODE)
            validateOTPView.showMessage(context.getString(R.string.someThingWentWrong));
    }

    /**
     * Returns false and shows getString as the field error when the code is null, empty or only
     * whitespace; otherwise it clears the error and stores the untrimmed code in the ViewModel.
     */
    private boolean validateOTP(String codeString, String getString)
    {
        if (TextUtils.isEmpty(codeString) || codeString.trim().isEmpty())
        {
            validateOTPView.displayValidationError(getString, MODEL_VALIDATION_ERROR_CODE);
            return false;
        }
        validateOTPView.disableError(MODEL_VALIDATION_ERROR_CODE);
        setCodeValidateOTP(codeString);
        return true;
    }

    /*====================================Listeners=================================================================*/
    private Response.Listener<String> validateOTPSuccessListener = new Response.Listener<String>()
    {
        @Override
        public void onResponse(String response)
        {
            try
            {
                // Progress and input are restored before parsing, so they recover even when the
                // body is null or parsing throws.
                validateOTPView.hideProgress();
                validateOTPView.enableDisableViews(true);
                if (response != null)
                {
                    Log.e("TAG", response);
                    BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(response);
                    if (basicResponse != null)
                    {
                        int status = basicResponse.getStatus();
                        // The message is saved before branching because both outcome paths and any
                        // later dialog read it back through getMessage.
                        setMessage(basicResponse.getMessage());
                        if (status == 0) onValidateOTPStatusSuccess();
                        else onValidateStatusFailed(basicResponse.getErrorCode());
                    } else validateOTPView.showMessage(context.getString(R.string.server_error));
                } else validateOTPView.showMessage(context.getString(R.string.server_error));
            } catch (Exception e)
            {
                e.printStackTrace();
                validateOTPView.showMessage(context.getString(R.string.server_error));
            }
        }
    };

    private Response.ErrorListener validateOTPErrorListener = new Response.ErrorListener()
    {
        @Override
        public void onErrorResponse(VolleyError error)
        {
            // Transport failures get the same reset as a response, then a generic message; the
            // stored server message is left unchanged.
            validateOTPView.hideProgress();
            validateOTPView.enableDisableViews(true);
            validateOTPView.showMessage(context.getString(R.string.somethingWrong));
        }
    };
    /*====================================End Listeners=================================================================*/
    //endregion

    //region Getters&Setters
    public String getCodeValidateOTP()
    {
        return validateOTPViewModel.getCodeValidateOTP();
    }

    public ConnectionDetector getConnectionDetector()
    {
        return validateOTPViewModel.getConnectionDetector();
    }

    public int getLoginCode()
    {
        return validateOTPViewModel.getLoginCode();
    }

    public String getMessage()
    {
        return validateOTPViewModel.getMessage();
    }

    public String getPhoneNumber()
    {
        return validateOTPViewModel.getPhoneNumber();
    }

    public String getUname()
    {
        return validateOTPViewModel.getUname();
    }

    public int getValidateCode()
    {
        return validateOTPViewModel.getValidateCode();
    }

    public void setCodeValidateOTP(String codeValidateOTP)
    {
        validateOTPViewModel.setCodeValidateOTP(codeValidateOTP);
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector)
    {
        validateOTPViewModel.setConnectionDetector(connectionDetector);
    }

    public boolean isLoading()
    {
        return validateOTPViewModel.isLoading();
    }

    public void setLoading(boolean lLoading)
    {
        validateOTPViewModel.setLoading(lLoading);
    }

    public void setLoginCode(int loginCode)
    {
        validateOTPViewModel.setLoginCode(loginCode);
    }

    public void setMessage(String message)
    {
        validateOTPViewModel.setMessage(message);
    }

    public void setPhoneNumber(String phoneNumber)
    {
        validateOTPViewModel.setPhoneNumber(phoneNumber);
    }

    public void setUname(String uname)
    {
        validateOTPViewModel.setUname(uname);
    }

    public void setValidateCode(int validateCode)
    {
        validateOTPViewModel.setValidateCode(validateCode);
    }

    public boolean isOpenExpiredOtpDialogShown()
    {
        return validateOTPViewModel.isOpenExpiredOtpDialogShown();
    }

    public void setOpenExpiredOtpDialogShown(boolean openExpiredOtpDialogShown)
    {
        validateOTPViewModel.setOpenExpiredOtpDialogShown(openExpiredOtpDialogShown);
    }

    public boolean isOpenLogin()
    {
        return validateOTPViewModel.isOpenLogin();
    }

    public void setOpenLogin(boolean openLogin)
    {
        validateOTPViewModel.setOpenLogin(openLogin);
    }
    //endregion

    public boolean isOpenLoginDialogShown()
    {
        return validateOTPViewModel.isOpenLoginDialogShown();
    }

    public void setOpenLoginDialogShown(boolean openLoginDialogShown)
    {
        validateOTPViewModel.setOpenLoginDialogShown(openLoginDialogShown);
    }

    void restoreState()
    {
        // Resends only if a request was in flight when the old instance went away and a username
        // is known; with the default empty username nothing is sent. Each dialog is reopened only
        // if its shown-flag is still set and there is a message to show.
        if (isLoading() && !TextUtils.isEmpty(getUname()))
        {
            callOTPValidation(getValidateOtpRequestModelJson());
        }
        if (isOpenLoginDialogShown() && !TextUtils.isEmpty(getMessage()))
        {
            validateOTPView.openLoginDialog(getMessage());
        }
        if (isOpenExpiredOtpDialogShown() && !TextUtils.isEmpty(getMessage()))
        {

            validateOTPView.openExpiredOtpDialog();
        }
    }

    public boolean isSplashLogin()
    {
        return validateOTPViewModel.isSplashLogin();
    }

    public void setSplashLogin(boolean splashLogin)
    {
        validateOTPViewModel.setSplashLogin(splashLogin);
    }

    public void handleBackPressed()
    {
        // Example: splash true goes home whatever else is set. Splash false with open-login true
        // and the default validate code -600 goes to the login screen, and with any other code it
        // returns RESULT_OK and finishes. Open-login false goes home.
        if (isSplashLogin() || !isOpenLogin()) validateOTPView.navigateToHomeScreen();
        else if (getValidateCode() == -600) validateOTPView.navigateToLoginScreen();
        else validateOTPView.exitScreen();
    }

    void submitOtp(String CodeValidateOTP)
    {
        if (!validateOTP(CodeValidateOTP, context.getString(R.string.validate_OTP)))
            return;
        // Connectivity is checked only after the code passes, so an empty field shows its error
        // even when offline.
        if (getConnectionDetector().isConnectingToInternet())
        {
            if (getValidateOtpRequestModelJson() != null)
                callOTPValidation(getValidateOtpRequestModelJson());
            else validateOTPView.showMessage(context.getString(R.string.someThingWentWrong));
        } else validateOTPView.showMessage(context.getString(R.string.title_no_internet_connection));
    }
}
