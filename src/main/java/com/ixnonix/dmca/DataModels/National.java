/*
 * Carries one nationality option through Gson and Android parcels. Gson fills label and value from
 * the server's "Label" and "Value" keys. A Parcel stores the same two strings in a fixed order
 * that CREATOR reads back.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One country of the nationality drop-down list (NationalittyDataModel.ItemsList).
 * Label is shown, Value is sent. Parcelable because the wrapper writes its items with writeList.
 */
public class National implements Parcelable {
    /**
     * Rebuilds items from a parcel through the protected constructor. newArray gives the typed
     * array the framework needs for arrays of this type.
     */
    public static final Parcelable.Creator<National> CREATOR = new Parcelable.Creator<National>() {
        @Override
        public National createFromParcel(Parcel source) {
            return new National(source);
        }

        @Override
        public National[] newArray(int size) {
            return new National[size];
        }
    };
    @SerializedName("Label")
    private String label;
    @SerializedName("Value")
    private String value;

    /**
     * Reads in the order writeToParcel writes: label first, then value. Swapping either side would
     * swap the two fields after a round trip.
     */
    protected National(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
    }
}
