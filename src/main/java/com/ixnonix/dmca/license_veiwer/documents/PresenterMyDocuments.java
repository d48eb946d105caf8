/*
 * Loads the signed-in user's three license categories (craft, crew, permits) into a shared
 * LicensesViewModel for the documents screen. checkLoggedInUser is the entry point. It shows
 * either the login prompt or the selected category view, then calls loadData. loadData re-emits
 * cached values, fetches each category through ServicesHelper when online, or reads the local
 * database on a background AsyncTask when offline. A successful fetch with a nonempty list is
 * published, queues a WorkManager image download, and replaces that category's stored rows;
 * network errors and null bodies publish a LicensesResponse built from -1.
 */
package com.ixnonix.dmca.license_veiwer.documents;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.DataModels.dto.Reponses.LicensesResponse;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.dao.ItemLicenseDao;
import com.ixnonix.dmca.Helpers.dao.UrlDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.Helpers.network.GsonWrapper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.work_manager_image.ImagesWorker;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.util.ArrayList;

public class PresenterMyDocuments extends BasePresenter {

    private Context mContext;
    private ViewMyDocuments mViewMyDocuments;
    private ItemLicenseDao itemLicenseDao;
    private UrlDao urlDao;
    /**
     * Set by checkLoggedInUser to the result of Utilities.isLoggedIn at that call.
     */
    private boolean isLoggedIn = false;

    private LicensesViewModel mLicensesViewModel;

    PresenterMyDocuments(Context mContext, ViewMyDocuments viewMyDocuments, LicensesViewModel licensesViewModel) {
        this.mContext = mContext;
        this.mViewMyDocuments = viewMyDocuments;
        this.mLicensesViewModel = licensesViewModel;
        // Both DAOs come from the same DMCADataBase instance. The setters can swap them, and the
        // background tasks read them through the getters when they run, so a swap affects later
        // tasks.
        this.itemLicenseDao = DMCADataBase.getInstance(mContext).getItemLicenseDao();
        this.urlDao = DMCADataBase.getInstance(mContext).getUrlDao();
    }

    private ItemLicenseDao getItemLicenseDao() {
        return itemLicenseDao;
    }

    public void setItemLicenseDao(ItemLicenseDao itemLicenseDao) {
        this.itemLicenseDao = itemLicenseDao;
    }


    private UrlDao getUrlDao() {
        return urlDao;
    }

    public void setUrlDao(UrlDao urlDao) {
        this.urlDao = urlDao;
    }


    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    private MutableLiveData<LicensesResponse> getCraftLicenseResponse() {
        return mLicensesViewModel.getCraftLicensesResponse();
    }

    private void setCraftLicenseResponse(LicensesResponse licensesResponse) {
        mLicensesViewModel.setCraftLicensesResponse(licensesResponse);
    }

    /**
     * The response is published even when it is not a success, so observers can read its status.
     * The image download and the database rewrite run only for a success or status 10 that also
     * carries a nonempty list.
     */
    private Response.Listener<LicensesResponse> getCraftLicenseSuccessListener = new Response.Listener<LicensesResponse>() {
        @Override
        public void onResponse(LicensesResponse response) {
            if (response != null) {
                setCraftLicenseResponse(response);

                // Example: status 10 with 3 items enqueues images and replaces the craft rows. A
                // success with an empty list is published, but the database is left alone, so an
                // older offline copy survives.
                if ((response.isSuccess() || response.getStatus() == 10)
                        && (response.getListLicense() != null && response.getListLicense().size() > 0)) {
                    startWorkManagerToDownloadImages(response.getListLicense());
                    updateDatabase("craft_license", response.getListLicense());
                }
            } else {
                setCraftLicenseResponse(new LicensesResponse(-1));
            }
        }
    };

