/*
 * Holds the list of service items from an API reply, accepting either "Services" or "services" as
 * the key, and passes it between Android components as a Parcelable.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;

import java.util.ArrayList;

public class GetServiceCategoryResponse extends ApiResponse  implements Parcelable {


    @Expose
    @SerializedName(value = "Services", alternate = "services")
    private ArrayList<ServiceCategoryItem> listServiceItem;


    /**
     * Restores only the service list, through ServiceCategoryItem.CREATOR; nothing inherited from
     * ApiResponse is written or read here.
     */
    protected GetServiceCategoryResponse(Parcel in) {
        listServiceItem = in.createTypedArrayList(ServiceCategoryItem.CREATOR);
    }

    public static final Creator<GetServiceCategoryResponse> CREATOR = new Creator<GetServiceCategoryResponse>() {
        @Override
        public GetServiceCategoryResponse createFromParcel(Parcel in) {
            return new GetServiceCategoryResponse(in);
        }

        @Override
        public GetServiceCategoryResponse[] newArray(int size) {
            return new GetServiceCategoryResponse[size];
        }
    };

    public ArrayList<ServiceCategoryItem> getListServiceItem() {
        return listServiceItem;
    }

    public void setListServiceItem(ArrayList<ServiceCategoryItem> listServiceItem) {
        this.listServiceItem = listServiceItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list, matching the single read in the Parcel constructor; a field added
        // here must be read there in the same order.
        dest.writeTypedList(listServiceItem);
    }
}
