/*
 * Shows the details of one service, taking the item from the view model, the network or the local
 * database, and handles favoriting and applying for it. The view model holds the current item, so
 * loadData reuses it when present. Otherwise it fetches over the network when connected and reads
 * the database when not. A successful fetch is stored in the view model and then written back to
 * the database off the main thread, tagged with the current locale. Favorite and apply actions
 * need a logged-in user, and favorite results update both the view and the local favorites table.
 */
package com.ixnonix.dmca.service_catalog.service_details;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.DataModels.dto.Reponses.ApiResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.GetServiceDetailsResponse;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.favorite.FavoritesBasePresenter;
import com.ixnonix.dmca.favorite.services.FavoriteServicesDatabaseHandler;

import java.util.ArrayList;

public class ServiceDetailsPresenter extends FavoritesBasePresenter<ServiceCategoryItem> {

    private Context context;
    private ServiceDetailsView detailsView;
    private ServiceCategoryItemDao serviceCategoryItemDao;
    private FavoriteServicesDatabaseHandler databaseHandler;
    private String serviceID;
    private ConnectionDetector connectionDetector;
    private ServiceDetailsViewModel viewModel;

    ServiceDetailsPresenter(Context context, ServiceDetailsView detailsView, ServiceDetailsViewModel
            viewModel, String serviceID, String title) {
        super(context,detailsView, 2);
        this.context = context;
        this.detailsView = detailsView;
        this.viewModel = viewModel;
        this.serviceID = serviceID;
        // The title lives in the view model, so getTitle and setTitle both go through it rather
        // than through a field here.
        this.viewModel.setTitle(title);
        connectionDetector = new ConnectionDetector(context);
        // Both AsyncTask classes below use this DAO for their reads and writes.
        serviceCategoryItemDao = DMCADataBase.getInstance(context).getServiceCategoryItemDao();
        databaseHandler = new FavoriteServicesDatabaseHandler(context);
    }

    /**
     * Mirrors the item's current favorite flag into the local favorites table. A favorite is
     * inserted as a one-element list; otherwise the row keyed by this screen's serviceID, not the
     * item's own id, is removed.
     */
    private void addItemToDatabaseFavorites(ServiceCategoryItem categoryItem) {
        if (categoryItem.isFavorite()) {
            ArrayList<ServiceCategoryItem> categoryItems = new ArrayList<>();
            categoryItems.add(categoryItem);
            databaseHandler.addFavoriteServiceToDatabase(categoryItems, false);
        } else {
            databaseHandler.removeFavoriteServiceFromDatabase(serviceID);
        }
    }

    private void loadServiceItemFromDatabase() {
        new LoadServiceItemFromDatabase(serviceID).execute();
    }

    private void setServiceCategoryItem(ServiceCategoryItem item) {
        viewModel.setServiceCategoryItem(item);
    }

    private void updateServiceItemToDatabase(ServiceCategoryItem item) {
        new UpdateServiceItemToDatabase(item).execute();
    }

    @Override
    protected void showErrorMessage(String message) {
        detailsView.showMessage(message);
    }

    public String getTitle() {
        return viewModel.getTitle();
    }

    public UserDataModel getUserData() {
        return Helpers.getCurrentUser(context);
    }

    /**
     * Returns false when no user is stored. Each getUserData call reads the current user again
     * through Helpers.getCurrentUser.
     */
    public boolean isUserLoginWithUaePass() {
        if (getUserData() != null) {
            return getUserData().isLoginWithUAEPass();
        } else {
            return false;
        }
    }

    /**
     * On a null, failed or item-less response, only a generic message is shown and nothing
     * changes. On success the flag is flipped first, because the UI update and
     * addItemToDatabaseFavorites both read the new value. The position argument is not used here.
     */
    @Override
    protected void handleFavoriteResponse(ApiResponse response, ServiceCategoryItem serviceItem, int position) {
        if (response == null || !response.isSuccess() || serviceItem == null) {
            detailsView.showMessage(context.getString(R.string.someThingWentWrong));
        } else {
            serviceItem.setFavorite(!serviceItem.isFavorite());
            detailsView.updateFavoriteUI(serviceItem.isFavorite());
            addItemToDatabaseFavorites(serviceItem);
        }
    }

