/*
 * Holds home screen state in an androidx ViewModel, so the category, logo, more services and
 * enquiry lists, the selected service type and the user type outlive configuration changes of the
 * screen that owns it. Each list getter creates an empty list on first use, so callers can add to
 * the returned list directly and never receive null.
 */
package com.ixnonix.dmca.home;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.ixnonix.dmca.DataModels.HomeItem;
import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;

import java.util.ArrayList;

public class HomeViewModel extends ViewModel {

    private ArrayList<ServiceCategory> listServiceCategory;
    private ArrayList<ServiceCategoryItemLogo> serviceCategoryItemLogos;
    private ArrayList<HomeItem> listMoreServices, listEnquiry;
    /**
     * Starts at 0 until a caller sets another type; nothing here limits its range.
     */
    private int selectedServiceType = 0;
    private long userType;
    /**
     * Obtained once when the model is constructed, and replaceable through setWorkManager.
     */
    private WorkManager workManager = WorkManager.getInstance();

    public HomeViewModel() {
    }

    /**
     * A null passed to the matching setter becomes a fresh empty list on the next call here; the
     * stored list itself is returned, not a copy, so a caller's changes show up in the model.
     */
    public ArrayList<ServiceCategory> getListServiceCategory() {
        if (listServiceCategory == null) {
            listServiceCategory = new ArrayList<>();
        }
        return listServiceCategory;
    }

    public void setListServiceCategory(ArrayList<ServiceCategory> listServiceCategory) {
        this.listServiceCategory = listServiceCategory;
    }

    public ArrayList<HomeItem> getListMoreServices() {
        if (listMoreServices == null) {
            listMoreServices = new ArrayList<>();
        }
        return listMoreServices;
    }

    public void setListMoreServices(ArrayList<HomeItem> listMoreServices) {
        this.listMoreServices = listMoreServices;
    }

    public ArrayList<HomeItem> getListEnquiry() {
        if (listEnquiry == null) {
            listEnquiry = new ArrayList<>();
        }
        return listEnquiry;
    }

    public void setListEnquiry(ArrayList<HomeItem> listEnquiry) {
        this.listEnquiry = listEnquiry;
    }

    public int getSelectedServiceType() {
        return selectedServiceType;
    }

    public void setSelectedServiceType(int selectedServiceType) {
        this.selectedServiceType = selectedServiceType;
    }

    public ArrayList<ServiceCategoryItemLogo> getServiceCategoryItemLogos() {
        if (serviceCategoryItemLogos == null) {
            serviceCategoryItemLogos = new ArrayList<>();
        }
        return serviceCategoryItemLogos;
    }

    public void setServiceCategoryItemLogos(ArrayList<ServiceCategoryItemLogo> serviceCategoryItemLogos) {
        this.serviceCategoryItemLogos = serviceCategoryItemLogos;
    }

    public long getUserType() {
        return userType;
    }

    public void setUserType(long userType) {
        this.userType = userType;
    }

    public WorkManager getWorkManager() {
        return workManager;
    }

    public void setWorkManager(WorkManager workManager) {
        this.workManager = workManager;
    }
}
