/*
 * Declares what the presenter may ask of the screen: toggling input, showing messages and dialogs,
 * clearing the code field, and leaving for login or home.
 */
package com.ixnonix.dmca.validate_email_otp;

import com.ixnonix.dmca.common.ValidationView;

public interface ValidateMailOTPView extends ValidationView {
    void clearOTPField();

    void enableDisableViews(boolean isEnable);

    void navigateToHomeScreen();

    void navigateToLoginScreen();

    void openExpiredOtpDialog();

    void openNavigationDialog(String message);

    void showMessage(String message);

    void validateMailOTPSuccess();

    boolean validateOTP(int actionId);
}