    /**
     * -1 is passed as the position, which handleFavoriteResponse in this class ignores.
     */
    void addToFavorites() {
        if (LoginHelper.isLoggedIn(context)) {
            if (getServiceCategoryItem() == null) {
                detailsView.showMessage(context.getString(R.string.somethingWrong));
                return;
            }
            addToFavorite(getServiceCategoryItem().getServiceId(),getServiceCategoryItem(),-1);
        } else {
            detailsView.showLoginDialogToAddRemoveFavorite();
        }
    }

    /**
     * A held item is shown at once with no network call. Only when none is held does it fetch, and
     * the reply comes back through the two listeners below.
     */
    public void loadData() {
        if (getServiceCategoryItem() != null) {
            detailsView.updateUI(getServiceCategoryItem());
        } else {
            if (connectionDetector.isConnectingToInternet()) {
                detailsView.showProgress(true);
                ServicesHelper.getInstance().getServiceDetails(context, serviceID, getServiceDetailsSuccessListener, getServiceDetailsErrorListener);
            } else {
                loadServiceItemFromDatabase();
            }
        }
    }

    /**
     * The URI check comes before the login check, so a logged-out user gets the error message
     * rather than the login dialog when the item or its URI is missing.
     */
    void applyForService() {
        if (getServiceCategoryItem() == null || TextUtils.isEmpty(getServiceCategoryItem().getUri())) {
            detailsView.showMessage(this.context.getString(R.string.somethingWrong));
        } else {
            if (LoginHelper.isLoggedIn(context)) {
                detailsView.applyToService(getServiceCategoryItem().getUri());
            } else {
                detailsView.showLoginDialogToApplyForService();
            }
        }
    }

    /**
     * Expects an item to be loaded. The error view appears only when all twelve fields are empty;
     * TextUtils.isEmpty treats null and "" alike, so one non-empty field is enough to show the
     * details.
     */
    void checkServiceDetails() {
        if (TextUtils.isEmpty(getServiceCategoryItem().getServiceDescription())
                && TextUtils.isEmpty(getServiceCategoryItem().getGovernmentalAuthoritiesParticipatingInService())
                && TextUtils.isEmpty(getServiceCategoryItem().getObjectives())
                && TextUtils.isEmpty(getServiceCategoryItem().getServiceProvisionTimingViaVariousChannels())
                && TextUtils.isEmpty(getServiceCategoryItem().getServiceTargetCustomers())
                && TextUtils.isEmpty(getServiceCategoryItem().getServiceExpectedCompilationTime())
                && TextUtils.isEmpty(getServiceCategoryItem().getServiceCenters())
                && TextUtils.isEmpty(getServiceCategoryItem().getCustomersInquiriesHandlingTime())
                && TextUtils.isEmpty(getServiceCategoryItem().getDurationOfMarineDrivingLicense())
                && TextUtils.isEmpty(getServiceCategoryItem().getProcedures())
                && TextUtils.isEmpty(getServiceCategoryItem().getServiceFees())
                && TextUtils.isEmpty(getServiceCategoryItem().getMethodsOfPayment())) {
            detailsView.showErrorView(context.getString(R.string.no_details_available));
        } else {
            detailsView.handleDetailsViews(getServiceCategoryItem());
        }
    }

    ServiceCategoryItem getServiceCategoryItem() {
        return viewModel.getServiceCategoryItem();
    }

    /**
     * Removal happens only for a loaded item marked favorite. A null item falls through to
     * addToFavorites, which shows an error when the user is logged in.
     */
    void toggleFavorite() {
        if (getServiceCategoryItem() != null && getServiceCategoryItem().isFavorite()) {
            removeFromFavorites();
        } else {
            addToFavorites();
        }
    }

