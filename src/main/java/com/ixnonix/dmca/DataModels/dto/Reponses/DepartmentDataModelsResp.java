/*
 * Carries a reply made of a status code, two messages and a list of service categories, filled by
 * Gson from the "status", "InternalMessage", "message" and "Items" keys and moved between Android
 * components as a Parcelable. The keys mix lower and upper case and must match the JSON exactly.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.ServiceCategory;

import java.util.ArrayList;

public class DepartmentDataModelsResp implements Parcelable {


    /**
     * Primitive, so a reply without "status" reads as 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("InternalMessage")
    private String internalMessage;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("Items")
    private ArrayList<ServiceCategory> items;


    /**
     * Reads items, internalMessage, status and message in the order writeToParcel writes them; the
     * list is rebuilt through ServiceCategory.CREATOR.
     */
    protected DepartmentDataModelsResp(Parcel in) {
        items = in.createTypedArrayList(ServiceCategory.CREATOR);
        internalMessage = in.readString();
        status = in.readInt();
        message = in.readString();
    }

    public static final Creator<DepartmentDataModelsResp> CREATOR = new Creator<DepartmentDataModelsResp>() {
        @Override
        public DepartmentDataModelsResp createFromParcel(Parcel in) {
            return new DepartmentDataModelsResp(in);
        }

        @Override
        public DepartmentDataModelsResp[] newArray(int size) {
            return new DepartmentDataModelsResp[size];
        }
    };

    public String getInternalMessage() {
        return internalMessage;
    }

    public ArrayList<ServiceCategory> getItems() {
        return items;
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

    public void setItems(ArrayList<ServiceCategory> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the read order in the Parcel constructor; any field added or
        // moved here must be changed there too, or every later read is shifted.
        dest.writeTypedList(items);
        dest.writeString(internalMessage);
        dest.writeInt(status);
        dest.writeString(message);
    }
}
