/*
 * Extends BasicResponse with the list of user-name entries that Gson reads from the
 * "userNamesList" key; the getter returns null when that key is absent.
 */
package com.ixnonix.dmca.DataModels.Reponses;

import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.ForgotUserName;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;

import java.util.List;

public class ForgotUserNameResponse extends BasicResponse {

    @SerializedName("userNamesList")
    private List<ForgotUserName> forgotUserNames;

    public List<ForgotUserName> getForgotUserNames() {
        return forgotUserNames;
    }

    public void setForgotUserNames(List<ForgotUserName> forgotUserNames) {
        this.forgotUserNames = forgotUserNames;
    }
}
