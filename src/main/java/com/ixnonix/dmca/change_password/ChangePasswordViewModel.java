package com.ixnonix.dmca.change_password;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.Helpers.ConnectionDetector;

/**
 * Keeps the change password form, its code and its loading state across configuration changes.
 */
public class ChangePasswordViewModel extends ViewModel {

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    private int changePasswordCode;
    private boolean isLoading = false;
    private ConnectionDetector connectionDetector;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public int getChangePasswordCode() {
        return changePasswordCode;
    }

    public void setChangePasswordCode(int changePasswordCode) {
        this.changePasswordCode = changePasswordCode;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }
}
