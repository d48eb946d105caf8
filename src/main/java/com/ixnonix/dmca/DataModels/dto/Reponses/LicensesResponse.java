/*
 * Holds the license list read from the "licenses" key on top of the ApiResponse fields.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.ItemLicense;

import java.util.ArrayList;

public class LicensesResponse extends ApiResponse {

    @Expose
    @SerializedName("licenses")
    private ArrayList<ItemLicense> listLicense;

    /**
     * Sets only the error code, leaving the list null until getListLicense replaces it.
     */
    public  LicensesResponse(int errorCode)
    {
       setErrorCode(errorCode);
    }
    public LicensesResponse(ArrayList<ItemLicense> listLicense) {
        this.listLicense = listLicense;
    }

    public ArrayList<ItemLicense> getListLicense() {
        // Never returns null: an absent list becomes an empty one stored in the field.
        if(listLicense==null)
            listLicense=new ArrayList<>();
        return listLicense;
    }

    public void setListLicense(ArrayList<ItemLicense> listLicense) {
        this.listLicense = listLicense;
    }
}
