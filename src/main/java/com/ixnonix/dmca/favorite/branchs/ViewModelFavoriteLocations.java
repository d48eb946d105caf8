/*
 * Keeps the last favorites response and the location list built from it across configuration
 * changes, so the presenter can reuse them. getResponse never returns null: it creates an empty
 * response on first use.
 */
package com.ixnonix.dmca.favorite.branchs;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.Reponses.GetFavoriteLocationsResponse;

import java.util.ArrayList;

public class ViewModelFavoriteLocations extends ViewModel
{
    private ArrayList<ContactUsLocation> listLocations = new ArrayList<>();

    private GetFavoriteLocationsResponse<ContactUsLocation> response;

    public ArrayList<ContactUsLocation> getListLocations()
    {
        // Filled from the response only while empty, so a newly stored response does not replace
        // items already copied; the same list object is returned each time.
        if (response != null && listLocations.size() == 0)
        {
            listLocations.addAll(response.getListFavoritesContent());
        }

        return listLocations;
    }

    public GetFavoriteLocationsResponse<ContactUsLocation> getResponse()
    {
        if (response == null)
            response = new GetFavoriteLocationsResponse<>();

        return response;
    }

    public void setListLocations(ArrayList<ContactUsLocation> listLocations)
    {
        this.listLocations = listLocations;
    }

    public void setResponse(GetFavoriteLocationsResponse<ContactUsLocation> response)
    {
        this.response = response;
    }
}
