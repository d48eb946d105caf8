/*
 * Wraps the "Favorite" array of an API reply as FavoriteItem wrappers whose payload type T is
 * chosen by the caller. The items can be read either as the raw wrappers or as just their details.
 */
package com.ixnonix.dmca.DataModels.Reponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.FavoriteItem;
import com.ixnonix.dmca.DataModels.dto.Reponses.ApiResponse;

import java.util.ArrayList;

public class GetFavoriteLocationsResponse<T> extends ApiResponse {

    @Expose
    @SerializedName("Favorite")
    private ArrayList<FavoriteItem<T>> listFavoriteLocations;

    public GetFavoriteLocationsResponse(){

    }
    /**
     * Builds a response locally, storing the given code through the inherited setStatus.
     */
    public  GetFavoriteLocationsResponse(ArrayList<FavoriteItem<T>> listFavoriteLocations,int  errorStatus)
    {
        this.listFavoriteLocations=listFavoriteLocations;
        this.setStatus(errorStatus);
    }


    /**
     * Returns a fresh list holding getFavoriteDetails() of each item in order, so two items give a
     * two-element list; a null or empty source yields a new empty list, never null.
     */
    public ArrayList<T> getListFavoritesContent() {
        if (listFavoriteLocations != null && listFavoriteLocations.size() > 0) {
            ArrayList<T> listContents = new ArrayList<>();
            for (int i = 0; i < listFavoriteLocations.size(); i++) {
                listContents.add(listFavoriteLocations.get(i).getFavoriteDetails());
            }
            return listContents;
        }
        return new ArrayList<>();
    }

    public ArrayList<FavoriteItem<T>> getListItemsFavorites(){
        return  listFavoriteLocations;
    }
    public void setListFavoriteLocations(ArrayList<FavoriteItem<T>> listFavoriteLocations) {
        this.listFavoriteLocations = listFavoriteLocations;
    }
}
