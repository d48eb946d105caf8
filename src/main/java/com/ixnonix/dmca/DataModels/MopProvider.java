package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One MOPs provider type of the drop-down list (MopProviderDataModel.ItemsList).
 * Label is shown, Value is sent. Parcelable because the wrapper writes its items with writeList.
 */
public class MopProvider implements Parcelable {
    public static final Parcelable.Creator<MopProvider> CREATOR = new Parcelable.Creator<MopProvider>() {
        @Override
        public MopProvider createFromParcel(Parcel source) {
            return new MopProvider(source);
        }

        @Override
        public MopProvider[] newArray(int size) {
            return new MopProvider[size];
        }
    };
    @SerializedName("Label")
    private String label;
    @SerializedName("Value")
    private String value;

    protected MopProvider(Parcel in) {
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
    }
}
