/*
 * Loads the user's favorite branches for the fragment and handles their removal, keeping results
 * in ViewModelFavoriteLocations. checkLoggedInUser is the entry point: a logged-out user gets the
 * login view, otherwise callGetFavoriteLocations reuses an already loaded response. Failing that,
 * it fetches from the server when online or reads saved favorites from the database in the
 * background when offline. After a successful server reply, the base class's clear and save
 * helpers run with the ViewModel's list. The view is told about every outcome only through
 * ViewFavoriteLocations calls.
 */
package com.ixnonix.dmca.favorite.branchs;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.FavoriteItem;
import com.ixnonix.dmca.DataModels.Reponses.GetFavoriteLocationsResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.ApiResponse;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.contact_us.common.LocationsFavoritesBasePresenter;

import java.util.ArrayList;

public class PresenterFavoriteLocations extends LocationsFavoritesBasePresenter
{
    private ViewFavoriteLocations viewFavoriteLocations;
    private ViewModelFavoriteLocations viewModelFavoriteLocations;
    private Context context;

    PresenterFavoriteLocations(Context context, ViewFavoriteLocations viewFavoriteLocations, ViewModelFavoriteLocations viewModelFavoriteLocations)
    {
        super(context, viewFavoriteLocations);
        this.context = context;
        this.viewFavoriteLocations = viewFavoriteLocations;
        this.viewModelFavoriteLocations = viewModelFavoriteLocations;
    }

    private void setFavoriteLocations(GetFavoriteLocationsResponse<ContactUsLocation> response)
    {
        if (viewModelFavoriteLocations != null)
            viewModelFavoriteLocations.setResponse(response);
    }

    //call Get Favorite Locations API, or load them from the database when offline
    public void callGetFavoriteLocations()
    {
        ConnectionDetector cd = new ConnectionDetector(context);

        // getResponse() never returns null. A non-null item list means favorites were already
        // loaded, so they, or the no-favorites message, are shown again without the network or
        // the database.
        if (viewModelFavoriteLocations.getResponse().getListItemsFavorites() != null)
        {
            // For example, after a rotation with three favorites already loaded, the list is shown
            // again straight away with no request made.
            if (viewModelFavoriteLocations.getResponse().getListItemsFavorites().size() > 0)
                viewFavoriteLocations.onGetFavoriteLocationsSuccess();
            else
                viewFavoriteLocations.showMessage(context.getString(R.string.no_favorite_locations));
            return;
        }

        if (cd.isConnectingToInternet())
        {
            // The progress is hidden in both the success and the error listener, whichever one
            // Volley calls.
            viewFavoriteLocations.showProgress(true);
            ServicesHelper.getInstance().getFavoriteList(context, getFavoriteLocationsSuccessListener, getFavoriteLocationsErrorListener, 1);
        }
        else
        {
            // The AsyncTask runs the database read off the main thread and reports back through
            // onPostExecute.
            new GetFavoriteLocationsFromDatabase().execute();
        }
    }

    void checkLoggedInUser()
    {
        if (Utilities.isLoggedIn(context))
        {
            callGetFavoriteLocations();
        }
        else
        {
            viewFavoriteLocations.showLoginView();
        }
    }

    @Override
    protected void onFavoriteUpdated(ApiResponse response, int position)
    {
        // On success the same position is removed from the ViewModel's location list and from the
        // response's item list, keeping them aligned for later removals and for the reuse check in
        // callGetFavoriteLocations.
        if (response.isSuccess())
        {
            getLocations().remove(position);
            viewModelFavoriteLocations.getResponse().getListItemsFavorites().remove(position);
            // The list is refreshed first; if it is now empty, showMessage then hides it and shows
            // the no-favorites text instead.
            viewFavoriteLocations.onGetFavoriteLocationsSuccess();
            if (getLocations().size() <= 0)
                viewFavoriteLocations.showMessage(context.getString(R.string.no_favorite_locations));
        }
        else
            viewFavoriteLocations.addRemoveFavoriteError(context.getString(R.string.someThingWentWrong));
    }

