/*
 * Holds the parsed category list and an image id across configuration changes; the getter lazily
 * creates an empty list, so callers never get null.
 */
package com.ixnonix.dmca.marine_library.marine_library_categories;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.MarineLibraryCategory;

import java.util.ArrayList;

public class MarineLibraryCategoriesViewModel extends ViewModel {
    private ArrayList<MarineLibraryCategory> marineLibraryCategoryList;
    private int imgId;

    ArrayList<MarineLibraryCategory> getMarineLibraryCategoryList() {
        if (marineLibraryCategoryList == null)
            marineLibraryCategoryList = new ArrayList<>();
        return marineLibraryCategoryList;
    }

    /**
     * Stores the given reference as is; passing null makes the next getter call replace it with a
     * fresh empty list.
     */
    void setMarineLibraryCategoryList(ArrayList<MarineLibraryCategory> marineLibraryCategoryList) {
        this.marineLibraryCategoryList = marineLibraryCategoryList;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
