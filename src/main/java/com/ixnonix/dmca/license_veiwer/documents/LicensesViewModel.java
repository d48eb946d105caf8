/*
 * Holds the documents screen state across configuration changes: one LiveData of LicensesResponse
 * per license type, plus the current license type and selected tab, both starting as
 * "craft_license". Each LiveData is created lazily on first access, so its getter never returns
 * null and its setter always has a holder to write into. The list getters unwrap the current
 * response and fall back to a new empty list until a response has been set.
 */
package com.ixnonix.dmca.license_veiwer.documents;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.DataModels.dto.Reponses.LicensesResponse;

import java.util.ArrayList;

public class LicensesViewModel extends ViewModel {
    private MutableLiveData<LicensesResponse> craftLicensesResponse;
    private MutableLiveData<LicensesResponse> crewLicensesResponse;
    private MutableLiveData<LicensesResponse> permitsResponse;
    /**
     * The default matches the craft tab key, so before any tab click the craft type is current and
     * selected.
     */
    private String licenseType = "craft_license";
    private String selectedLicense = "craft_license";
    /**
     * The WorkManager instance is fetched when the view model is constructed and can be replaced
     * through the setter.
     */
    private WorkManager workManager = WorkManager.getInstance();

    public MutableLiveData<LicensesResponse> getCraftLicensesResponse() {
        if (craftLicensesResponse == null) {
            craftLicensesResponse = new MutableLiveData<>();
        }
        return craftLicensesResponse;
    }

    public ArrayList<ItemLicense> getCraftListLicense() {
        // The getter always returns a holder, but its value stays null until a response is stored,
        // which gives a fresh empty list.
        if (getCraftLicensesResponse() != null && getCraftLicensesResponse().getValue() != null) {
            return getCraftLicensesResponse().getValue().getListLicense();
        }
        return new ArrayList<>();
    }

    public void setCraftLicensesResponse(LicensesResponse craftLicenses) {
        // LiveData.setValue must be called on the main thread; observers of the craft holder are
        // notified with the new response.
        getCraftLicensesResponse().setValue(craftLicenses);
    }

    public MutableLiveData<LicensesResponse> getCrewLicensesResponse() {
        if (crewLicensesResponse == null) {
            crewLicensesResponse = new MutableLiveData<>();
        }
        return crewLicensesResponse;
    }

    public void setCrewLicensesResponse(LicensesResponse crewLicenses) {
        getCrewLicensesResponse().setValue(crewLicenses);
    }

    public ArrayList<ItemLicense> getCrewListLicense() {
        if (getCrewLicensesResponse() != null && getCrewLicensesResponse().getValue() != null) {
            return getCrewLicensesResponse().getValue().getListLicense();
        }
        return new ArrayList<>();
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public ArrayList<ItemLicense> getPermitsListLicense() {
        if (getPermitsResponse() != null && getPermitsResponse().getValue() != null) {
            return getPermitsResponse().getValue().getListLicense();
        }
        return new ArrayList<>();
    }

    public MutableLiveData<LicensesResponse> getPermitsResponse() {
        if (permitsResponse == null) {
            permitsResponse = new MutableLiveData<>();
        }
        return permitsResponse;
    }

    public void setPermitsResponse(LicensesResponse permitsLicenses) {
        getPermitsResponse().setValue(permitsLicenses);
    }

    public String getSelectedLicense() {
        return selectedLicense;
    }

    public void setSelectedLicense(String selectedLicense) {
        this.selectedLicense = selectedLicense;
    }

    public WorkManager getWorkManager() {
        return workManager;
    }

    public void setWorkManager(WorkManager workManager) {
        this.workManager = workManager;
    }
}
