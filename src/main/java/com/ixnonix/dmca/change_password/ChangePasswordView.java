package com.ixnonix.dmca.change_password;

import com.ixnonix.dmca.common.ValidationView;

/**
 * An interface for the Change password UI
 * Implemented by {@link ChangePasswordActivity}
 */
public interface ChangePasswordView extends ValidationView{
    /**
     * Clear the new password field only
     */
    void clearNewPasswordField();
    /**
     * Clear the confirm password field, and calls {@link #clearNewPasswordField()},
     * This method called when the password in confirm password field is not equal the new password.
     */
    void clearNewPasswordFields();
    /**
     * Called to enable and disable the UI controls, this method mostly used when submitting the change password.
     * @param enable enable or disable the control
     */
    void enableDisableViews(boolean enable);

    /**
     * Gets the text value from the old, new and confirm password fields.
     */
    void getDataFromFields();

    /**
     * Hide the load progress displayed when the user clicks on confirm for new password change
     */
    void hideProgress();

    /**
     * Logout from the app.
     */
    void logOut();

    /**
     * Used to navigate to {@link com.ixnonix.dmca.login.LoginActivity} after the password has been changed.
     */
    void navigateToLoginScreen();

    /**
     * Handles the Confirm Button click in {@link ChangePasswordActivity},
     * Used to confirm the password change using the changePasswordPresenter {@link com.ixnonix.dmca.change_password.ChangePasswordPresenter}
     */
    void onBtnConfirmClickListener();

    /**
     * Called when change password has been successful
     */
    void onChangePasswordSuccess();

    /**
     * Called when the Confirm Password Field gains(TRUE) or loses(FALSE) focus for validation
     *
     * @param hasFocus {@code true} if the confirm password field gained focus, {@code false} if it loses focus
     */
    void onConfirmPasswordFocusChanged(boolean hasFocus);


    /**
     * Called when the Old Password Field gains(TRUE) or loses(FALSE) focus for validation
     *
     * @param hasFocus {@code true} if the old password field gained focus,
     *                 {@code false} if it loses focus
     */
    void onOldPasswordFocusChanged(boolean hasFocus);


    /**
     * Ask the user to confirm the password change
     */

    void showChangePasswordDialog();

    /**
     * Show Messages to the user
     *
     * @param message Message to be shown
     */
    void showMessage(String message);

    void showProgress();
}
