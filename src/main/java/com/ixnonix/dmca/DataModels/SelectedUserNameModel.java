/*
 * Packs an email, a mobile number, a notification method and a selected user name index for Gson
 * under capitalized keys; with no getters, the constructor's values are reached only by
 * reflection, as Gson does.
 */
package com.ixnonix.dmca.DataModels;

import com.google.gson.annotations.SerializedName;

public class SelectedUserNameModel
{
    @SerializedName("Email")
    private String email;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("NotificationMethod")
    private int notificationMethod;
    @SerializedName("SelectedUserNameIndex")
    private int selectedUserNameIndex;

    public SelectedUserNameModel(String email, String mobile,
            int notificationMethod, int selectedUserNameIndex)
    {
        this.email = email;
        this.mobile = mobile;
        this.notificationMethod = notificationMethod;
        this.selectedUserNameIndex = selectedUserNameIndex;
    }
}
