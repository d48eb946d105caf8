/*
 * Holds the state of a service search list screen in a ViewModel: the category list and a working
 * copy, logo entries, grouped rows, the category request, the filter values and the DAO handle.
 * The setters for the category list, the working copy and the grouped rows copy the caller's
 * elements into a list the model owns, so later changes to the caller's list do not reach the
 * model. The logo list, by contrast, is stored by reference. The request and the working copy are
 * created on first get; the other list getters return null until their setter has run.
 */
package com.ixnonix.dmca.service_search;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;
import com.ixnonix.dmca.DataModels.dto.Requests.GetServiceCategoryRequest;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;

import java.util.ArrayList;

public class ServiceSearchListViewModel extends ViewModel {

    /**
     * The int filters start at -1 and keep it until their setters run; saving to the database
     * starts off and relevance starts on.
     */
    private boolean saveToDB = false;
    private boolean isRelevance = true;
    private int onlineStatus = -1;
    private int userTypes = -1;

    /**
     * Kept separate from the working copy so each can be refilled without touching the other; both
     * setters clear and refill their own list.
     */
    private ArrayList<ServiceCategoryItem> originalServiceCategoriesList;
    private ArrayList<ServiceCategoryItem> serviceCategoriesListCopy;
    private ArrayList<ServiceCategoryItemLogo> serviceCategoriesLogoList;
    private GetServiceCategoryRequest serviceCategoryRequest;
    /**
     * A raw ArrayList, so any element type can be stored and read back; callers must cast what
     * they get.
     */
    private ArrayList groupedCategoryServiceList;

    private ConnectionDetector connectionDetector;

    private ServiceCategoryItemDao serviceCategoryItemDao;


    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public ArrayList getGroupedCategoryServiceList() {
        return groupedCategoryServiceList;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public ArrayList<ServiceCategoryItem> getOriginalServiceCategoriesList() {
        return originalServiceCategoriesList;
    }

    public ArrayList<ServiceCategoryItem> getServiceCategoriesListCopy() {
        // Created lazily and then reused, so this getter never returns null.
        if (serviceCategoriesListCopy == null){
            serviceCategoriesListCopy = new ArrayList<>();
        }
        return serviceCategoriesListCopy;
    }

    public ArrayList<ServiceCategoryItemLogo> getServiceCategoriesLogoList() {
        return serviceCategoriesLogoList;
    }

    /**
     * Both DAO getters return the same field.
     */
    public ServiceCategoryItemDao getServiceCategoryDao() {
        return serviceCategoryItemDao;
    }

    public ServiceCategoryItemDao getServiceCategoryItemDao() {
        return serviceCategoryItemDao;
    }

    public GetServiceCategoryRequest getServiceCategoryRequest() {
        if (serviceCategoryRequest == null){
            serviceCategoryRequest = new GetServiceCategoryRequest();
        }
        return serviceCategoryRequest;
    }

    public int getUserTypes() {
        return userTypes;
    }

    public boolean isRelevance() {
        return isRelevance;
    }

    public boolean isSaveToDB() {
        return saveToDB;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    public void setGroupedCategoryServiceList(ArrayList list) {

        // The same list instance is reused, so references handed out earlier see the new contents.
        // Setting [a, b] and then [c] leaves [c]. A null argument makes addAll throw
        // NullPointerException.
        if (this.groupedCategoryServiceList == null) {
            this.groupedCategoryServiceList = new ArrayList();
        }

        this.groupedCategoryServiceList.clear();
        this.groupedCategoryServiceList.addAll(list);
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOriginalServiceCategoriesList(ArrayList<ServiceCategoryItem> originalServiceCategoriesList) {


        // Same clear-and-refill rule as the grouped list: the model keeps its own instance and
        // copies the elements in.
        if (this.originalServiceCategoriesList == null){
            this.originalServiceCategoriesList = new ArrayList<>();
        }

        this.originalServiceCategoriesList.clear();
        this.originalServiceCategoriesList.addAll(originalServiceCategoriesList);
    }

    public void setRelevance(boolean relevance) {
        isRelevance = relevance;
    }

    public void setSaveToDB(boolean saveToDB) {
        this.saveToDB = saveToDB;
    }

    public void setServiceCategoriesListCopy(ArrayList<ServiceCategoryItem> serviceCategoriesListCopy) {
        if (this.serviceCategoriesListCopy == null){
            this.serviceCategoriesListCopy = new ArrayList<>();
        }

        this.serviceCategoriesListCopy.clear();
        this.serviceCategoriesListCopy.addAll(serviceCategoriesListCopy);

    }

    public void setServiceCategoriesLogoList(ArrayList<ServiceCategoryItemLogo> serviceCategoriesLogoList) {

        // A null argument is stored as a new empty list, so the getter returns non-null after any
        // call to this setter. A non-null list is kept by reference, so changes the caller makes
        // later show through.
        if (serviceCategoriesLogoList == null){
            this.serviceCategoriesLogoList = new ArrayList<>();
        }else {
            this.serviceCategoriesLogoList = serviceCategoriesLogoList;
        }
    }

    public void setServiceCategoryDao(Context context) {
        // Takes the DAO from the database instance for this context. Calling it again replaces the
        // stored DAO.
        DMCADataBase db = DMCADataBase.getInstance(context);
        serviceCategoryItemDao = db.getServiceCategoryItemDao();
    }

    public void setServiceCategoryItemDao(ServiceCategoryItemDao serviceCategoryItemDao) {
        this.serviceCategoryItemDao = serviceCategoryItemDao;
    }

    public void setServiceCategoryRequest(GetServiceCategoryRequest serviceCategoryRequest) {
        // Unlike the getter, this can store null; the next getServiceCategoryRequest call then
        // creates a fresh request.
        this.serviceCategoryRequest = serviceCategoryRequest;
    }

    public void setUserTypes(int userTypes) {
        this.userTypes = userTypes;
    }

}
