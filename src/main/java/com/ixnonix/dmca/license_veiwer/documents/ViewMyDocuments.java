/*
 * Callbacks the documents presenter uses to drive the screen: toggling the login prompt, switching
 * among the craft, crew and permits views, showing errors, and handling license selection.
 */
package com.ixnonix.dmca.license_veiwer.documents;

import com.ixnonix.dmca.common.base.BaseView;

public interface ViewMyDocuments extends BaseView {
    void showLoginView(boolean show);

    void showCraftsView();

    void showCrewView();

    void showPermitsView();

    void displayLicenseFragment(String licenseTitle, String licenseType);

    void btnLicenseClicked(String licenseTitle, String licenseType);

    void btnLicenseTypeClicked(String licenseType);

    void showError(String message);
}
