/*
 * Holds the fragment's item list and icon id. As an androidx ViewModel obtained through
 * ViewModelProviders, it outlives configuration changes of its owner. Its fields are plain, and
 * the list may be null.
 */
package com.ixnonix.dmca.marine_library.marine_library_items;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.MarineLibraryItem;

import java.util.ArrayList;

public class MarineLibraryItemsViewModel extends ViewModel {
    private ArrayList<MarineLibraryItem> marineLibraryItems;
    private int imgId;

    public int getImgId() {
        return imgId;
    }

    public ArrayList<MarineLibraryItem> getMarineLibraryItems() {
        return marineLibraryItems;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setMarineLibraryItems(ArrayList<MarineLibraryItem> marineLibraryItems) {
        this.marineLibraryItems = marineLibraryItems;
    }
}
