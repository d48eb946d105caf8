/*
 * Holds the screen's title and loaded service item, with no checks on either value. A null item
 * means nothing is loaded, and the presenter's loadData then fetches from the network or the
 * database.
 */
package com.ixnonix.dmca.service_catalog.service_details;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;

public class ServiceDetailsViewModel extends ViewModel {

    private String title;
    private ServiceCategoryItem serviceCategoryItem;

    public ServiceCategoryItem getServiceCategoryItem() {
        return serviceCategoryItem;
    }

    public String getTitle() {
        return title;
    }

    public void setServiceCategoryItem(ServiceCategoryItem serviceCategoryItem) {
        this.serviceCategoryItem = serviceCategoryItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
