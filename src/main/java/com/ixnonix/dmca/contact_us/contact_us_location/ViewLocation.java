/*
 * Operations that PresenterLocation and the map fragment call on the locations screen, added to
 * the favorites contract in ViewParentFavorite.
 */
package com.ixnonix.dmca.contact_us.contact_us_location;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.contact_us.common.ViewParentFavorite;

import java.util.ArrayList;

public interface ViewLocation extends ViewParentFavorite {
    void displayLoginDialog();

    void initMap();


    /**
     * FragmentLocations reads the marker's tag as a list index to pick the item to highlight.
     */
    void onMarkClicked(Marker marker);

    void initializeMarkersOnMap();

    /**
     * Called by the presenter when the user is not logged in; FragmentLocations answers with the
     * login dialog.
     */
    void handleAnonymousUser();

    void showError(String message);

    void adjustMapZoomLevel(LatLngBounds latLngBounds);


    void loadDataToViews(ArrayList<ContactUsLocation> contactUsLocations);


}
