/*
 * Holds the listing screen's state for the presenter: the category, the shared server request, the
 * full and displayed service lists, the sort mode, the filters and the cached icon URI. Lists are
 * copied into instances owned here rather than replaced, and the request and full list are created
 * on first access.
 */
package com.ixnonix.dmca.service_catalog.services_listing;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.dto.Requests.GetServiceCategoryRequest;

import java.util.ArrayList;

public class ServicesListingViewModel extends ViewModel {
    /**
     * Every service of the category from the last full or database load, used for offline
     * filtering and search.
     */
    private ArrayList<ServiceCategoryItem> listAllServices;
    /**
     * What is currently shown; it stays null until first set, which loadData reads as nothing
     * loaded yet.
     */
    private ArrayList<ServiceCategoryItem> listServiceCategoryItems;
    private ServiceCategory serviceCategory;
    private GetServiceCategoryRequest serviceCategoryRequest;
    private boolean isRelevance = true;
    /**
     * -1 is the default for both filters and means nothing chosen; the presenter sends it to the
     * server as 0.
     */
    private int onlineStatus = -1;
    private int userTypes = -1;
    private Uri imgUri;

    public Uri getImgUri() {
        return imgUri;
    }

    public ArrayList<ServiceCategoryItem> getListAllServices(){
        if ( listAllServices == null)
            listAllServices = new ArrayList<>();
        return listAllServices;
    }

    public ArrayList<ServiceCategoryItem> getListServiceCategoryItems() {
        return listServiceCategoryItems;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public ServiceCategory getServiceCategory() {
        return serviceCategory;
    }

    public GetServiceCategoryRequest getServiceCategoryRequest() {
        if ( serviceCategoryRequest == null)
            serviceCategoryRequest =  new GetServiceCategoryRequest();
        return serviceCategoryRequest;
    }

    public int getUserTypes() {
        return userTypes;
    }

    public boolean isRelevance() {
        return isRelevance;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    /**
     * Copies into the existing list, so callers already holding that list see the new contents; a
     * null argument empties it.
     */
    public void setListAllServices(ArrayList<ServiceCategoryItem> listAllServices) {
        if ( listAllServices == null)
            listAllServices = new ArrayList<>();
        getListAllServices().clear();
        getListAllServices().addAll(listAllServices);
    }

    /**
     * Creates the list on first use, then copies the argument's items into it. The argument itself
     * is never stored, so the presenter may keep using the list it passed.
     */
    public void setListServiceCategoryItems(ArrayList<ServiceCategoryItem> listServiceCategoryItems) {
        if ( this.listServiceCategoryItems == null)
            this.listServiceCategoryItems = new ArrayList<>();
        this.listServiceCategoryItems.clear();
        this.listServiceCategoryItems.addAll(listServiceCategoryItems);
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setRelevance(boolean relevance) {
        isRelevance = relevance;
    }

    public void setServiceCategory(ServiceCategory serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setServiceCategoryRequest(GetServiceCategoryRequest serviceCategoryRequest) {
        this.serviceCategoryRequest = serviceCategoryRequest;
    }

    public void setUserTypes(int userTypes) {
        this.userTypes = userTypes;
    }
}
