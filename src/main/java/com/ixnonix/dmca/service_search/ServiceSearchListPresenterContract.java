/*
 * Lists the operations of the service search screen's presenter. They cover accessors for list,
 * filter, sort and save-flag state, and network and database loading that hand back Disposables
 * for the caller to hold. They also cover offline search, filter and sort, which rebuild the shown
 * list from a stored copy. The category lists hold ServiceCategoryItem objects, while the grouped
 * list mixes category name Strings with items.
 */
package com.ixnonix.dmca.service_search;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;
import com.ixnonix.dmca.DataModels.dto.Requests.GetServiceCategoryRequest;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ServiceSearchListPresenterContract {

    public int insertServiceListToDB(ArrayList<ServiceCategoryItem> serviceCategoryItems);

    public ArrayList<ServiceCategoryItem> getDataBaseList();

    public ArrayList<ServiceCategoryItem> setLanguageForServicesItems(ArrayList<ServiceCategoryItem> serviceCategoryItems);

    public ServiceCategoryItem getLogoUriForServiceCategoryItem(ServiceCategoryItem serviceCategoryItem);

    public ServiceCategoryItemDao getServiceCategoryItemDao();

    public void setServiceCategoryItemDao();

    /**
     * A raw list that mixes category name Strings with items, as built by
     * convertGroupedServiceMapToList.
     */
    public ArrayList getGroupedCategoryServiceList();

    public void setGroupedCategoryServiceList(ArrayList groupedCategoryServiceList);

    public void ClearOldDBServiceList();

    /**
     * Returns the same entries ordered by key.
     */
    public HashMap<String, List<ServiceCategoryItem>> sortServiceCategoriesMapByKey(HashMap<String, List<ServiceCategoryItem>> map);

    public ConnectionDetector getConnectionDetector();

    public void setConnectionDetector(ConnectionDetector connectionDetector);

    public boolean isSaveToDB();

    public void setSaveToDB(boolean saveToDB);

    public int getOnlineStatus();

    public void setOnlineStatus(int onlineStatus);

    public int getUserTypes();

    public void setUserTypes(int userTypes);

    public ArrayList<ServiceCategoryItem> getOriginalServiceCategoriesList();

    public void setOriginalServiceCategoriesList(ArrayList<ServiceCategoryItem> originalServiceCategoriesList);

    public ArrayList<ServiceCategoryItem> getServiceCategoriesListCopy();

    public void setServiceCategoriesListCopy(ArrayList<ServiceCategoryItem> serviceCategoriesListCopy);

    public ArrayList<ServiceCategoryItemLogo> getServiceCategoriesLogoList();

    public void setServiceCategoriesLogoList(ArrayList<ServiceCategoryItemLogo> serviceCategoriesLogoList);

    public GetServiceCategoryRequest getServiceCategoryRequest();

    /**
     * Returns the second argument after copying detail fields onto it from the first.
     */
    public ServiceCategoryItem updateServiceItem(ServiceCategoryItem serviceCategoryItemDB,
                                                 ServiceCategoryItem serviceCategoryItem);

    public boolean isRelevance();

    public void setRelevance(boolean relevance);

    public Disposable getServicesFromDataBase();

    public Disposable saveServicesToDatabase(ArrayList<ServiceCategoryItem> serviceCategoryItems);

    public void getServiceList();

    /**
     * True when the item's name contains the current search keyword.
     */
    public boolean itemMachSearch(ServiceCategoryItem serviceCategoryItem);

    /**
     * A value of 0 or -1 in either argument applies no filter for that field.
     */
    public void filterOffline(int onLineStatus, int persona);

    public void searchOffline();

    public void checkListNeedForSorting();

    public void loadServiceItems();

    public void sort(boolean isRelevance);

    public void sortOffline();

    public void applyFilter(int onLineStatus, int persona);

    public void search();

    /**
     * Groups items by category name and returns the flattened mixed list.
     */
    public ArrayList getGroupedServiceList(ArrayList<ServiceCategoryItem> serviceCategoryItems);

    public ArrayList convertGroupedServiceMapToList(HashMap<String, List<ServiceCategoryItem>> serviceCategoryMap);

     void setSearchKeyword(String constraint);
}