    void cancelRequests()
    {
        // Cancels only requests under this tag; other requests in the shared queue are left
        // running.
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("get_favorite_locations");
    }

    //listeners
    private Response.Listener<GetFavoriteLocationsResponse<ContactUsLocation>> getFavoriteLocationsSuccessListener = new Response.Listener<GetFavoriteLocationsResponse<ContactUsLocation>>()
    {
        @Override
        public void onResponse(GetFavoriteLocationsResponse<ContactUsLocation> response)
        {
            viewFavoriteLocations.showProgress(false);
            if (response != null && response.isSuccess())
            {
                // The response must be stored before getListLocations is called, because that list
                // is filled from the stored response.
                setFavoriteLocations(response);
                clearFavoriteLocations();
                // The helpers run in this order, clear and then save, each time the server sends a
                // successful reply.
                saveFavoritesToDatabase(viewModelFavoriteLocations.getListLocations());
                // A null or empty item list counts as no favorites rather than as an error; a null
                // or failed response gets the generic error text.
                if (response.getListItemsFavorites() != null && response.getListItemsFavorites().size() > 0)
                    viewFavoriteLocations.onGetFavoriteLocationsSuccess();
                else
                    viewFavoriteLocations.showMessage(context.getString(R.string.no_favorite_locations));
            }
            else
                viewFavoriteLocations.showMessage(context.getString(R.string.someThingWentWrong));
        }
    };

    private Response.ErrorListener getFavoriteLocationsErrorListener = new Response.ErrorListener()
    {
        @Override
        public void onErrorResponse(VolleyError error)
        {
            viewFavoriteLocations.showProgress(false);
            // VolleyErrorHandler turns the Volley error into the text that replaces the list.
            viewFavoriteLocations.showMessage(VolleyErrorHandler.getErrorMessage(context, error));
        }
    };

    /**
     * Returns the ViewModel's own list, not a copy, which the adapter also holds, so edits here
     * show up in the adapter.
     */
    ArrayList<ContactUsLocation> getLocations()
    {
        return viewModelFavoriteLocations.getListLocations();
    }

    class GetFavoriteLocationsFromDatabase extends AsyncTask<Void, Void, ArrayList<FavoriteItem<ContactUsLocation>>>
    {
        private String language;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The language is resolved on the main thread before the background work and picks
            // which stored rows are read.
            int locale = LocaleHelper.getLanguage(context);
            language = LocaleHelper.getLocale(locale);
        }

        @Override
        protected ArrayList<FavoriteItem<ContactUsLocation>> doInBackground(Void... voids)
        {
            ArrayList<ContactUsLocation> locations = DatabaseHelper.getFavoriteLocations(language, favoriteTypeDao);

            // A null or empty database result both return null, so onPostExecute shows the
            // no-internet message rather than an empty list.
            if (locations != null && locations.size() > 0)
            {
                ArrayList<FavoriteItem<ContactUsLocation>> responses = new ArrayList<>();

                for (int i = 0; i < locations.size(); i++)
                    responses.add(new FavoriteItem<>(locations.get(i), 1));
                return responses;
            }
            else
                return null;
        }

        @Override
        protected void onPostExecute(ArrayList<FavoriteItem<ContactUsLocation>> response)
        {
            super.onPostExecute(response);

            if (response != null)
            {
                // The database rows are wrapped as a response and stored through
                // setFavoriteLocations, the same way as a server reply.
                GetFavoriteLocationsResponse<ContactUsLocation> responseObj = new GetFavoriteLocationsResponse<>(response, 0);
                setFavoriteLocations(responseObj);
                viewFavoriteLocations.onGetFavoriteLocationsSuccess();
            }
            else
                viewFavoriteLocations.showMessage(context.getString(R.string.noInternet));
        }
    }

}
