/*
 * Operations ValidateOTPPresenter calls on its screen to show progress, errors and dialogs and to
 * leave for home, login or the mail OTP step; ValidateOTPActivity implements it.
 */
package com.ixnonix.dmca.validate_otp;

import com.ixnonix.dmca.common.ValidationView;

public interface ValidateOTPView extends ValidationView
{
    void clearOTPField();

    void enableDisableViews(boolean value);

    void exitScreen();

    void hideProgress();

    void navigateToHome();

    void navigateToHomeScreen();

    void navigateToLoginScreen();

    void navigateToValidateMailOTPScreen();

    void onMobileValidateSuccess(String message);

    void openExpiredOtpDialog();

    void openLoginDialog(String message);

    void showDialog(String message);

    void showMessage(String message);

    void showProgress();

    boolean validateOTP(int actionID);
}
