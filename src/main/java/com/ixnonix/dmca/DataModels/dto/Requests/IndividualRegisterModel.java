package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.SerializedName;

/**
 * The IndividualRegister body: the shared account fields plus the birth date.
 */
public class IndividualRegisterModel extends CommonDataRegisterModel {

    @SerializedName("BirthDate")
    private String birthDate;

    public IndividualRegisterModel(String userName, String email, String password, String confirmPassword, String mobile, String birthDate) {
        super(userName, email, password, confirmPassword, mobile);
        this.birthDate = birthDate;
    }
}
