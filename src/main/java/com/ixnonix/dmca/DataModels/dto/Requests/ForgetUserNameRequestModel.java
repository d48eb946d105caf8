package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.SerializedName;

public class ForgetUserNameRequestModel {
    @SerializedName("CustomerType")
    private int customerType;
    @SerializedName("Email")
    private String email;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("NotificationMethod")
    private int notificationMethod;

    /**
     * Leaves email and mobile null and both ints at 0. With Gson's defaults the null strings are
     * omitted, but CustomerType and NotificationMethod are always sent, as 0 if never set.
     */
    public ForgetUserNameRequestModel(){

    }
    /**
     * Parameter order differs from the field order: email and mobile first, then customerType,
     * then notificationMethod.
     */
    public ForgetUserNameRequestModel(String email, String mobile, int customerType, int notificationMethod) {
        this.email = email;
        this.mobile = mobile;
        this.customerType = customerType;
        this.notificationMethod = notificationMethod;
    }

    /**
     * Return The {@link #customerType} field
     */
    public int getCustomerType() {
        return customerType;
    }

    /**
     * Return The {@link #email} field
     */
    public String getEmail() {
        return email;
    }

    /**
     * Return The {@link #mobile} field
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * Return The {@link #notificationMethod} field
     */
    public int getNotificationMethod() {
        return notificationMethod;
    }

    /**
     * Set The {@link #customerType} field
     */
    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    /**
     * Set The {@link #email} field
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Set The {@link #mobile} field
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Set The {@link #notificationMethod} field
     */
    public void setNotificationMethod(int notificationMethod) {
        this.notificationMethod = notificationMethod;
    }
}
