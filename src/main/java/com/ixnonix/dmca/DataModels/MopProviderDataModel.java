/*
 * Holds a response envelope with a status code, message, internal message and a list of
 * MopProvider items under the ItemsList key, and carries it through parcels. Fields carry
 * SerializedName but no Expose annotations. The parcel constructor reads status, message and
 * internalMessage, then a flag byte and the list, mirroring writeToParcel.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MopProviderDataModel implements Parcelable {
    public static final Parcelable.Creator<MopProviderDataModel> CREATOR = new Parcelable.Creator<MopProviderDataModel>() {
        @Override
        public MopProviderDataModel createFromParcel(Parcel source) {
            return new MopProviderDataModel(source);
        }

        @Override
        public MopProviderDataModel[] newArray(int size) {
            return new MopProviderDataModel[size];
        }
    };
    /**
     * A response without a Status key leaves this primitive at 0.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("Message")
    private String message;
    @SerializedName("InternalMessage")
    private String internalMessage;
    @SerializedName("ItemsList")
    private ArrayList<MopProvider> itemsList;

    protected MopProviderDataModel(Parcel in) {
        status = in.readInt();
        message = in.readString();
        internalMessage = in.readString();
        // Only flag 1 rebuilds the list, using MopProvider's class loader to resolve element
        // classes; any other flag leaves it null.
        if (in.readByte() == 0x01) {
            itemsList = new ArrayList<MopProvider>();
            in.readList(itemsList, MopProvider.class.getClassLoader());
        } else {
            itemsList = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public ArrayList<MopProvider> getItemsList() {
        return itemsList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public void setItemsList(ArrayList<MopProvider> itemsList) {
        this.itemsList = itemsList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeString(internalMessage);
        // A null list is marked with flag 0 so the reader restores null rather than an empty list.
        if (itemsList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList stores each element through Parcel.writeValue, so a MopProvider must be a
            // type Parcel supports, otherwise writing throws.
            dest.writeList(itemsList);
        }
    }
}
