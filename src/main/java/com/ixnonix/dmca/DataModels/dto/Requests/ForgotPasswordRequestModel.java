/*
 * Carries the user name, email and notification method of a forgotten-password request under the
 * JSON keys UserName, Email and NotificationMethod. It can be built whole or filled through
 * setters.
 */
package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequestModel {

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Email")
    private String email;

    @SerializedName("NotificationMethod")
    private int notificationMethod;


    /**
     * Leaves both Strings null and notificationMethod at 0, so a caller using this form must set
     * each value before sending.
     */
    public ForgotPasswordRequestModel() {
    }

    public ForgotPasswordRequestModel(String userName, String email, int notificationMethod) {
        this.userName = userName;
        this.email = email;
        this.notificationMethod = notificationMethod;
    }

    public String getEmail() {
        return email;
    }

    public int getNotificationMethod() {
        return notificationMethod;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNotificationMethod(int notificationMethod) {
        this.notificationMethod = notificationMethod;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
