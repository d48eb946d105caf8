/*
 * Drives a searchable, filterable list of services grouped by category. It fetches the list over
 * the network when a connection is detected, and otherwise reads the database or reworks lists
 * already held. All state lives in the view model: the original list is what is shown, the list
 * copy is the base that offline search and filter rebuild from, and the grouped list is the
 * flattened output handed to the view. Network results reach the success listener, which stores
 * them, groups them through getGroupedServiceList and, when the save flag is set, merges saved
 * details from the database before rewriting it on an io thread. Offline paths rebuild the
 * original list from the copy and end in checkListNeedForSorting, which groups it either in
 * first-appearance order or alphabetically.
 */
package com.ixnonix.dmca.service_search;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;
import com.ixnonix.dmca.DataModels.dto.Reponses.GetServiceCategoryResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.GetServiceCategoryRequest;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceSearchListPresenter extends BasePresenter implements ServiceSearchListPresenterContract {
    private ServiceSearchListViewModel serviceSearchListViewModel;
    private ServiceSearchListView servicesListingView;
    /**
     * Source of the current language, the string resources and the DAO.
     */
    private Context context;

    /**
     * Seeds the view model with a connection detector, the request's category ID, the logo list
     * and a DAO built from the context; the presenter itself keeps no list or filter state.
     */
    ServiceSearchListPresenter(Context context, ServiceSearchListView serviceCategoryListView,
                               ServiceSearchListViewModel serviceSearchListViewModel,
                               ArrayList<ServiceCategoryItemLogo> serviceCategoriesLogoList) {
        this.context = context;
        servicesListingView = serviceCategoryListView;
        this.serviceSearchListViewModel = serviceSearchListViewModel;
        setConnectionDetector(new ConnectionDetector(context));
        getServiceCategoryRequest().setCategoryID("00000000-0000-0000-0000-000000000000");
        setServiceCategoriesLogoList(serviceCategoriesLogoList);
        setServiceCategoryItemDao();

    }

    @Override
    public void ClearOldDBServiceList() {
        clearOldDBServiceListFor(getOriginalServiceCategoriesList());
    }

    /**
     * Carries saved service details from the database into the given list, then empties the
     * database for the current language. The stored rows are read first because the clear runs
     * before the loop, and reading after it would leave nothing to copy. A stored item replaces
     * its match only when its details were saved and indexOf finds an equal item. The replacement
     * is the list's own item with the stored detail fields copied in, so its name and category
     * stay as given. An empty database skips both the clear and the merge.
     */
    private void clearOldDBServiceListFor(ArrayList<ServiceCategoryItem> serviceCategoryItems) {
        ArrayList<ServiceCategoryItem> serviceCategoryDataBaseItems =
                DatabaseHelper.getAllServices(Utilities.getLanguage(context), getServiceCategoryItemDao());
        if (serviceCategoryDataBaseItems.size() > 0) {
            DatabaseHelper.clearAllServices(Utilities.getLanguage(context), getServiceCategoryItemDao());
            for (int i = 0; i < serviceCategoryDataBaseItems.size(); i++) {
                ServiceCategoryItem serviceCategoryItemDB = serviceCategoryDataBaseItems.get(i);
                int index = serviceCategoryItems.indexOf(serviceCategoryItemDB);
                if (serviceCategoryItemDB.isServiceDetailsSaved() && index != -1) {
                    serviceCategoryItems
                            .set(index,
                                    updateServiceItem(serviceCategoryItemDB,
                                            serviceCategoryItems.get(index)));

                }
            }
        }
    }

    @Override
    public void applyFilter(int onLineStatus, int persona) {
        setOnlineStatus(onLineStatus);
        setUserTypes(persona);
        // Both values are stored as given, -1 included, but the request gets -1 as 0. The save
        // flag is cleared so this filtered fetch is not written to the database.
        if (getConnectionDetector().isConnectingToInternet()) {
            getServiceCategoryRequest().setSoaQuery(onLineStatus == -1 ? 0 : onLineStatus);
            getServiceCategoryRequest().setPersonaQuery(persona == -1 ? 0 : persona);
            setSaveToDB(false);
            getServiceList();
        } else {
            filterOffline(onLineStatus, persona);
        }
    }

    @Override
    public void checkListNeedForSorting() {
        // In relevance mode the list is grouped in its current order; otherwise sortOffline sorts
        // it first.
        if (isRelevance()) {
            servicesListingView.updateUI(getGroupedServiceList(getOriginalServiceCategoriesList()), isRelevance());
        } else {
            sortOffline();
        }
    }

    /**
     * Flattens the map into one list where each category name String is followed by its items:
     * {"Fees": [a, b], "Visas": [c]} becomes ["Fees", a, b, "Visas", c]. The view must tell
     * headers from items by their type. The result is also cached in the view model, and
     * loadServiceItems reuses it.
     */
    @Override
    public ArrayList convertGroupedServiceMapToList(HashMap<String, List<ServiceCategoryItem>> serviceCategoryMap) {
        ArrayList items = new ArrayList();
        Iterator<Map.Entry<String, List<ServiceCategoryItem>>> itr = serviceCategoryMap.entrySet().iterator();
        List<ServiceCategoryItem> serviceCategoryItemList;
        while (itr.hasNext()) {
            Map.Entry<String, List<ServiceCategoryItem>> entry = itr.next();
            items.add(entry.getKey());
            serviceCategoryItemList = entry.getValue();
            for (ServiceCategoryItem serviceCategoryItem : serviceCategoryItemList) {
                items.add(serviceCategoryItem);
            }
        }
        setGroupedCategoryServiceList(items);
        return items;
    }

    /**
     * Rebuilds the shown list from the copy in two passes. The first pass filters by online
     * availability, where 0 and -1 keep every item. The second pass applies persona and the
     * current keyword on a separate working list, because removing from the list being looped over
     * would shift its indexes.
     */
    @Override
    public void filterOffline(int onLineStatus, int persona) {
        getOriginalServiceCategoriesList().clear();
        ServiceCategoryItem serviceCategoryItem;
        if (onLineStatus == 0 || onLineStatus == -1) {
            getOriginalServiceCategoriesList().addAll(getServiceCategoriesListCopy());
        } else {
            for (int i = 0; i < getServiceCategoriesListCopy().size(); i++) {
                serviceCategoryItem = getServiceCategoriesListCopy().get(i);
                if (serviceCategoryItem.getServiceOnlineAvailability() == onLineStatus) {
                    getOriginalServiceCategoriesList().add(serviceCategoryItem);
                }
            }
        }
        int index;
        // The working list starts as a full copy; each item that fails the persona or keyword test
        // is removed by equality, and the result becomes the new original list.
        ArrayList<ServiceCategoryItem> serviceCategoryItems = new ArrayList<>(getOriginalServiceCategoriesList());
        for (int i = 0; i < getOriginalServiceCategoriesList().size(); i++) {
            serviceCategoryItem = getOriginalServiceCategoriesList().get(i);
            // Items with persona 0 are kept for any persona, and persona 0 or -1 (both or none
            // chosen, sent online as 0) keeps every item.
            if (persona <= 0 || serviceCategoryItem.getPersona() == 0 || serviceCategoryItem.getPersona() == persona) {
                if (!itemMachSearch(serviceCategoryItem)) {
                    index = serviceCategoryItems.indexOf(serviceCategoryItem);
                    serviceCategoryItems.remove(index);
                }
            } else {
                index = serviceCategoryItems.indexOf(serviceCategoryItem);
                serviceCategoryItems.remove(index);
            }
        }
        setOriginalServiceCategoriesList(serviceCategoryItems);
        // An empty result shows the no-data message instead of grouping.
        if (getOriginalServiceCategoriesList().isEmpty()) {
            servicesListingView.showErrorMessage(context.getString(R.string.no_data_available));
        } else {
            checkListNeedForSorting();
        }

    }

    @Override
    public ConnectionDetector getConnectionDetector() {
        return serviceSearchListViewModel.getConnectionDetector();
    }

    @Override
    public ArrayList<ServiceCategoryItem> getDataBaseList() {
        return DatabaseHelper.getAllServices(Utilities.getLanguage(context), getServiceCategoryItemDao());
    }

    @Override
    public ArrayList getGroupedCategoryServiceList() {
        return serviceSearchListViewModel.getGroupedCategoryServiceList();
    }

    @Override
    public ArrayList getGroupedServiceList(ArrayList<ServiceCategoryItem> serviceCategoryItems) {
        // Groups items by category name. A LinkedHashMap keeps input order, so in relevance mode the
        // groups come out in the order their first item appears.
        HashMap<String, List<ServiceCategoryItem>> serviceCategoriesMap = new LinkedHashMap<>();
        List<ServiceCategoryItem> serviceCategoryItemList;
        // Every item passes through getLogoUriForServiceCategoryItem, so the icon URI is set on
        // the item objects themselves. The first item of a new group is always added, and a later
        // item equal to one already in its group is skipped.
        for (int i = 0; i < serviceCategoryItems.size(); i++) {
            serviceCategoryItemList = serviceCategoriesMap.get(serviceCategoryItems.get(i).getServiceCategoryName());
            if (serviceCategoryItemList == null) {
                serviceCategoryItemList = new ArrayList<>();
                serviceCategoryItemList.add(getLogoUriForServiceCategoryItem(serviceCategoryItems.get(i)));
                serviceCategoriesMap.put(serviceCategoryItems.get(i).getServiceCategoryName(), serviceCategoryItemList);
            } else {
                if (!serviceCategoryItemList.contains(serviceCategoryItems.get(i))) {
                    serviceCategoryItemList.add(getLogoUriForServiceCategoryItem(serviceCategoryItems.get(i)));
                }
            }
        }
        // Relevance keeps groups in first-appearance order; otherwise category names are sorted
        // before flattening.
        if (isRelevance()) {
            return convertGroupedServiceMapToList(serviceCategoriesMap);
        } else {
            HashMap<String, List<ServiceCategoryItem>> sortedServiceCategoriesMap = sortServiceCategoriesMapByKey(serviceCategoriesMap);
            return convertGroupedServiceMapToList(sortedServiceCategoriesMap);
        }
    }

    /**
     * Sets the icon URI from the first logo whose department name equals the category name,
     * ignoring case, and returns the same object. With no match, or an empty logo list, the item
     * comes back unchanged.
     */
    @Override
    public ServiceCategoryItem getLogoUriForServiceCategoryItem(ServiceCategoryItem serviceCategoryItem) {
        ArrayList<ServiceCategoryItemLogo> serviceCategoryItemsLogo = getServiceCategoriesLogoList();
        if (!serviceCategoryItemsLogo.isEmpty()) {
            for (int i = 0; i < serviceCategoryItemsLogo.size(); i++) {
                if (serviceCategoryItemsLogo.get(i).getDepartmentName().equalsIgnoreCase(serviceCategoryItem.getServiceCategoryName())) {
                    serviceCategoryItem.setCategoryIconUri(serviceCategoryItemsLogo.get(i).getImageURI());
                    return serviceCategoryItem;
                }
            }
        }
        return serviceCategoryItem;
    }

    @Override
    public int getOnlineStatus() {
        return serviceSearchListViewModel.getOnlineStatus();
    }

    @Override
    public ArrayList<ServiceCategoryItem> getOriginalServiceCategoriesList() {
        return serviceSearchListViewModel.getOriginalServiceCategoriesList();
    }

    @Override
    public ArrayList<ServiceCategoryItem> getServiceCategoriesListCopy() {
        return serviceSearchListViewModel.getServiceCategoriesListCopy();
    }

    @Override
    public ArrayList<ServiceCategoryItemLogo> getServiceCategoriesLogoList() {
        return serviceSearchListViewModel.getServiceCategoriesLogoList();
    }

    @Override
    public ServiceCategoryItemDao getServiceCategoryItemDao() {
        return serviceSearchListViewModel.getServiceCategoryDao();
    }

    @Override
    public GetServiceCategoryRequest getServiceCategoryRequest() {
        return serviceSearchListViewModel.getServiceCategoryRequest();
    }

    /**
     * Online, the request goes out with its current keyword, filters and sort type, and the two
     * listeners below handle the reply. Offline, the database is read instead, and the returned
     * disposable goes to the view so the view can dispose it.
     */
    @Override
    public void getServiceList() {
        if (getConnectionDetector().isConnectingToInternet()) {
            servicesListingView.showProgress(true);
            servicesListingView.showSortingView(true);
            ServicesHelper.getInstance().getCategoryServices(context,
                    getServiceCategoryRequest(),
                    getServiceListSuccessListener, getServiceCategoryErrorListener);
        } else {
            servicesListingView.addDisposable(getServicesFromDataBase());
        }
    }

    /**
     * Reads the stored services for the current language on an io thread (subscribeOn) and
     * delivers them on the main thread (observeOn), so the map step may touch the view. The map
     * stores the single result list as both the original list and the copy, then shows it grouped;
     * its returned 1 is not used. Progress is shown on subscribe and hidden on success or error.
     */
    @Override
    public Disposable getServicesFromDataBase() {
        Disposable disposable = Single.fromCallable(
                () -> getDataBaseList()
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    servicesListingView.showProgress(true);
                    servicesListingView.showSortingView(false);
                })
                .doOnError(throwable -> {
                    servicesListingView.showProgress(false);
                    throwable.printStackTrace();
                })
                .doOnSuccess(serviceCategoryItems -> servicesListingView.showProgress(false))
                .map(serviceCategoryItems -> {
                    setOriginalServiceCategoriesList(serviceCategoryItems);
                    setServiceCategoriesListCopy(serviceCategoryItems);
                    servicesListingView.updateUI(getGroupedServiceList(serviceCategoryItems), isRelevance());
                    return 1;
                }).subscribe();
        return disposable;
    }

    @Override
    public int getUserTypes() {
        return serviceSearchListViewModel.getUserTypes();
    }

    /**
     * Stamps every item with the current language before inserting, so getDataBaseList, which
     * reads by language, finds them. The return value is always 0.
     */
    @Override
    public int insertServiceListToDB(ArrayList<ServiceCategoryItem> serviceCategoryItems) {
        DatabaseHelper.insertServices(setLanguageForServicesItems(serviceCategoryItems), serviceSearchListViewModel.getServiceCategoryDao());
        return 0;
    }

    @Override
    public boolean isRelevance() {
        return serviceSearchListViewModel.isRelevance();
    }

    @Override
    public boolean isSaveToDB() {
        return serviceSearchListViewModel.isSaveToDB();
    }

    /**
     * Case-insensitive substring match of the service name against the request keyword: the name
     * "Renew Licence" matches the keyword "licence". Null items and empty names never match. An
     * empty keyword matches every named item, since every string contains "". The keyword is
     * lowercased as well, so it must be set before this runs.
     */
    @Override
    public boolean itemMachSearch(ServiceCategoryItem serviceCategoryItem) {
        if (serviceCategoryItem != null
                && (!TextUtils.isEmpty(serviceCategoryItem.getServiceName())
                && (serviceCategoryItem.getServiceName().toLowerCase()
                .contains(getServiceCategoryRequest().getKeyword().toLowerCase())))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reuses the cached grouped list when it has entries. Otherwise it fetches with the save flag
     * set, and this is the only path in this class that sets the flag to true.
     */
    @Override
    public void loadServiceItems() {
        if (getGroupedCategoryServiceList() != null && getGroupedCategoryServiceList().size() > 0) {
            servicesListingView.updateUI(getGroupedCategoryServiceList(), isRelevance());
        } else {
            setSaveToDB(true);
            getServiceList();
        }
    }

    /**
     * Merging and inserting run on an io thread. The list is copied so the set calls in
     * clearOldDBServiceListFor replace entries in the copy only. The item objects are still shared
     * with the caller's list, so their detail fields are updated in place.
     */
    @Override
    public Disposable saveServicesToDatabase(ArrayList<ServiceCategoryItem> serviceCategoryItems) {
        ArrayList<ServiceCategoryItem> itemsToSave = new ArrayList<>(serviceCategoryItems);
        return
                Single.fromCallable(() -> {
                    clearOldDBServiceListFor(itemsToSave);
                    return insertServiceListToDB(itemsToSave);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe();

    }

    /**
     * The keyword comes from the request, set earlier through setSearchKeyword; the offline match
     * reads the same keyword through itemMachSearch.
     */
    @Override
    public void search() {
        if (getConnectionDetector().isConnectingToInternet()) {
            setSaveToDB(false);
            getServiceList();
        } else {
            searchOffline();
        }
    }

    /**
     * Rebuilds the shown list from the copy by keyword alone, without the online-status or persona
     * filter, then groups it or shows the no-data message.
     */
    @Override
    public void searchOffline() {
        if (getOriginalServiceCategoriesList() != null) {
            getOriginalServiceCategoriesList().clear();
        }
        ServiceCategoryItem serviceCategoryItem;
        for (int i = 0; i < getServiceCategoriesListCopy().size(); i++) {
            serviceCategoryItem = getServiceCategoriesListCopy().get(i);
            if (itemMachSearch(serviceCategoryItem)) {
                getOriginalServiceCategoriesList().add(serviceCategoryItem);
            }
        }
        if (getOriginalServiceCategoriesList() != null && !getOriginalServiceCategoriesList().isEmpty()) {
            checkListNeedForSorting();
        } else {
            servicesListingView.showErrorMessage(context.getString(R.string.no_data_available));
        }
    }

    @Override
    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        serviceSearchListViewModel.setConnectionDetector(connectionDetector);
    }

    @Override
    public void setGroupedCategoryServiceList(ArrayList categoryServiceList) {
        serviceSearchListViewModel.setGroupedCategoryServiceList(categoryServiceList);
    }

    /**
     * Mutates the given items in place and returns the same list.
     */
    @Override
    public ArrayList<ServiceCategoryItem> setLanguageForServicesItems(ArrayList<ServiceCategoryItem> serviceCategoryItems) {
        for (int i = 0; i < serviceCategoryItems.size(); i++) {
            serviceCategoryItems.get(i).setLanguage(Utilities.getLanguage(context));
        }
        return serviceCategoryItems;
    }

    @Override
    public void setOnlineStatus(int onlineStatus) {
        serviceSearchListViewModel.setOnlineStatus(onlineStatus);
    }

    @Override
    public void setOriginalServiceCategoriesList(ArrayList<ServiceCategoryItem> originalServiceCategoriesList) {
        serviceSearchListViewModel.setOriginalServiceCategoriesList(originalServiceCategoriesList);
    }

    @Override
    public void setRelevance(boolean relevance) {
        serviceSearchListViewModel.setRelevance(relevance);
    }

    @Override
    public void setSaveToDB(boolean saveToDB) {
        serviceSearchListViewModel.setSaveToDB(saveToDB);
    }

    /**
     * Stored on the request so the online query and itemMachSearch read the same keyword.
     */
    @Override
    public void setSearchKeyword(String constraint) {
        getServiceCategoryRequest().setKeyword(constraint);
    }

    @Override
    public void setServiceCategoriesListCopy(ArrayList<ServiceCategoryItem> serviceCategoriesListCopy) {
        serviceSearchListViewModel.setServiceCategoriesListCopy(serviceCategoriesListCopy);
    }

    @Override
    public void setServiceCategoriesLogoList(ArrayList<ServiceCategoryItemLogo> serviceCategoriesLogoList) {
        serviceSearchListViewModel.setServiceCategoriesLogoList(serviceCategoriesLogoList);
    }

    @Override
    public void setServiceCategoryItemDao() {
        serviceSearchListViewModel.setServiceCategoryDao(context);
    }

    @Override
    public void setUserTypes(int userTypes) {
        serviceSearchListViewModel.setUserTypes(userTypes);
    }

    /**
     * Null or unsuccessful replies show a generic error, and a successful reply with an empty list
     * shows the no-data message.
     */
    private Response.Listener<GetServiceCategoryResponse> getServiceListSuccessListener = new Response.Listener<GetServiceCategoryResponse>() {
        @Override
        public void onResponse(GetServiceCategoryResponse response) {
            servicesListingView.showProgress(false);
            if (response == null) {
                servicesListingView.showErrorMessage(context.getString(R.string.somethingWrong));
                return;
            }
            if (response.isSuccess()) {
                if (response.getListServiceItem() != null && !response.getListServiceItem().isEmpty()) {

                    // update UI
                    setOriginalServiceCategoriesList(response.getListServiceItem());
                    servicesListingView.updateUI(getGroupedServiceList(response.getListServiceItem()), isRelevance());
                    // The copy is set only while it is empty, so the first non-empty reply becomes
                    // the base for offline search and filter, and later filtered or keyword
                    // replies do not replace it.
                    if (getServiceCategoriesListCopy().isEmpty()) {
                        setServiceCategoriesListCopy(response.getListServiceItem());
                    }
                    // Only loadServiceItems sets the save flag; search, filter and sort clear it
                    // before fetching.
                    if (isSaveToDB()) {
                        servicesListingView.addDisposable(saveServicesToDatabase(response.getListServiceItem()));
                    }
                } else {
                    servicesListingView.showErrorMessage(context.getString(R.string.no_data_available));
                }
            } else {
                servicesListingView.showErrorMessage(context.getString(R.string.somethingWrong));
            }
        }
    };

    /**
     * Any Volley failure hides progress and shows one fixed message.
     */
    private Response.ErrorListener getServiceCategoryErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            servicesListingView.showProgress(false);
            servicesListingView.showErrorMessage(context.getString(R.string.someThingWentWrong));
        }
    };

    /**
     * Does nothing when the mode is unchanged. Online, the request's sorting type becomes 0 for
     * relevance and 1 otherwise, and the list is refetched without saving. Offline, the held list
     * is re-sorted locally.
     */
    @Override
    public void sort(boolean isRelevance) {
        if (isRelevance != isRelevance()) {
            setRelevance(isRelevance);
            if (getConnectionDetector().isConnectingToInternet()) {
                servicesListingView.updateSortingView(isRelevance);
                getServiceCategoryRequest().setSortingType(isRelevance ? 0 : 1);
                setSaveToDB(false);
                getServiceList();
            } else {
                sortOffline();
            }
        }
    }

    /**
     * An empty or missing list shows the no-internet message. Otherwise the items are sorted in
     * place in the view model's list by their own compareTo, then regrouped.
     */
    @Override
    public void sortOffline() {
        if (getOriginalServiceCategoriesList() == null || getOriginalServiceCategoriesList().isEmpty()) {
            servicesListingView.showErrorMessage(context.getString(R.string.noInternet));
        } else {
            Collections.sort(getOriginalServiceCategoriesList());
            servicesListingView.updateUI(getGroupedServiceList(getOriginalServiceCategoriesList()), isRelevance());
        }
    }

    /**
     * Returns a LinkedHashMap whose insertion order follows the keys' natural String order, which
     * is case-sensitive: "fees", "Visas", "Fees" come out as "Fees", "Visas", "fees". The put sits
     * in the for-loop's update clause, so it runs after the body reads each key.
     */
    @Override
    public HashMap<String, List<ServiceCategoryItem>> sortServiceCategoriesMapByKey(HashMap<String, List<ServiceCategoryItem>> mapToSort) {
        ArrayList keys = new ArrayList(mapToSort.keySet());
        Collections.sort(keys);
        LinkedHashMap sortedServiceCategoriesMap = new LinkedHashMap();
        String key;
        for (Iterator iterator = keys.iterator(); iterator.hasNext(); sortedServiceCategoriesMap
                .put(key, mapToSort.get(key))) {
            key = (String) iterator.next();
        }
        return sortedServiceCategoriesMap;
    }

    /**
     * Copies the detail fields from the stored item onto the fresh one and marks it saved. The
     * fresh item keeps its own name, category and other fields, and it is the object returned.
     */
    @Override
    public ServiceCategoryItem updateServiceItem(ServiceCategoryItem serviceCategoryItemDB,
                                                 ServiceCategoryItem serviceCategoryItem) {
        serviceCategoryItem.setServiceDetailsSaved(true);
        serviceCategoryItem.setServiceDescription(serviceCategoryItemDB.getServiceDescription());
        serviceCategoryItem.setServiceTargetCustomers(serviceCategoryItemDB.getServiceTargetCustomers());
        serviceCategoryItem.setServiceCenters(serviceCategoryItemDB.getServiceCenters());
        serviceCategoryItem.setDurationOfMarineDrivingLicense(serviceCategoryItemDB.getDurationOfMarineDrivingLicense());
        serviceCategoryItem.setProcedures(serviceCategoryItemDB.getProcedures());
        serviceCategoryItem.setGovernmentalAuthoritiesParticipatingInService(serviceCategoryItemDB.getGovernmentalAuthoritiesParticipatingInService());
        serviceCategoryItem.setServiceFees(serviceCategoryItemDB.getServiceFees());
        serviceCategoryItem.setMethodsOfPayment(serviceCategoryItemDB.getMethodsOfPayment());
        serviceCategoryItem.setServiceProvisionTimingViaVariousChannels(serviceCategoryItemDB.getServiceProvisionTimingViaVariousChannels());
        serviceCategoryItem.setServiceExpectedCompilationTime(serviceCategoryItemDB.getServiceExpectedCompilationTime());
        serviceCategoryItem.setObjectives(serviceCategoryItemDB.getObjectives());
        serviceCategoryItem.setCustomersInquiriesHandlingTime(serviceCategoryItemDB.getCustomersInquiriesHandlingTime());
        return serviceCategoryItem;
    }
}
