/*
 * Carries a user name, phone number and one-time code under the JSON keys UserName, PhoneNumber
 * and Code. It can be built whole or filled through setters.
 */
package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.SerializedName;

public class ValidateOtpRequestModel {


    @SerializedName("UserName")
    private String userName;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("Code")
    private String code;

    public ValidateOtpRequestModel() {
    }

    /**
     * Takes the user name, phone number and code in that order. All three are Strings, so swapped
     * arguments would compile unnoticed.
     */
    public ValidateOtpRequestModel(String userName, String phoneNumber, String code) {
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
