package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One user name of ForgotUserNameResponse.userNamesList. Value is the user name shown in the list;
 * the request sends the chosen index, not this object.
 */
public class ForgotUserName implements Parcelable {
    public static final Parcelable.Creator<ForgotUserName> CREATOR = new Parcelable.Creator<ForgotUserName>() {
        @Override
        public ForgotUserName createFromParcel(Parcel source) {
            return new ForgotUserName(source);
        }

        @Override
        public ForgotUserName[] newArray(int size) {
            return new ForgotUserName[size];
        }
    };
    @SerializedName("Label")
    private String label;
    @SerializedName("Value")
    private String value;

    protected ForgotUserName(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
    }
}
