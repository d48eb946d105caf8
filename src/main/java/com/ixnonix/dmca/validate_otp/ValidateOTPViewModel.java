/*
 * Holds the state for the OTP screen behind plain getters and setters, which ValidateOTPPresenter
 * reads and writes through its pass-through methods. The activity obtains it with
 * ViewModelProviders.of, so the same instance outlives a configuration change. That lets
 * restoreState resend an interrupted request or reopen a dialog.
 */
package com.ixnonix.dmca.validate_otp;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.Helpers.ConnectionDetector;

public class ValidateOTPViewModel extends ViewModel
{
    /**
     * Package-private, unlike the other fields; the presenter constructor sets it on each
     * construction.
     */
    ConnectionDetector connectionDetector;
    /**
     * loginCode and validateCode arrive as intent extras, defaulting to -100 and -600 when absent;
     * the presenter compares validateCode with -600.
     */
    private int loginCode;
    private int validateCode;
    private boolean isSplashLogin;
    private boolean openLogin;
    private String codeValidateOTP;
    /**
     * Empty by default, so restoreState resends nothing until a username has been set.
     */
    private String Uname = "";
    private String phoneNumber = "";
    /**
     * Last server message; null until a response is parsed, and the dialog restore requires it to
     * be non-empty.
     */
    private String message = null;
    /**
     * True from showProgress until hideProgress; it marks a request in flight for restoreState.
     */
    private boolean mLoading = false;
    /**
     * Each dialog flag is set when its dialog opens and cleared by that dialog's dismiss listener.
     */
    private boolean isOpenLoginDialogShown = false;
    private boolean isOpenExpiredOtpDialogShown = false;


    public String getCodeValidateOTP()
    {
        return codeValidateOTP;
    }

    public void setCodeValidateOTP(String codeValidateOTP)
    {
        this.codeValidateOTP = codeValidateOTP;
    }

    public ConnectionDetector getConnectionDetector()
    {
        return connectionDetector;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector)
    {
        this.connectionDetector = connectionDetector;
    }

    public boolean isLoading()
    {
        return mLoading;
    }

    public void setLoading(boolean mLoading)
    {
        this.mLoading = mLoading;
    }

    public int getLoginCode()
    {
        return loginCode;
    }

    public void setLoginCode(int loginCode)
    {
        this.loginCode = loginCode;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getUname()
    {
        return Uname;
    }

    public void setUname(String uname)
    {
        Uname = uname;
    }

    public int getValidateCode()
    {
        return validateCode;
    }

    public void setValidateCode(int validateCode)
    {
        this.validateCode = validateCode;
    }

    public boolean isOpenLoginDialogShown()
    {
        return isOpenLoginDialogShown;
    }

    public void setOpenLoginDialogShown(boolean openLoginDialogShown)
    {
        isOpenLoginDialogShown = openLoginDialogShown;
    }

    public boolean isOpenExpiredOtpDialogShown()
    {
        return isOpenExpiredOtpDialogShown;
    }

    public void setOpenExpiredOtpDialogShown(boolean openExpiredOtpDialogShown)
    {
        isOpenExpiredOtpDialogShown = openExpiredOtpDialogShown;
    }

    public boolean isOpenLogin()
    {
        return openLogin;
    }

    public void setOpenLogin(boolean openLogin)
    {
        this.openLogin = openLogin;
    }

    public boolean isSplashLogin()
    {
        return isSplashLogin;
    }

    public void setSplashLogin(boolean splashLogin)
    {
        isSplashLogin = splashLogin;
    }
}
