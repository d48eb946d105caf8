/*
 * Lists what a license listing screen implements: setting up observers, building pages from a
 * response, and handling loaded data as success or failure.
 */
package com.ixnonix.dmca.license_veiwer.LicensesListing;

import com.ixnonix.dmca.DataModels.dto.Reponses.LicensesResponse;
import com.ixnonix.dmca.common.base.BaseView;

public interface ViewLicenseListing extends BaseView {
    void setObservers();

    void updateUI(LicensesResponse licensesResponse);

    void onDataLoaded();

    void onFailure(String msg);

    void onSuccess();
}
