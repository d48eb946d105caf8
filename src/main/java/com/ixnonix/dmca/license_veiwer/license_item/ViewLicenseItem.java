/*
 * Contract PresenterLicenseItem uses to push license data and image Uris into the card, with null
 * where there is no image, and to show short messages.
 */
package com.ixnonix.dmca.license_veiwer.license_item;

import android.net.Uri;

import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.common.base.BaseView;

public interface ViewLicenseItem extends BaseView {
    void loadDataIntoViews(ItemLicense itemLicense,Uri imgFrontUri,Uri imgBackUri,boolean hideLicenseImage);
    void showError(String message);
}
