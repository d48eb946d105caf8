/*
 * Drives the home screen by filling the view model with enquiry and more-services entries from
 * resource arrays, and with service categories. The categories come from the server, or from the
 * local database when offline. Each load path then calls updateUI, which pushes everything to
 * HomeView. A successful fetch also saves the categories on a background task and queues a
 * WorkManager job that downloads their images once a network is available. The class also routes
 * item clicks, search, login and logout, and keeps the selected service section highlighted;
 * initData is the entry point that starts loading.
 */
package com.ixnonix.dmca.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.ixnonix.dmca.DataModels.HomeItem;
import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.DataModels.UserLoginData;
import com.ixnonix.dmca.DataModels.dto.Reponses.DepartmentDataModelsResp;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.Helpers.network.GsonWrapper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.Helpers.work_manager_image.ServiceCategoryImagesWorker;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.LogoutPresenter;
import com.ixnonix.dmca.common.LogoutView;

import java.util.ArrayList;
import java.util.Arrays;

public class HomePresenter extends LogoutPresenter {

    public static final int ANIMATION_COLOR_DURATION = 1000;
    /**
     * The category, enquiry, more-services and icon lists and the selected section all live here,
     * and this class reads and writes them only through the private getters and setters below.
     */
    private HomeViewModel viewModel;
    private Context context;
    /**
     * Set to true only by openEditProfile, and only when a connection is available.
     */
    private boolean isEditProfile;
    private ServiceCategoryDao serviceCategoryDao;

    private HomeView homeView;
    private int rvItemNum;
    private int selectedPadding, unSelectedPadding;
    /**
     * Positions in the service_more_titles array; initMoreServicesData gives each more-services
     * item its array index as type, and onHomeItemClicked matches that type against these values.
     */
    private int SEA_DUBAI = 0, DUBAI_CLUSTER = 1, EXAMS = 2, MARINE_LIBRARY = 3,
            WEATHER = 4, SAFETY = 5, NEWS_FEEDBACK = 6;

    private String loginJsonString;
    private UserDataModel user;

    HomePresenter(Context context, HomeView homeView, LogoutView logoutView, HomeViewModel viewModel) {
        super(context, logoutView);
        this.context = context;
        this.homeView = homeView;
        this.viewModel = viewModel;

        // Number of category cells, each an image plus a middle margin on both sides, that fit
        // across the screen, truncated toward zero. Example: width 1080, image 80 and margin 10
        // give 1080 / (80 + 20) = 10.8, stored as 10.
        rvItemNum = (int) (Utilities.getScreenWidth(context) /
                (context.getResources().getDimension(R.dimen.imgCategorySize) +
                        context.getResources().getDimension(R.dimen.marginMiddle) * 2));

        selectedPadding = (int) context.getResources().getDimension(R.dimen.paddingMiddleM);
        unSelectedPadding = (int) context.getResources().getDimension(R.dimen.paddingMiddle);

        serviceCategoryDao = DMCADataBase.getInstance(context).getServiceCategoryDao();
    }

    // all view model getters

    private ArrayList<ServiceCategoryItemLogo> getServiceListIcons() {
        return viewModel.getServiceCategoryItemLogos();
    }

    private ArrayList<ServiceCategory> getListServiceCategory() {
        return viewModel.getListServiceCategory();
    }

    private ArrayList<HomeItem> getListMoreServices() {
        return viewModel.getListMoreServices();
    }

    private ArrayList<HomeItem> getListEnquiry() {
        return viewModel.getListEnquiry();
    }

    private int getSelectedServiceType() {
        return viewModel.getSelectedServiceType();
    }

    // all view model setters
    private void setServiceListIcon(ArrayList<ServiceCategoryItemLogo> listIcons) {
        viewModel.setServiceCategoryItemLogos(listIcons);
    }

    private void setListServiceCategory(ArrayList<ServiceCategory> listServiceCategory) {
        viewModel.setListServiceCategory(listServiceCategory);
    }

    private void setListMoreServices(ArrayList<HomeItem> listMoreServices) {
        viewModel.setListMoreServices(listMoreServices);
    }

    private void setListEnquiry(ArrayList<HomeItem> listEnquiry) {
        viewModel.setListEnquiry(listEnquiry);
    }

    private void setSelectedServiceType(int type) {
        viewModel.setSelectedServiceType(type);
    }

