/*
 * Holds a response envelope with a status code, message, internal message and a list of National
 * entries under the ItemsList key, and passes it through parcels. Fields carry SerializedName but
 * no Expose annotations. The parcel constructor reads status, message, internalMessage, a flag
 * byte and then the list, the same order writeToParcel uses.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NationalittyDataModel implements Parcelable {
    public static final Parcelable.Creator<NationalittyDataModel> CREATOR = new Parcelable.Creator<NationalittyDataModel>() {
        @Override
        public NationalittyDataModel createFromParcel(Parcel source) {
            return new NationalittyDataModel(source);
        }

        @Override
        public NationalittyDataModel[] newArray(int size) {
            return new NationalittyDataModel[size];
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
    private ArrayList<National> itemsList;

    protected NationalittyDataModel(Parcel in) {
        status = in.readInt();
        message = in.readString();
        internalMessage = in.readString();
        // Only flag 1 means a list follows, and National's class loader resolves the element
        // classes; any other flag leaves the list null.
        if (in.readByte() == 0x01) {
            itemsList = new ArrayList<National>();
            in.readList(itemsList, National.class.getClassLoader());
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

    public ArrayList<National> getItemsList() {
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

    public void setItemsList(ArrayList<National> itemsList) {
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
        // Flag 0 records a null list so the reader gets null back instead of an empty list.
        if (itemsList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each entry through Parcel.writeValue, so National must be a type
            // Parcel supports, otherwise writing throws.
            dest.writeList(itemsList);
        }
    }
}
