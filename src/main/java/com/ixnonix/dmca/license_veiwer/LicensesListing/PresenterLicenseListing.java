/*
 * Maps the listing's license type to the matching LiveData in the shared LicensesViewModel and
 * decides whether license images are hidden.
 */
package com.ixnonix.dmca.license_veiwer.LicensesListing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ixnonix.dmca.DataModels.dto.Reponses.LicensesResponse;
import com.ixnonix.dmca.common.base.BasePresenter;
import com.ixnonix.dmca.license_veiwer.documents.LicensesViewModel;

public class PresenterLicenseListing extends BasePresenter {


    private Context context;
    private ViewLicenseListing viewLicenseListing;
    private LicensesViewModel licensesViewModel;
    private String licenseType;

    PresenterLicenseListing(Context context, ViewLicenseListing
            viewLicenseListing, LicensesViewModel licensesViewModel, String licenseType) {
        this.context = context;
        this.viewLicenseListing = viewLicenseListing;
        this.licensesViewModel = licensesViewModel;
        this.licenseType = licenseType;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public MutableLiveData<LicensesResponse> getListLicenseResponse() {

        // licenseType must not be null, since a switch on a null String throws
        // NullPointerException. An unknown type gets a new, never-filled MutableLiveData on every
        // call, so its observers receive nothing and getValue() returns null.
        switch (licenseType) {
            case "craft_license":
                return licensesViewModel.getCraftLicensesResponse();
            case "crew_license":
                return licensesViewModel.getCrewLicensesResponse();
            case "permits":
                return licensesViewModel.getPermitsResponse();
            default:
                return new MutableLiveData<>();
        }
    }

    /**
     * Expects a non-null response; status 10 is the only value that hides images.
     */
    public boolean shouldHideImage(LicensesResponse licensesResponse) {
        return licensesResponse.getStatus() == 10;
    }
}
