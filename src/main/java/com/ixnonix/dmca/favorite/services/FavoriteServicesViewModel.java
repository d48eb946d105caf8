/*
 * Holds the favorites screen's state: the connection detector, the favorite service list and a
 * scroll position that starts at 0. The presenter reads and writes all three through its own
 * getters and setters.
 */
package com.ixnonix.dmca.favorite.services;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.Helpers.ConnectionDetector;

import java.util.ArrayList;

public class FavoriteServicesViewModel extends ViewModel {

    private ConnectionDetector connectionDetector;
    private ArrayList<ServiceCategoryItem> listServiceItems;
    private int scrolledPosition = 0;

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public ArrayList<ServiceCategoryItem> getListServiceItems() {
        // Creates an empty list on first read, so callers never get null, and in-place edits such
        // as remove stay in this stored list. Passing null to the setter brings back this lazy
        // creation.
        return listServiceItems == null ? listServiceItems = new ArrayList<>() : listServiceItems;
    }

    public int getScrolledPosition() {
        return scrolledPosition;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    public void setListServiceItems(ArrayList<ServiceCategoryItem> listServiceItems) {
        this.listServiceItems = listServiceItems;
    }

    public void setScrolledPosition(int scrolledPosition) {
        this.scrolledPosition = scrolledPosition;
    }

}