    // get URLs
    private ArrayList<String> getListURLsForEnquiryServices() {
        // The order must match service_enquiry_titles and service_enquiry_img_ids, because
        // initEnquiryData pairs each title with the URL at the same index.
        ArrayList<String> listURLs = new ArrayList<>();

        listURLs.add(Helpers.getEnquiryApplicationURL(context));
        listURLs.add(Helpers.getEnquiryValidityURL(context));
        listURLs.add(Helpers.getEnquiryPenalitiesURL(context));
        listURLs.add(Helpers.getEnquiryPaymentURL(context));
        listURLs.add(Helpers.getEnquiryAnchorageClearanceURL(context));

        return listURLs;
    }

    private void startSearch() {
        homeView.startServiceSearchActivity(getServiceListIcons());
    }

    // initializers
    private void initMoreServicesData() {

        ArrayList<HomeItem> listServices = new ArrayList<>();

        ArrayList<String> listtitles = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.service_more_titles)));

        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.service_more_img_ids);

        for (int i = 0; i < listtitles.size(); i++) {
            // An entry with an empty title or no drawable is skipped, but the remaining items keep
            // their array index as type, so the mapping to SEA_DUBAI through NEWS_FEEDBACK stays
            // intact.
            if (!TextUtils.isEmpty(listtitles.get(i)) && typedArray.getResourceId(i, -1) != -1) {
                listServices.add(new HomeItem(listtitles.get(i), typedArray.getResourceId(i, -1), i));
            }
        }

        // TypedArray is a pooled resource and must be recycled after the last getResourceId call.
        typedArray.recycle();

        setListMoreServices(listServices);
    }

    private void initEnquiryData() {
        ArrayList<HomeItem> listServices = new ArrayList<>();

        ArrayList<String> listTitles = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.service_enquiry_titles)));

        ArrayList<String> listURLs = getListURLsForEnquiryServices();

        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.service_enquiry_img_ids);

        for (int i = 0; i < listTitles.size(); i++) {
            if (!TextUtils.isEmpty(listTitles.get(i)) && typedArray.getResourceId(i, -1) != -1) {
                // Every enquiry item gets type 7, which onHomeItemClicked uses to open its URL in
                // a web view instead of running a more-services action.
                listServices.add(new HomeItem(listTitles.get(i), listURLs.get(i),
                        typedArray.getResourceId(i, -1), 7));
            }
        }

        typedArray.recycle();

        setListEnquiry(listServices);
    }

    // DB Operations
    class LoadCategoriesFromDatabase extends AsyncTask<Void, Void, ArrayList<ServiceCategory>> {
        /**
         * Read on the main thread in onPreExecute and then passed to the background database query
         * as the current locale.
         */
        private String language;

        @Override
        protected ArrayList<ServiceCategory> doInBackground(Void... voids) {
            return DatabaseHelper.getServiceCatalogCategories(language, serviceCategoryDao);
        }

        @Override
        protected void onPostExecute(ArrayList<ServiceCategory> categories) {
            super.onPostExecute(categories);
            homeView.hideProgress();
            if (homeView != null) {

                // A null result shows the no-connection message and leaves the stored list
                // untouched; updateUI then redraws whatever the view model already holds.
                if (categories == null) {
                    homeView.showServiceError(context.getString(R.string.connect_internet_show_service_category));
                } else {
                    setListServiceCategory(categories);
                }

                updateUI();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            homeView.showProgress();
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }
    }

    // for db
    class SaveCategoryToDatabase extends AsyncTask<Void, Void, Void> {
        private ArrayList<ServiceCategory> listCategories;
        private String language;

        SaveCategoryToDatabase(ArrayList<ServiceCategory> listCategories) {
            this.listCategories = listCategories;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The table is cleared only when there is something to replace it with, so an empty
            // list never wipes previously saved categories.
            if (!listCategories.isEmpty()) {
                DatabaseHelper.clearServiceCatalogCategories(serviceCategoryDao);
            }
            // Each category is tagged with the locale captured in onPreExecute before insertion,
            // so the stored rows carry the language that was active when they were saved.
            for (int i = 0; i < listCategories.size(); i++) {
                listCategories.get(i).setLanguage(language);
            }
            DatabaseHelper.insertServiceCatalogCategories(listCategories, serviceCategoryDao);

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }
    }

    // Listener
    private Response.Listener<DepartmentDataModelsResp> getServiceCategorySuccessListener
            = new Response.Listener<DepartmentDataModelsResp>() {
        @Override
        public void onResponse(DepartmentDataModelsResp departmentDataModelsResp) {
            homeView.hideProgress();

            // A non-null response whose status is not 1 and whose item list is non-empty replaces
            // the view model's categories, is saved to the database, and has its images queued for
            // download. An empty list shows the no-services message, and a null response or status
            // 1 shows the generic error.
            if (departmentDataModelsResp != null && departmentDataModelsResp.getStatus() != 1) {
                if (departmentDataModelsResp.getItems() != null && departmentDataModelsResp.getItems().size() > 0) {
                    setListServiceCategory(departmentDataModelsResp.getItems());
                    saveCategoriesToDatabase();
                    startWorkManagerToDownloadImages();
                } else {
                    homeView.showServiceError(context.getString(R.string.no_services_available));
                }
            } else {
                homeView.showServiceError(context.getString(R.string.somethingWrong));
            }

            updateUI();
        }
    };

    private Response.ErrorListener getServiceCategoryErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // The view is redrawn with whatever categories are already held before the error
            // message is shown.
            updateUI();
            homeView.hideProgress();
            homeView.showServiceError(VolleyErrorHandler.getErrorMessage(context, volleyError));
        }
    };

    private void shouldShowLoginButton(boolean isUserLoggedOut) {
        if (isUserLoggedOut) {
            homeView.showLoginButton();
        } else {
            homeView.showLogoutButton();
        }
    }

    private void highlightSelectedSection(int type, boolean isClicked) {

        // The type is stored first, so a later updateUI highlights the same section again.
        setSelectedServiceType(type);
        homeView.setSelectedByType(type, isClicked);
        // Sections 0 to 2 exclude each other; for any other type only setSelectedByType runs and
        // no section is unselected.
        if (type == 0) {
            homeView.setUnSelectedByType(1);
            homeView.setUnSelectedByType(2);
        } else if (type == 1) {
            homeView.setUnSelectedByType(0);
            homeView.setUnSelectedByType(2);
        } else if (type == 2) {
            homeView.setUnSelectedByType(0);
            homeView.setUnSelectedByType(1);
        }

    }

    /**
     * Redraws every section from the view model, so it works after a successful load, a failed
     * load or a reused cache alike.
     */
    private void updateUI() {
        homeView.showContainerView();
        homeView.updateServiceCategoryView(getListServiceCategory());
        homeView.updateEnquiryView(getListEnquiry());
        homeView.updateMoreServicesView(getListMoreServices());
        highlightSelectedType(getSelectedServiceType());
        homeView.setServiceContainerPadding();
    }

    private void loadCategoriesFromDatabase() {
        new LoadCategoriesFromDatabase().execute();
    }

    private void saveCategoriesToDatabase() {
        new SaveCategoryToDatabase(getListServiceCategory()).execute();
    }

    private void initServiceCategoryIconsList() {
        // Icons are built from the category list, each with a local-or-remote image URI and the
        // department name, and are cached in the view model so later searches reuse them.
        ArrayList<ServiceCategoryItemLogo> listIcon = new ArrayList<>();
        for (int i = 0; i < getListServiceCategory().size(); i++) {
            listIcon.add(new ServiceCategoryItemLogo(
                    Utilities.getImageUri(getListServiceCategory().get(i), context),
                    getListServiceCategory().get(i).getDepartmentName()));
        }
        setServiceListIcon(listIcon);
        startSearch();
    }

    private void startWorkManagerToDownloadImages() {
        // The job waits until a network connection is available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        Data.Builder data = new Data.Builder();
        // The whole category list is serialized to JSON with Gson and handed to the worker as its
        // category_item input.
        String serviceCategoryArrayList =
                GsonWrapper.getInstance().getGson().toJson(getListServiceCategory(),
                        new TypeToken<ArrayList<ServiceCategory>>() {
                        }.getType());
        data.putString("category_item", serviceCategoryArrayList);

        OneTimeWorkRequest serviceCategoryImagesLoadRequest =
                new OneTimeWorkRequest.Builder(ServiceCategoryImagesWorker.class)
                        .setConstraints(constraints)
                        .setInputData(data.build())
                        .build();

        viewModel.getWorkManager().enqueue(serviceCategoryImagesLoadRequest);

    }

    // all getters

    public long getUserType() {
        return viewModel.getUserType();
    }

    /**
     * Rebuilds the login request body from saved preferences and also keeps it in loginJsonString;
     * a stored type that is not a decimal integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    String getLoginJSON() {
        String username = SharedPreferenceHelper.getString(context, "username");
        String password = SharedPreferenceHelper.getString(context, "password");
        String type = SharedPreferenceHelper.getString(context, "type");
        UserLoginData loginInfo = new UserLoginData(username, password,
                Integer.parseInt(type));
        loginJsonString = ParserHelper.userLoginDataModelToStringJson(loginInfo);
        return loginJsonString;
    }


    public int getSelectedPadding() {
        return selectedPadding;
    }

    public int getUnSelectedPadding() {
        return unSelectedPadding;
    }

    // all setters

    public void setUserType(long userType) {
        this.viewModel.setUserType(userType);
    }

    public boolean isEditProfile() {
        return isEditProfile;
    }

    public void onSearchClicked() {
        // Search needs loaded categories; icons are built on the first search, and
        // initServiceCategoryIconsList then starts the search itself.
        if (getListServiceCategory().size() > 0) {
            if (getServiceListIcons().size() > 0) {
                startSearch();
            } else {
                initServiceCategoryIconsList();
            }
        } else {
            homeView.showMessage(context.getString(R.string.someThingWentWrong));
        }
    }

    // all other methods
    void cancelServiceRequests() {
        // Cancels pending Volley requests tagged login and home_license_service; requests with
        // other tags keep running.
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("login");
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("home_license_service");
    }

    int getRvItemNum() {
        return rvItemNum;
    }

    /**
     * Always passes isClicked as true, including when updateUI re-applies the stored selection.
     */
    void highlightSelectedType(int type) {
        highlightSelectedSection(type, true);
    }

    void initData() {
        // Each list is built only while it is empty, so repeated calls reuse data already in the
        // view model, and stored categories are redrawn without a new fetch.
        if (getListEnquiry().size() == 0) {
            initEnquiryData();
        }
        if (getListMoreServices().size() == 0) {
            initMoreServicesData();
        }
        if (getListServiceCategory().size() == 0) {
            initServicesCategoriesData();
        } else {
            updateUI();
        }
    }

    private void initServicesCategoriesData() {

        // Offline, categories come from the database cache; online, the server is asked and the
        // two listeners above handle the reply.
        if (!getConnectionDetector().isConnectingToInternet()) {
            loadCategoriesFromDatabase();
        } else {
            homeView.showProgress();
            ServicesHelper.getInstance().getServiceCategories(context,
                    getServiceCategorySuccessListener,
                    getServiceCategoryErrorListener);
        }
    }

    void refreshUserView() {
        UserDataModel currentUser = Helpers.getCurrentUser(context);
        boolean canShowLogin = false;
        // A stored user fills the profile views and shows the logout button; otherwise default
        // data and the login button are shown.
        if (currentUser != null) {
            homeView.loadUserDataIntoViews(currentUser);
            canShowLogin = false;
        } else {
            homeView.setUserDefaultData();
            canShowLogin = true;
        }
        shouldShowLoginButton(canShowLogin);
    }

    void openServiceCategory(ServiceCategory category) {
        if (category != null) {
            homeView.navigateToServiceListingActivity(category);
        } else {
            homeView.showMessage(context.getString(R.string.somethingWrong));
        }
    }

    void openEditProfile() {
        // Without a connection the click does nothing and no message is shown.
        if (getConnectionDetector().isConnectingToInternet()) {
            isEditProfile = true;
            homeView.navigateToEditProfile();
        }
    }

    void onHomeItemClicked(HomeItem item) {
        if (item != null) {
            if (item.getType() == 7) {          // is enquiry service...
                // Both URL and title must be non-empty for the web view to open.
                if (!TextUtils.isEmpty(item.getUrl()) & !TextUtils.isEmpty(item.getTitle())) {
                    homeView.startWebView(item.getTitle(), item.getUrl());
                } else {
                    homeView.showMessage(context.getString(R.string.somethingWrong));
                }
            } else {

                int type = item.getType();

                // A type outside 0 to 6 that is not 7 falls through with no action.
                if (type == SEA_DUBAI) {
                    homeView.onSeaDubaiClicked();
                } else if (type == DUBAI_CLUSTER) {
                    homeView.onDubaiMaritimeClusterClicked();
                } else if (type == EXAMS) {
                    homeView.onSmartMarineExamsClicked();
                } else if (type == MARINE_LIBRARY) {
                    homeView.onMarineLibraryClicked();
                } else if (type == WEATHER) {
                    homeView.onWeatherClicked();
                } else if (type == SAFETY) {
                    homeView.onSafetyClicked();
                } else if (type == NEWS_FEEDBACK) {
                    homeView.onNewsFeedClicked();
                }
            }
        }
    }

    void onLoginLogoutClicked() {
        // The logged-in state is decided here by LoginHelper, while refreshUserView decides it
        // from Helpers.getCurrentUser.
        if (LoginHelper.isLoggedIn(context)) { // when user is logged in / already logged in
            homeView.showLogOutDialog();
        } else {                                    // when user is logged out
            homeView.navigateToLoginActivity();
        }
    }

    void showLoggedOutState() { // user actually logged out
        // logout2 from LogoutPresenter runs first, and only then is the view reset to its
        // logged-out look.
        logout2();

        homeView.setUserDefaultData();
        homeView.showLoginButton();
    }


}
