/*
 * Declares the callbacks a services-listing screen implements. The presenter pushes lists, error
 * messages and sorting-control state through them, while the others handle taps and button
 * styling.
 */
package com.ixnonix.dmca.service_catalog.services_listing;

import android.widget.TextView;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.common.base.BaseView;

import java.util.ArrayList;

public interface ServicesListingView extends BaseView {

    void onFilterClicked();

    boolean onSearchActionClicked(int i);

    void setContentDescription();

    void setSelectedButton(TextView tv, int imgResource, int color);

    void showErrorMessage(String str);

    void showSortingView(boolean show);

    void updateSortingView(boolean isRelevance);

    /**
     * The presenter passes the view model's own displayed list here, not a copy.
     */
    void updateUI(ArrayList<ServiceCategoryItem> listServiceCategoryItems, boolean isRelevance);

}