    private Response.ErrorListener getCraftLicenseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Any Volley error is reported the same way as a null body: a response built from -1.
            setCraftLicenseResponse(new LicensesResponse(-1));
        }
    };

    private MutableLiveData<LicensesResponse> getCrewLicenseResponse() {
        return mLicensesViewModel.getCrewLicensesResponse();
    }

    private void setCrewLicenseResponse(LicensesResponse licensesResponse) {
        mLicensesViewModel.setCrewLicensesResponse(licensesResponse);
    }

    /**
     * Same flow as the craft listener, keyed by "crew_license". That string must match the type
     * value setLicensesToViewModel switches on, or offline reads will not find these rows.
     */
    private Response.Listener<LicensesResponse> getCrewLicenseSuccessListener = new Response.Listener<LicensesResponse>() {
        @Override
        public void onResponse(LicensesResponse response) {
            if (response != null) {
                setCrewLicenseResponse(response);

                if ((response.isSuccess() || response.getStatus() == 10)
                        && (response.getListLicense() != null && response.getListLicense().size() > 0)) {
                    startWorkManagerToDownloadImages(response.getListLicense());
                    updateDatabase("crew_license", response.getListLicense());
                }
            } else {
                setCrewLicenseResponse(new LicensesResponse(-1));
            }
        }
    };

    private Response.ErrorListener getCrewLicenseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setCrewLicenseResponse(new LicensesResponse(-1));
        }
    };

    private MutableLiveData<LicensesResponse> getPermitsLicenseResponse() {
        return mLicensesViewModel.getPermitsResponse();
    }

    private void setPermitsLicenseResponse(LicensesResponse licensesResponse) {
        mLicensesViewModel.setPermitsResponse(licensesResponse);
    }

    /**
     * Same flow again for "permits", feeding the permits LiveData.
     */
    private Response.Listener<LicensesResponse> getPermitsLicenseSuccessListener = new Response.Listener<LicensesResponse>() {
        @Override
        public void onResponse(LicensesResponse response) {
            if (response != null) {
                setPermitsLicenseResponse(response);

                if ((response.isSuccess() || response.getStatus() == 10)
                        && (response.getListLicense() != null && response.getListLicense().size() > 0)) {
                    startWorkManagerToDownloadImages(response.getListLicense());
                    updateDatabase("permits", response.getListLicense());
                }
            } else {
                setPermitsLicenseResponse(new LicensesResponse(-1));
            }
        }
    };

    private Response.ErrorListener getPermitsLicenseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setPermitsLicenseResponse(new LicensesResponse(-1));
        }
    };

    /**
     * The type string selects the category on the request, and this listener pair routes the
     * result back to the craft LiveData only.
     */
    private void callGetCraftLicenses() {
        ServicesHelper.getInstance().getLicenses(mContext, "craft_license"
                , getCraftLicenseSuccessListener, getCraftLicenseErrorListener);
    }

    private void callGetCrewLicenses() {
        ServicesHelper.getInstance().getLicenses(mContext, "crew_license"
                , getCrewLicenseSuccessListener, getCrewLicenseErrorListener);
    }

    private void callGetPermitsLicenses() {
        ServicesHelper.getInstance().getLicenses(mContext, "permits"
                , getPermitsLicenseSuccessListener, getPermitsLicenseErrorListener);
    }

    /**
     * Queues one ImagesWorker that waits for a connected network and receives the licenses as a
     * JSON string in its input Data under "list_item_license".
     */
    private void startWorkManagerToDownloadImages(ArrayList<ItemLicense> listItemLicense) {

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data.Builder data = new Data.Builder();

        // Copies into a new list so the trimming below leaves the caller's list intact; the same
        // list is also handed to updateDatabase.
        ArrayList<ItemLicense> list = new ArrayList<>(listItemLicense);

        // keep at most 40 items in the worker input data
        if (list.size() > 40) {
            // Example: with 55 licenses, the copy is cleared and refilled with indices 0 to 39, so
            // the worker gets 40 and the last 15 are not sent.
            list.clear();
            list.addAll(listItemLicense.subList(0, 40));
        }

        // The TypeToken keeps the generic element type, so Gson serializes the value as a list of
        // ItemLicense.
        String listToString = GsonWrapper.getInstance().getGson().toJson(list, new TypeToken<ArrayList<ItemLicense>>() {
        }.getType());

        data.putString("list_item_license", listToString);

        OneTimeWorkRequest getImagesWorker = new OneTimeWorkRequest.Builder(ImagesWorker.class)
                .setConstraints(constraints).setInputData(data.build()).build();

        // Uses the WorkManager held by the view model, so the request is queued there rather than
        // in this presenter.
        mLicensesViewModel.getWorkManager().enqueue(getImagesWorker);
    }

    /**
     * Offline path. It reads stored licenses for the current language off the main thread, then
     * splits them by type into the view model on the main thread.
     */
    private class GetLicenseFromDatabase extends AsyncTask<String, Void, ArrayList<ItemLicense>> {

        private String language;

        @Override
        protected ArrayList<ItemLicense> doInBackground(String... params) {

            return DatabaseHelper.getLicenses(
                    language, getItemLicenseDao(), getUrlDao());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The language is resolved in onPreExecute, on the UI thread, before doInBackground
            // reads it.
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(mContext));
        }

        @Override
        protected void onPostExecute(ArrayList<ItemLicense> itemLicenses) {
            super.onPostExecute(itemLicenses);

            if (itemLicenses != null && itemLicenses.size() > 0) {
                setLicensesToViewModel(itemLicenses);
            } else {
                // A null or empty result leaves the view model unchanged and only shows the
                // connect-to-load message.
                mViewMyDocuments.showError(mContext.getString(R.string.plz_connect_to_load_info));
            }
        }
    }

    /**
     * Builds a new task on every call because an AsyncTask instance can be executed only once.
     */
    private void updateDatabase(String licenseType, ArrayList<ItemLicense> listItemLicense) {

        final UpdateDatabaseAsyncTask updateDatabaseAsyncTask = new UpdateDatabaseAsyncTask();
        updateDatabaseAsyncTask.setListLicense(listItemLicense);
        updateDatabaseAsyncTask.setLicenseType2(licenseType);
        updateDatabaseAsyncTask.execute();
    }

    /**
     * Splits one combined list into the three categories. Items whose type matches none of the
     * three strings are dropped. Example: [craft, permits, craft] gives craft 2, crew 0 and
     * permits 1, and crew still receives a response holding an empty list. setValue requires the
     * main thread, which onPostExecute provides.
     */
    private void setLicensesToViewModel(ArrayList<ItemLicense> itemLicenses) {
        ArrayList<ItemLicense> craftList = new ArrayList<>();
        ArrayList<ItemLicense> crewList = new ArrayList<>();
        ArrayList<ItemLicense> permitsList = new ArrayList<>();
        for (int i = 0; i < itemLicenses.size(); i++) {
            ItemLicense itemLicense = itemLicenses.get(i);
            switch (itemLicense.getType()) {
                case "craft_license":
                    craftList.add(itemLicense);
                    break;
                case "crew_license":
                    crewList.add(itemLicense);
                    break;
                case "permits":
                    permitsList.add(itemLicense);
                    break;
            }
        }

        if (mLicensesViewModel.getCraftLicensesResponse() != null) {
            mLicensesViewModel.getCraftLicensesResponse().setValue(new LicensesResponse(craftList));
        }

        if (mLicensesViewModel.getCrewLicensesResponse() != null) {
            mLicensesViewModel.getCrewLicensesResponse().setValue(new LicensesResponse(crewList));
        }

        if (mLicensesViewModel.getPermitsResponse() != null) {
            mLicensesViewModel.getPermitsResponse().setValue(new LicensesResponse(permitsList));
        }
    }

    /**
     * Rewrites one category in the background. It clears the stored licenses and URLs of that
     * type, stamps each item with the current language, then inserts the list. Clearing first
     * keeps stale rows of the type from sitting beside the new ones.
     */
    private class UpdateDatabaseAsyncTask extends AsyncTask<String, Void, Void> {

        private ArrayList<ItemLicense> listLicense;
        private String language;

        private String licenseType;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(mContext));
        }

        @Override
        protected Void doInBackground(String... params) {
            DatabaseHelper.clearTableLicenseAndUrlByType(getItemLicenseDao(), getUrlDao(), licenseType);

            int listSize = listLicense.size();
            for (int i = 0; i < listSize; i++) {
                // Mutates the ItemLicense objects themselves, which are the same objects held by
                // the response already published to the view model.
                listLicense.get(i).setLang(language);
            }
            DatabaseHelper.insertLicenses(listLicense, licenseType, getItemLicenseDao(), getUrlDao());
            return null;
        }

        void setListLicense(ArrayList<ItemLicense> listLicense) {
            this.listLicense = listLicense;
        }

        /**
         * Sets this task's type only; unrelated to the outer setLicenseType, which writes to the
         * view model.
         */
        void setLicenseType2(String licenseType1) {
            this.licenseType = licenseType1;
        }
    }

    /**
     * If craft data is already held with a nonempty list, it is set again so observers receive it
     * once more without a request. Otherwise one network call is made.
     */
    private void loadCraftDataRemotely() {
        if (getCraftLicenseResponse().getValue() != null && getCraftLicenseResponse().getValue().getListLicense().size() > 0) {
            setCraftLicenseResponse(getCraftLicenseResponse().getValue());
        } else {
            callGetCraftLicenses();
        }
    }

    private void loadCrewDataRemotely() {
        if (getCrewLicenseResponse().getValue() != null && getCrewLicenseResponse().getValue().getListLicense().size() > 0) {
            setCrewLicenseResponse(getCrewLicenseResponse().getValue());
        } else {
            callGetCrewLicenses();
        }
    }

    private void loadPermitsDataRemotely() {
        if (getPermitsLicenseResponse().getValue() != null && getPermitsLicenseResponse().getValue().getListLicense().size() > 0) {
            setPermitsLicenseResponse(getPermitsLicenseResponse().getValue());
        } else {
            callGetPermitsLicenses();
        }
    }

    /**
     * Each call starts a new read task; results arrive later through onPostExecute.
     */
    private void loadDataFromDb() {
        new GetLicenseFromDatabase().execute();
    }

    /**
     * If all three categories are already held with nonempty lists, they are re-emitted and
     * nothing is fetched. Otherwise, when online each category is checked and fetched on its own;
     * when offline all three are reloaded together from the database. Example: craft cached and
     * crew empty while online re-emits craft and fetches crew and permits.
     */
    private void loadData() {
        ConnectionDetector connectionDetector = new ConnectionDetector(mContext);
        if (getCraftLicenseResponse().getValue() != null && getCraftLicenseResponse().getValue().getListLicense().size() > 0
                && getCrewLicenseResponse().getValue() != null && getCrewLicenseResponse().getValue().getListLicense().size() > 0
                && getPermitsLicenseResponse().getValue() != null && getPermitsLicenseResponse().getValue().getListLicense().size() > 0) {
            setCraftLicenseResponse(getCraftLicenseResponse().getValue());
            setCrewLicenseResponse(getCrewLicenseResponse().getValue());
            setPermitsLicenseResponse(getPermitsLicenseResponse().getValue());
        } else {
            if (connectionDetector.isConnectingToInternet()) {
                loadCraftDataRemotely();
                loadCrewDataRemotely();
                loadPermitsDataRemotely();
            } else {
                loadDataFromDb();
            }
        }
    }

    private void callLoadDataToViews() {
        // Any selected value other than craft or crew, including an unexpected string, falls
        // through to the permits view.
        if (getSelectedLicense().equals("craft_license")) {
            mViewMyDocuments.showCraftsView();
        } else if (getSelectedLicense().equals("crew_license")) {
            mViewMyDocuments.showCrewView();
        } else {
            mViewMyDocuments.showPermitsView();
        }
    }

    /**
     * For a signed-in user, the login prompt is hidden and the selected category view is shown
     * before loadData starts, so that view is in place when the LiveData values arrive.
     */
    public void checkLoggedInUser() {
        if (Utilities.isLoggedIn(mContext)) {
            setLoggedIn(true);
            mViewMyDocuments.showLoginView(false);
            callLoadDataToViews();
            loadData();
        } else {
            setLoggedIn(false);
            mViewMyDocuments.showLoginView(true);
        }
    }

    /**
     * These accessors delegate to the view model, so the selection outlives this presenter
     * instance.
     */
    public void setLicenseType(String licenseType) {
        this.mLicensesViewModel.setLicenseType(licenseType);
    }

    public String getSelectedLicense() {
        return this.mLicensesViewModel.getSelectedLicense();
    }

    public void setSelectedLicense(String selectedLicense) {
        this.mLicensesViewModel.setSelectedLicense(selectedLicense);
    }

    public String getLicenseType() {
        return this.mLicensesViewModel.getLicenseType();
    }

    public ArrayList<ItemLicense> getCraftListLicense() {
        return this.mLicensesViewModel.getCraftListLicense();
    }

    public ArrayList<ItemLicense> getCrewListLicense() {
        return this.mLicensesViewModel.getCrewListLicense();
    }

    public ArrayList<ItemLicense> getPermitsListLicense() {
        return this.mLicensesViewModel.getPermitsListLicense();
    }
}
