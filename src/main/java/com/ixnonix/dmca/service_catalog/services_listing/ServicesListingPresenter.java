/*
 * Drives a screen listing the services of one category. Each load, filter, search or sort request
 * goes to the server when a connection is available, and otherwise falls back to the local
 * database and in-memory lists. All state lives in the view model, which keeps the full category
 * list apart from the list currently displayed. Results reach the view through updateUI or
 * showErrorMessage. A full online load replaces both lists and saves them in a background task
 * that keeps previously saved service details, while an offline load reads the stored rows for the
 * current language in another background task.
 */
package com.ixnonix.dmca.service_catalog.services_listing;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.dto.Reponses.GetServiceCategoryResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.GetServiceCategoryRequest;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.ImageHelper;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ServicesListingPresenter extends BasePresenter {
    private Context context;
    private ConnectionDetector connectionDetector;
    private ServiceCategoryItemDao serviceCategoryItemDao;
    private ServicesListingView servicesListingView;
    private ServicesListingViewModel viewModel;

    /**
     * Shared by every online request in fetchServices; it ends the progress indicator and shows
     * the message VolleyErrorHandler builds from the failure.
     */
    private Response.ErrorListener getServiceCategoryErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            servicesListingView.showProgress(false);
            servicesListingView.showErrorMessage(VolleyErrorHandler.getErrorMessage(context, error));
        }
    };

    /**
     * Puts the category into the view model and its department id into the shared request as the
     * category id, so every later fetch targets this category. The cached icon lookup runs last
     * because it reads the category back from the view model.
     */
    ServicesListingPresenter(Context context, ServicesListingView servicesListingView
            , ServicesListingViewModel servicesListingViewModel, ServiceCategory serviceCategory) {
        this.context = context;
        this.servicesListingView = servicesListingView;
        this.viewModel = servicesListingViewModel;
        servicesListingViewModel.setServiceCategory(serviceCategory);
        getServiceCategoryRequest().setCategoryID(serviceCategory.getDepartmentId());
        connectionDetector = new ConnectionDetector(context);
        serviceCategoryItemDao = DMCADataBase.getInstance(context).getServiceCategoryItemDao();
        initImageURI();
    }

    /**
     * Rebuilds the displayed list from the full list without the network. It first filters by
     * online availability, where 0 or -1 keep every item, and then by persona and search keyword.
     */
    private void filterOffline(int onlineAvailability, int userTypes) {
        getListServiceCategoryItems().clear();
        if (onlineAvailability == 0 || onlineAvailability == -1) {
            getListServiceCategoryItems().addAll(getListAllServices());
        } else {
            for (int i = 0; i < getListAllServices().size(); i++) {
                ServiceCategoryItem serviceCategoryItem = getListAllServices().get(i);
                if (serviceCategoryItem.getServiceOnlineAvailability() == onlineAvailability) {
                    getListServiceCategoryItems().add(serviceCategoryItem);
                }
            }
        }
        // Removing at i shifts the next item into slot i, so i is stepped back: for items A, B, C
        // with B removed at index 1, C moves to index 1 and is checked next rather than skipped.
        for (int i = 0; i < getListServiceCategoryItems().size(); i++) {
            ServiceCategoryItem serviceCategoryItem = getListServiceCategoryItems().get(i);
            // Persona 0 applies to every user type, and user type 0 or -1 (both or none chosen, sent
            // online as 0) to every persona
            if (userTypes > 0 && serviceCategoryItem.getPersona() != 0 && serviceCategoryItem.getPersona() != userTypes
                    || !itemMachSearch(serviceCategoryItem)) {
                // The && terms bind before ||, so an item is dropped either when its persona
                // conflicts with a chosen user type or when its name does not contain the keyword.
                getListServiceCategoryItems().remove(i);
                i--;
            }
        }
        if(getListServiceCategoryItems().isEmpty()){
            servicesListingView.showErrorMessage(context.getString(R.string.no_data_available));
        }else {
            servicesListingView.updateUI(getListServiceCategoryItems(), isRelevance());
        }
    }

    /**
     * Looks for a cached file named after the department id plus .png and records its file URI in
     * the view model only if that file exists. Otherwise the stored URI is left as it was, and
     * resolveImageUri then falls back to the remote icon URL.
     */
    private void initImageURI() {
        File imgFile = null ;
        if (getServiceCategory() != null && !TextUtils.isEmpty(getServiceCategory().getDepartmentId())) {
           imgFile = ImageHelper.loadImageFromCached(context, getServiceCategory().getDepartmentId() + ".png");
        }
        if (imgFile != null && imgFile.exists())
            setImgUri(Uri.fromFile(imgFile));
    }

    /**
     * Case-insensitive substring match of the service name against the request keyword; a null
     * item or an empty name never matches, so such items are dropped by every offline filter and
     * search.
     */
    private boolean itemMachSearch(ServiceCategoryItem serviceCategoryItem) {
        return serviceCategoryItem != null && !TextUtils.isEmpty(serviceCategoryItem.getServiceName()) && serviceCategoryItem.getServiceName().toLowerCase().contains(getServiceCategoryRequest().getKeyword().toLowerCase());
    }

    /**
     * The department id is read here, on the calling thread, and handed to the task.
     */
    private void loadServicesFromDatabase() {
        new LoadServicesFromDatabase(getServiceCategory().getDepartmentId()).execute();
    }

    private void saveServicesToDatabase() {
        // A copy of the displayed list is handed over, since the task may replace its items and
        // sets their language in the background.
        new SaveServicesToDatabase(new ArrayList<>(getListServiceCategoryItems()), getServiceCategory().getDepartmentId()).execute();
    }

    /**
     * Filters the full list by keyword only; unlike filterOffline it does not apply the stored
     * online-availability and user-type choices.
     */
    private void searchOffline() {
        if (getListServiceCategoryItems() != null)
            getListServiceCategoryItems().clear();
        for (int i = 0; i < getListAllServices().size(); i++) {
            ServiceCategoryItem serviceCategoryItem = getListAllServices().get(i);
            if (itemMachSearch(serviceCategoryItem)) {
                getListServiceCategoryItems().add(serviceCategoryItem);
            }
        }
        if (getListServiceCategoryItems() != null && !getListServiceCategoryItems().isEmpty())
            servicesListingView.updateUI(getListServiceCategoryItems(), isRelevance());
        else
            servicesListingView.showErrorMessage(context.getString(R.string.no_data_available));
    }

    private void setImgUri(Uri imgUri) {
        viewModel.setImgUri(imgUri);
    }

    /**
     * Sorts the displayed list in place by the items' natural ordering, which Collections.sort
     * requires ServiceCategoryItem to provide as a Comparable. The same ordering is used whichever
     * mode sort was given. An empty or absent list shows the no-internet message instead.
     */
    private void sortOffline() {
        if (getListServiceCategoryItems() == null || getListServiceCategoryItems().isEmpty())
            servicesListingView.showErrorMessage(context.getString(R.string.noInternet));
        else {
            Collections.sort(getListServiceCategoryItems());
            servicesListingView.updateUI(getListServiceCategoryItems(), isRelevance());
        }
    }

    /**
     * Stores both choices in the view model first, then either queries the server with them or
     * filters locally. A value of -1 means nothing chosen and is sent as 0; for example,
     * applyFilter(-1, 2) sends soaQuery 0 and personaQuery 2.
     */
    void applyFilter(int onlineAvailability, int userTypes) {
        // The displayed list is still null if nothing has loaded yet, and filterOffline needs a
        // list it can clear.
        if (getListServiceCategoryItems() == null)
            setListServiceCategoryItems(new ArrayList<ServiceCategoryItem>());
        setOnlineStatus(onlineAvailability);
        setUserTypes(userTypes);
        if (connectionDetector.isConnectingToInternet()) {
            getServiceCategoryRequest().setSoaQuery((onlineAvailability == -1) ? 0 : onlineAvailability);
            getServiceCategoryRequest().setPersonaQuery((userTypes == -1) ? 0 : userTypes);
            fetchServices(false);
        } else {
            filterOffline(onlineAvailability, userTypes);
        }
    }

    /**
     * Prefers the cached file URI set by initImageURI. Only when none was found and the category
     * has a non-empty mobile icon URL is that URL parsed instead; otherwise the result is whatever
     * the view model holds, possibly null.
     */
    Uri resolveImageUri() {
        if (viewModel.getImgUri() == null && getServiceCategory().getMobileIconURL() != null && !getServiceCategory().getMobileIconURL().isEmpty())
            return Uri.parse(getServiceCategory().getMobileIconURL());
        else
            return viewModel.getImgUri();
    }

    /**
     * saveToDatabase marks the full, unfiltered load: only then does a successful response also
     * replace the full list and get saved. Filter, search and sort calls pass false and change
     * only the displayed list, using whatever keyword, filters and sort type the shared request
     * already holds.
     */
    void fetchServices(final boolean saveToDatabase) {
        // Only the unfiltered load refills the full list, so it is cleared only then. After a
        // failed load it stays empty until a later successful load.
        if (saveToDatabase)
            getListAllServices().clear();
        if (connectionDetector.isConnectingToInternet()) {
            servicesListingView.showProgress(true);
            servicesListingView.showSortingView(true);
            // The request object is the same one every filter, search and sort call mutates, so
            // its fields accumulate across calls.
            ServicesHelper.getInstance().getCategoryServices(context, getServiceCategoryRequest(), new Response.Listener<GetServiceCategoryResponse>() {
                @Override
                public void onResponse(GetServiceCategoryResponse response) {
                    servicesListingView.showProgress(false);
                    if (response == null)
                        servicesListingView.showErrorMessage(context.getString(R.string.somethingWrong));
                    else if (response.isSuccess()) {
                        // A missing or empty item list counts as no data, and the previously
                        // displayed list is left unchanged.
                        if (response.getListServiceItem() != null && !response.getListServiceItem().isEmpty()) {
                            setListServiceCategoryItems(response.getListServiceItem());
                            // Saving runs after the displayed list has been replaced, because
                            // saveServicesToDatabase copies the displayed list, which now holds
                            // the response items.
                            if (saveToDatabase)
                                setListAllServices(new ArrayList<>(response.getListServiceItem()));
                            if (saveToDatabase)
                                saveServicesToDatabase();
                            servicesListingView.updateUI(getListServiceCategoryItems(), isRelevance());
                        } else
                            servicesListingView.showErrorMessage(context.getString(R.string.no_data_available));
                    } else
                        servicesListingView.showErrorMessage(context.getString(R.string.somethingWrong));
                }
            }, getServiceCategoryErrorListener);
        } else {
            // Offline, the sorting controls are hidden and the stored services for the category
            // are loaded; this branch does not apply the filters or the keyword.
            servicesListingView.showSortingView(false);
            loadServicesFromDatabase();
        }
    }

    /**
     * Never null, because the view model creates the full list on first access; the displayed list
     * below, by contrast, stays null until it is first set.
     */
    public ArrayList<ServiceCategoryItem> getListAllServices() {
        return viewModel.getListAllServices();
    }

    public ArrayList<ServiceCategoryItem> getListServiceCategoryItems() {
        return viewModel.getListServiceCategoryItems();
    }

    public int getOnlineStatus(){
        return viewModel.getOnlineStatus();
    }

    public ServiceCategory getServiceCategory(){
        return viewModel.getServiceCategory();
    }

    public GetServiceCategoryRequest getServiceCategoryRequest(){
        return viewModel.getServiceCategoryRequest();
    }

    public int getUserTypes() {
        return viewModel.getUserTypes();
    }

    public boolean isRelevance() {
        return viewModel.isRelevance();
    }

    /**
     * A non-null displayed list means this view model already loaded data, so it is redrawn
     * without a request; otherwise a full load runs and saves its result.
     */
    void loadData() {
        if (getListServiceCategoryItems() != null)
            servicesListingView.updateUI(getListServiceCategoryItems(), isRelevance());
        else
            fetchServices(true);
    }

    /**
     * Uses the keyword stored earlier through setSearchKeyword. Online it refetches with the
     * current filters; offline it filters the full list in memory.
     */
    void search() {
        if (connectionDetector.isConnectingToInternet())
            fetchServices(false);
        else
            searchOffline();
    }

    public void setListAllServices(ArrayList<ServiceCategoryItem> listAllServices) {
        viewModel.setListAllServices(listAllServices);
    }

    public void setListServiceCategoryItems(ArrayList<ServiceCategoryItem> listServiceCategoryItems) {
        viewModel.setListServiceCategoryItems(listServiceCategoryItems);
    }

    public void setOnlineStatus(int onlineStatus) {
        viewModel.setOnlineStatus(onlineStatus);
    }

    public void setRelevance(boolean relevance) {
        viewModel.setRelevance(relevance);
    }

    /**
     * Only stores the keyword in the shared request; search must be called for it to take effect.
     */
    void setSearchKeyword(String search) {
        getServiceCategoryRequest().setKeyword(search);
    }

    public void setServiceCategory(ServiceCategory serviceCategory) {
        viewModel.setServiceCategory(serviceCategory);
    }

    public void setServiceCategoryRequest(GetServiceCategoryRequest serviceCategoryRequest){
        viewModel.setServiceCategoryRequest(serviceCategoryRequest);
    }

    public void setUserTypes(int userTypes) {
        viewModel.setUserTypes(userTypes);
    }

    /**
     * Does nothing when the requested mode equals the current one. The new mode is stored before
     * the connectivity check. Online, relevance maps to sorting type 0 and the other mode to 1
     * before refetching; offline, the list is reordered locally.
     */
    void sort(boolean isRelevance) {
        if (isRelevance != isRelevance()) {
            setRelevance(isRelevance);
            if (connectionDetector.isConnectingToInternet()) {
                servicesListingView.updateSortingView(isRelevance);
                getServiceCategoryRequest().setSortingType((isRelevance) ? 0 : 1);
                fetchServices(false);
            } else
                sortOffline();
        }
    }

    /**
     * Reads the stored services for one category in the current language off the main thread and,
     * when any are found, makes them both the displayed and the full list.
     */
    class LoadServicesFromDatabase extends AsyncTask<Void, Void, ArrayList<ServiceCategoryItem>> {
        private String categoryId;
        private String language;

        public LoadServicesFromDatabase(String categoryId) {
            this.categoryId = categoryId;
        }

        @Override
        protected ArrayList<ServiceCategoryItem> doInBackground(Void... voids) {
            // language was set in onPreExecute, which AsyncTask runs on the main thread before
            // this method.
            return DatabaseHelper.getServicesByCategoryId(language, categoryId, serviceCategoryItemDao);
        }

        @Override
        protected void onPostExecute(ArrayList<ServiceCategoryItem> serviceCategoryList) {
            super.onPostExecute(serviceCategoryList);
            servicesListingView.showProgress(false);
            // With no stored rows, a message asking the user to connect is shown and both lists
            // are left unchanged.
            if (serviceCategoryList == null || serviceCategoryList.isEmpty()) {
                servicesListingView.showErrorMessage(context.getString(R.string.no_services_available_connect_internet));
            } else {
                if (servicesListingView != null) {
                    setListServiceCategoryItems(serviceCategoryList);
                    setListAllServices(new ArrayList<>(serviceCategoryList));
                    servicesListingView.updateUI(getListServiceCategoryItems(), isRelevance());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            servicesListingView.showProgress(true);
            // Resolved on the main thread before doInBackground runs, which reads it.
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }
    }

    /**
     * Replaces the stored rows of one category and language with the given list, carrying over
     * service details that had been saved for matching old rows.
     */
    class SaveServicesToDatabase extends AsyncTask<Void, Void, Void> {
        private String categoryId;
        private String language;
        private ArrayList<ServiceCategoryItem> listServices;

        SaveServicesToDatabase(ArrayList<ServiceCategoryItem> serviceItems, String categoryId) {
            this.listServices = serviceItems;
            this.categoryId = categoryId;
        }

        /**
         * Copies the detail fields from the stored item onto the fresh server item and marks it
         * saved; the other fields of newItem stay as the server sent them. Returns newItem itself.
         */
        private ServiceCategoryItem updateServiceItem(ServiceCategoryItem oldItem, ServiceCategoryItem newItem) {
            newItem.setServiceDetailsSaved(true);
            newItem.setServiceDescription(oldItem.getServiceDescription());
            newItem.setServiceTargetCustomers(oldItem.getServiceTargetCustomers());
            newItem.setServiceCenters(oldItem.getServiceCenters());
            newItem.setDurationOfMarineDrivingLicense(oldItem.getDurationOfMarineDrivingLicense());
            newItem.setProcedures(oldItem.getProcedures());
            newItem.setGovernmentalAuthoritiesParticipatingInService(oldItem.getGovernmentalAuthoritiesParticipatingInService());
            newItem.setServiceFees(oldItem.getServiceFees());
            newItem.setMethodsOfPayment(oldItem.getMethodsOfPayment());
            newItem.setServiceProvisionTimingViaVariousChannels(oldItem.getServiceProvisionTimingViaVariousChannels());
            newItem.setServiceExpectedCompilationTime(oldItem.getServiceExpectedCompilationTime());
            newItem.setObjectives(oldItem.getObjectives());
            newItem.setCustomersInquiriesHandlingTime(oldItem.getCustomersInquiriesHandlingTime());
            return newItem;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The old rows are read before the category is cleared, since the clear removes the
            // details that need carrying over.
            ArrayList<ServiceCategoryItem> list = DatabaseHelper.getServicesByCategoryId(language, categoryId, serviceCategoryItemDao);
            int i;
            if (list != null && !list.isEmpty()) {
                DatabaseHelper.clearServicesByCategoryId(language, serviceCategoryItemDao, categoryId);
                for (i = 0; i < list.size(); i++) {
                    ServiceCategoryItem oldItem = list.get(i);
                    // indexOf matches by ServiceCategoryItem.equals, so an old row lines up with
                    // the new item it equals; an old row with no match is simply removed by the
                    // clear above.
                    int x = listServices.indexOf(oldItem);
                    if (oldItem.isServiceDetailsSaved() && x != -1) {
                        listServices.set(x, updateServiceItem(oldItem, listServices.get(x)));
                    }
                }
            }
            // Every item, whether carried over or new, is tagged with the same language used for
            // the read and clear above before it is inserted.
            for (i = 0; i < listServices.size(); i++) {
                listServices.get(i).setLanguage(language);
            }
            DatabaseHelper.insertServices(listServices, categoryId, serviceCategoryItemDao);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }
    }
}
