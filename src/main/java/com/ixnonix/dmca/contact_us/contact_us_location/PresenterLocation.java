/*
 * Presents the office locations for the map screen, on top of LocationsFavoritesBasePresenter,
 * which supplies the location list, the connection detector and favorite toggling. loadData picks
 * between filling the list and showing one of three errors. checkForAnonymousUser lets only
 * logged-in users change favorites, and onFavoriteUpdated refreshes one row after the server
 * reports success.
 */
package com.ixnonix.dmca.contact_us.contact_us_location;

import android.content.Context;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.dto.Reponses.ApiResponse;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.contact_us.ContactUsViewModel;
import com.ixnonix.dmca.contact_us.common.LocationsFavoritesBasePresenter;

public class PresenterLocation extends LocationsFavoritesBasePresenter {

    private Context context;
    private ViewLocation viewLocation;
    private ContactUsViewModel contactUsViewModel;

    PresenterLocation(Context context, ViewLocation viewLocation, ContactUsViewModel contactUsViewModel) {
        // The view model goes only to the base class, which owns the location data.
        super(context, viewLocation, contactUsViewModel);
        this.context = context;
        this.viewLocation = viewLocation;
    }

    public void checkForAnonymousUser(ContactUsLocation contactUsLocation, int pos) {


        // Anonymous users are sent to the view's login prompt. Logged-in users get toggleFavorite,
        // which carries pos through to onFavoriteUpdated.
        if (!LoginHelper.isLoggedIn(context))
            viewLocation.handleAnonymousUser();
        else {
            toggleFavorite(contactUsLocation, pos);
        }
    }

    @Override
    protected void onFavoriteUpdated(ApiResponse apiResponse, int pos) {
        // A failed response leaves the list as it is; on success pos identifies the row to
        // refresh.
        if (apiResponse.isSuccess())
            viewLocation.notifyLocationsChanged(pos, false);
    }

    public void loadData() {
        // A non-empty list fills the views and an empty list gives no_locations_available. A null
        // list gives noInternet when offline and someThingWentWrong when online.
        if (getContactUsLocations() != null) {
            if (getContactUsLocations().size() > 0) {
                viewLocation.loadDataToViews(getContactUsLocations());
            } else
                viewLocation.showError(context.getString(R.string.no_locations_available));
        } else {
            if (!connectionDetector.isConnectingToInternet()) {
                viewLocation.showError(context.getString(R.string.noInternet));
            } else {
                viewLocation.showError(context.getString(R.string.someThingWentWrong));
            }
        }
    }

}
