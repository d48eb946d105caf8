package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.SerializedName;

/**
 * The ChangePassword body. The user is the one of the bearer token the request carries.
 */
public class ChangePasswordRequestModel {

    @SerializedName("OldPassword")
    private String oldPassword;

    @SerializedName("NewPassword")
    private String newPassword;

    @SerializedName("ConfirmPassword")
    private String confirmPassword;

    public ChangePasswordRequestModel(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
