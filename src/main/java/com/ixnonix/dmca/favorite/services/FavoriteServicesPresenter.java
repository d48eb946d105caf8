/*
 * Loads the signed-in user's favorite service items and drives the favorites screen through the
 * view interface, keeping the list in the view model. The usual path is checkLoggedInUser, then
 * loadData. loadData shows the list already held, fetches from the server when online, or reads
 * the local database through an AsyncTask. A successful server reply replaces the held list,
 * writes it to the database and refreshes the UI. handleFavoriteResponse, an override from the
 * base presenter, takes out an item after a successful removal call, both from the held list and
 * from the database.
 */
package com.ixnonix.dmca.favorite.services;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.Reponses.GetFavoriteLocationsResponse;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.dto.Reponses.ApiResponse;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.dao.FavoriteTypeDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.favorite.FavoritesBasePresenter;

import java.util.ArrayList;

public class FavoriteServicesPresenter extends FavoritesBasePresenter<ServiceCategoryItem> {
    private Context context;
    private FavoriteServicesView view;
    private FavoriteServicesViewModel viewModel;
    private FavoriteTypeDao favoriteTypeDao;
    private FavoriteServicesDatabaseHandler databaseHandler;

    /**
     * Turns off the spinner first, then tells apart three outcomes: a failed reply (generic
     * error), a successful reply with no favorites (empty message), and a non-empty list (store,
     * save to the database, show).
     */
    private Response.Listener<GetFavoriteLocationsResponse<ServiceCategoryItem>> getFavoriteServicesSuccessListener = new Response.Listener<GetFavoriteLocationsResponse<ServiceCategoryItem>>() {
        @Override
        public void onResponse(GetFavoriteLocationsResponse<ServiceCategoryItem> response) {
            view.showProgress(false);
            if (response != null && response.isSuccess()) {
                if (response != null && response.getListItemsFavorites() != null && response.getListItemsFavorites().size() > 0) {
                    setListServiceItems(response.getListFavoritesContent());
                    // The list saved and shown is read back through the view-model getter, so the
                    // database and the UI get the same list object that was just stored.
                    databaseHandler.addFavoriteServiceToDatabase(getListServiceItems(), true);
                    view.updateUI(getListServiceItems());
                } else {
                    view.showErrorMessage(context.getString(R.string.no_favorite_services));
                }
            } else {
                view.showErrorMessage(context.getString(R.string.someThingWentWrong));
            }
        }
    };

    private Response.ErrorListener getFavoriteServicesErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            view.showProgress(false);
            // Network failures always end the spinner and show the message VolleyErrorHandler
            // builds from the error.
            view.showErrorMessage(VolleyErrorHandler.getErrorMessage(context, error));
        }
    };

    public FavoriteServicesPresenter(Context context, FavoriteServicesView view, FavoriteServicesViewModel viewModel) {
        super(context, view, 2);
        this.context = context;
        this.view = view;
        // The view model has to be assigned before setConnectionDetector runs, because that setter
        // writes straight into it.
        this.viewModel = viewModel;
        // The detector is kept in the view model, and loadData reads it from there to choose
        // between the network and the database.
        setConnectionDetector(new ConnectionDetector(context));
        favoriteTypeDao = DMCADataBase.getInstance(context).getFavoriteTypesDao();
        databaseHandler = new FavoriteServicesDatabaseHandler(context);
    }

    @Override
    protected void showErrorMessage(String message) {
        view.showMessage(message);
    }

    /**
     * check if there is user logged in
     */
    //region user_session checks
    void checkLoggedInUser() {
        boolean isLoggedIn = Utilities.isLoggedIn(context);

        if (isLoggedIn) {
            loadData();
        }
        view.showLoginView(!isLoggedIn);
    }
    //endregion

    //region ViewModels getters setters
    public ConnectionDetector getConnectionDetector() {
        return viewModel.getConnectionDetector();
    }

    public ArrayList<ServiceCategoryItem> getListServiceItems() {
        return viewModel.getListServiceItems();
    }

    public int getScrolledPosition() {
        return viewModel.getScrolledPosition();
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        viewModel.setConnectionDetector(connectionDetector);
    }

    public void setListServiceItems(ArrayList<ServiceCategoryItem> listServiceItems) {
        viewModel.setListServiceItems(listServiceItems);
    }

    public void setScrolledItem(int scrolledPosition) {
        viewModel.setScrolledPosition(scrolledPosition);
    }
    //endregion

    @Override
    protected void handleFavoriteResponse(ApiResponse response, ServiceCategoryItem itemData, int position) {
        // The bounds check protects remove(position): with three items, position 2 drops the last
        // one, while position 3 falls through to the generic error. The held list is edited in
        // place, so the view model keeps the change.
        if (response != null && response.isSuccess() && getListServiceItems().size() > position) {
            getListServiceItems().remove(position);
            view.updateUI(getListServiceItems());

            /**
             * remove the service from the DB, which have same Id
             */
            if (itemData != null && !TextUtils.isEmpty(itemData.getServiceId())) {
                databaseHandler.removeFavoriteServiceFromDatabase(itemData.getServiceId());
            }

            // Removing the last favorite switches the screen to the empty-favorites message.
            if (getListServiceItems().isEmpty()) {
                view.showErrorMessage(context.getString(R.string.no_favorite_services));
            }
        } else {
            view.showMessage(context.getString(R.string.somethingWrong));
        }
    }


    /**
     * Picks the first source that applies: a non-empty held list is redrawn with no request, an
     * online device calls the server, and an offline one falls back to the database.
     */
    public void loadData() {
        if (!getListServiceItems().isEmpty()) {
            view.updateUI(getListServiceItems());
        } else if (getConnectionDetector().isConnectingToInternet()) {
            view.showProgress(true);
            ServicesHelper.getInstance().getFavoriteList(context,
                    getFavoriteServicesSuccessListener,
                    getFavoriteServicesErrorListener,
                    2);
        } else {
            loadFavoriteFromDatabase();
        }
    }

    private void loadFavoriteFromDatabase(){
        new LoadFavoriteFromDatabase().execute();
    }

    class LoadFavoriteFromDatabase extends AsyncTask<Void, Void, ArrayList<ServiceCategoryItem>>{

        /**
         * Set in onPreExecute on the calling thread before doInBackground reads it, so the locale
         * lookup never runs on the worker thread.
         */
        private String language;

        @Override
        protected ArrayList<ServiceCategoryItem> doInBackground(Void... voids) {
            return DatabaseHelper.getFavoriteServices(language, favoriteTypeDao);
        }

        @Override
        protected void onPostExecute(ArrayList<ServiceCategoryItem> listFavoriteServices) {
            super.onPostExecute(listFavoriteServices);
            view.showProgress(false);

            // A null or empty database result leaves the held list as it was and asks the user to
            // connect to see favorites.
            if (listFavoriteServices != null && !listFavoriteServices.isEmpty()){
                setListServiceItems(listFavoriteServices);
                view.updateUI(getListServiceItems());
            }else{
                view.showErrorMessage(context.getString(R.string.connect_internet_show_your_favorite_services));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showProgress(true);

            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }
    }

    /**
     * Service category details onSelect Service methods
     */
    //region service_details
    public void validateApplyToService(String serviceId) {
        // A null or empty id gets the generic error message instead of being passed to the view.
        if (TextUtils.isEmpty(serviceId)) {
            view.showMessage(context.getString(R.string.somethingWrong));
        } else {
            view.applyToService(serviceId);
        }
    }
    //endregion
}
