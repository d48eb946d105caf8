/*
 * Carries a login request's user name, password and customer type, both as a Gson body and as a
 * Parcelable. The platform and push token are static constants shared by every instance. Gson
 * skips static fields by default, so only UserName, Password and CustomerType reach the JSON
 * unless the Gson instance is set up otherwise.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserLoginData implements Parcelable{

    @SerializedName("platform")
    private static final String platform="ANDROID";

    @SerializedName("PushToken")
    private static final String pushToken="xxxxxxxxxxx";

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Password")
    private String password;

    @SerializedName("CustomerType")
    private int customerType;

    /**
     * The Parcel constructor and writeToParcel handle only the three instance fields, in the order
     * userName, password, customerType; the static constants need no parcelling.
     */
    public static final Creator<UserLoginData> CREATOR = new Creator<UserLoginData>() {
        @Override
        public UserLoginData createFromParcel(Parcel in) {
            return new UserLoginData(in);
        }

        @Override
        public UserLoginData[] newArray(int size) {
            return new UserLoginData[size];
        }
    };

    protected UserLoginData(Parcel in) {
        userName = in.readString();
        password = in.readString();
        customerType = in.readInt();
    }

    /**
     * Has no checks: a null name or password is stored and parcelled as null.
     */
    public UserLoginData(String userName, String password, int customerType) {
        this.userName = userName;
        this.password = password;
        this.customerType = customerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCustomerType() {
        return customerType;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns the static constant, which is the same for every instance.
     */
    public String getPlatform() {
        return platform;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(password);
        dest.writeInt(customerType);
    }
}
