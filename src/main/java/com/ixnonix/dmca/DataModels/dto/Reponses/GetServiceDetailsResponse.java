/*
 * Adds to the ApiResponse fields the single service item that Gson reads from the "Service" key;
 * the getter returns null when the key is absent.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;

public class GetServiceDetailsResponse extends ApiResponse {

   @Expose
    @SerializedName("Service")
    private ServiceCategoryItem serviceCategoryItem;


    public ServiceCategoryItem getServiceCategoryItem() {
        return serviceCategoryItem;
    }

    public void setServiceCategoryItem(ServiceCategoryItem serviceCategoryItem) {
        this.serviceCategoryItem = serviceCategoryItem;
    }
}
