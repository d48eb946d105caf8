package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.SerializedName;

/**
 * The account fields shared by the individual and corporate registration bodies.
 */
public class CommonDataRegisterModel {

    @SerializedName("UserName")
    private String userName;
    @SerializedName("Email")
    private String email;
    @SerializedName("Password")
    private String password;
    @SerializedName("ConfirmPassword")
    private String confirmPassword;
    @SerializedName("PhoneNumber")
    private String phoneNumber;

    /**
     * The order is the one RegisterPresenter passes for both account types: user name, e-mail,
     * password, confirmation, phone. CorporateRegisterModel forwards its five values in the
     * order it receives them.
     */
    public CommonDataRegisterModel(String userName, String email, String password, String confirmPassword, String phoneNumber) {
        this.userName = userName;
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.phoneNumber = phoneNumber;
    }
}
