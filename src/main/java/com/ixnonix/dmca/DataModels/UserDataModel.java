/*
 * Holds a user's profile and the token fields that come with it, filled by Gson from JSON whose
 * keys the @SerializedName annotations give. InternalMessage, MobileNumber and the UAE Pass flag
 * carry no key annotation and are also set through the setters. Getters and setters copy values as
 * they are, with no checks or conversion.
 */
package com.ixnonix.dmca.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDataModel {

    private String InternalMessage;

    /**
     * Declared as Object, so Gson fills it with whatever shape arrives: a String, a Double for
     * numbers, a list or a map.
     */
    @SerializedName("message")
    @Expose
    private Object Message;

    /**
     * Primitive int: a response without "status" leaves it at 0, never null.
     */
    @SerializedName("status")
    @Expose
    private int Status;

    /**
     * Boxed Long, so type stays null when the key is absent.
     */
    @SerializedName("Type")
    @Expose
    private Long type;

    @SerializedName("Url")
    @Expose
    private String url;

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("LastName")
    @Expose
    private String lastName;

    @SerializedName("FullName")
    @Expose
    private String fullName;

    /**
     * Holds the image as Base64 text; the getter returns it undecoded.
     */
    @SerializedName("UserImageBase64String")
    @Expose
    private String userImageBase64String;

    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("BirthDate")
    @Expose
    private String birthDate;

    @SerializedName("CRMid")
    @Expose
    private String cRMid;

    @SerializedName("JoinDate")
    @Expose
    private String joinDate;

    /**
     * accessToken, tokenType and expiresIn use snake_case keys, unlike the PascalCase keys above;
     * the exact strings must match the JSON.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    /**
     * A Long, so a missing expires_in stays null, and callers that unbox it to long would then
     * throw NullPointerException.
     */
    @SerializedName("expires_in")
    @Expose
    private Long expiresIn;

    @SerializedName("needVerfication")
    private int needVerfication;

    private String MobileNumber;

    /**
     * Defaults to false; Gson maps it by the field name "isLoginWithUAEPass" when that key is
     * present.
     */
    private boolean isLoginWithUAEPass=false;

    /**
     * Gson calls a no-argument constructor when one exists, so field initializers such as the
     * false default above are applied.
     */
    public UserDataModel() {
    }

    /**
     * Copies the given profile and token values; Status, Message, InternalMessage,
     * needVerfication, MobileNumber and the UAE Pass flag keep their defaults.
     */
    public UserDataModel(Long type, String url, String id, String userName, String firstName, String lastName, String fullName, String userImageBase64String, String email, String birthDate, String cRMid, String joinDate, List<Object> alerts, String accessToken, String tokenType, Long expiresIn) {
        this.type = type;
        this.url = url;
        this.id = id;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.userImageBase64String = userImageBase64String;
        this.email = email;
        this.birthDate = birthDate;
        this.cRMid = cRMid;
        this.joinDate = joinDate;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCRMid() {
        return cRMid;
    }

    public String getEmail() {
        return email;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getInternalMessage() {
        return InternalMessage;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getLastName() {
        return lastName;
    }

    public Object getMessage() {
        return Message;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public int getNeedVerfication() {
        return needVerfication;
    }

    public int getStatus() {
        return Status;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Long getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserImageBase64String() {
        return userImageBase64String;
    }

    public String getUserName() {
        return userName;
    }


    public boolean isLoginWithUAEPass() {
        return isLoginWithUAEPass;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCRMid(String cRMid) {
        this.cRMid = cRMid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInternalMessage(String internalMessage) {
        InternalMessage = internalMessage;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginWithUAEPass(boolean loginWithUAEPass) {
        isLoginWithUAEPass = loginWithUAEPass;
    }

    public void setMessage(Object message) {
        Message = message;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setNeedVerfication(int needVerfication) {
        this.needVerfication = needVerfication;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserImageBase64String(String userImageBase64String) {
        this.userImageBase64String = userImageBase64String;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
