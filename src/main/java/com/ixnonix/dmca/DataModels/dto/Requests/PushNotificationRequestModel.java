package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.SerializedName;

public class PushNotificationRequestModel {
    @SerializedName("IsRegister")
    private  int isRegister;

    @SerializedName("DeviceToken")
    private String deviceToken;

    /**
     * The constructor fixes this to "ANDROID" and it is final with no setter, so every request
     * reports this platform. Its key is lower-case, unlike the others.
     */
    @SerializedName("platform")
    private final String platform;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("CustomerType")
    private int customerType;

    /**
     * Both ints, isRegister and customerType, are sent even when 0. A null deviceToken or userId
     * is dropped from the JSON under Gson's defaults.
     */
    public PushNotificationRequestModel(int isRegister, String deviceToken, String userId,int customerType) {
        this.platform ="ANDROID";
        this.isRegister = isRegister;
        this.deviceToken = deviceToken;
        this.userId = userId;
        this.customerType=customerType;
    }

    public int getCustomerType() {
        return customerType;
    }

    /**
     * Return The {@link #deviceToken} field
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Return The {@link #isRegister} field
     */
    public int getIsRegister() {
        return isRegister;
    }

    /**
     * Return The {@link #userId} field
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Set The {@link #customerType} field
     */
    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    /**
     * Set The {@link #deviceToken} field
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Set The {@link #isRegister} field
     */
    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * Set The {@link #userId} field
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