    /**
     * Expects a loaded item, since its id and the item itself are passed to the base call.
     */
    void removeFromFavorites() {
        if (LoginHelper.isLoggedIn(context)) {
            callRemoveItemFromFavorite(getServiceCategoryItem().getServiceId(),getServiceCategoryItem(),-1);
        } else {
            detailsView.showLoginDialogToAddRemoveFavorite();
        }
    }

    /**
     * Progress is hidden first. A null response shows a generic error, and a reply without success
     * or without an item shows "no details". updateUI always runs last, with whatever the view
     * model holds, which is null unless this reply set it.
     */
    private Response.Listener<GetServiceDetailsResponse> getServiceDetailsSuccessListener = new Response
            .Listener<GetServiceDetailsResponse>() {
        @Override
        public void onResponse(GetServiceDetailsResponse response) {
            detailsView.showProgress(false);
            if (response == null) {
                detailsView.showErrorView(context.getString(R.string.somethingWrong));
            } else if (response.isSuccess() && response.getServiceCategoryItem() != null) {
                setServiceCategoryItem(response.getServiceCategoryItem());
                // The database write runs in the background, and the UI update below does not wait
                // for it.
                updateServiceItemToDatabase(getServiceCategoryItem());
            } else {
                detailsView.showErrorView(context.getString(R.string.no_details_available));
            }
            detailsView.updateUI(getServiceCategoryItem());
        }
    };

    /**
     * The UI is refreshed with the held item, possibly null, before the error view shows the
     * message derived from the Volley error.
     */
    private Response.ErrorListener getServiceDetailsErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            detailsView.showProgress(false);
            detailsView.updateUI(getServiceCategoryItem());
            detailsView.showErrorView(VolleyErrorHandler.getErrorMessage(context, error));
        }
    };

    public void setTitle(String title) {
        viewModel.setTitle(title);
    }

    /**
     * Reads the cached item for the current locale. The locale is resolved in onPreExecute, on the
     * main thread, before doInBackground reads it.
     */
    class LoadServiceItemFromDatabase extends AsyncTask<Void, Void, ServiceCategoryItem> {

        private String language;
        private String serviceId;

        public LoadServiceItemFromDatabase(String serviceId) {
            this.serviceId = serviceId;
        }

        @Override
        protected ServiceCategoryItem doInBackground(Void... avoid) {
            return DatabaseHelper.getServiceDetailsById(language, serviceId, serviceCategoryItemDao);
        }

        @Override
        protected void onPostExecute(ServiceCategoryItem resultLocalData) {
            super.onPostExecute(resultLocalData);
            detailsView.showProgress(false);
            if (detailsView != null) {
                // The result is stored even when null, so a later loadData call fetches or reads
                // again.
                setServiceCategoryItem(resultLocalData);
                if (getServiceCategoryItem() == null) {
                    detailsView.showErrorView(context.getString(R.string.no_details_available));
                } else if (getServiceCategoryItem().isServiceDetailsSaved()) {
                    detailsView.updateUI(getServiceCategoryItem());
                } else {
                    detailsView.showDetailsNotAvailableView(getServiceCategoryItem());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            detailsView.showProgress(true);
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }
    }

    /**
     * Writes a fetched item back to the database. It receives the same object the view model
     * holds, so the flag and locale set in doInBackground also change the in-memory item.
     */
    class UpdateServiceItemToDatabase extends AsyncTask<Void, Void, Void> {

        private String language;
        private ServiceCategoryItem serviceCategoryItem;

        public UpdateServiceItemToDatabase(ServiceCategoryItem serviceCategoryItem) {
            this.serviceCategoryItem = serviceCategoryItem;
        }

        @Override
        protected Void doInBackground(Void... avoid) {
            // This flag is what LoadServiceItemFromDatabase checks to decide whether to render
            // full details.
            serviceCategoryItem.setServiceDetailsSaved(true);
            serviceCategoryItem.setLanguage(language);
            DatabaseHelper.updateServiceDetails(serviceCategoryItem, serviceCategoryItemDao);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }
    }

}
