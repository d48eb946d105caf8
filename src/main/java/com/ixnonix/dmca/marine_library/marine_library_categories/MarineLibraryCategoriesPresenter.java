/*
 * Loads the marine library categories from a bundled JSON file chosen by app language, caches them
 * in MarineLibraryCategoriesViewModel, and passes the first three titles to the view. Positions 0,
 * 1 and 2 of the list stand for guides, safety and others when picking titles, drawables and the
 * category to open. loadCategories must fill the ViewModel before openCategory can succeed; while
 * the list is empty, every tap shows the generic error.
 */
package com.ixnonix.dmca.marine_library.marine_library_categories;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixnonix.dmca.DataModels.MarineLibraryCategory;
import com.ixnonix.dmca.Helpers.FileHelper;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.network.GsonWrapper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.util.ArrayList;

public class MarineLibraryCategoriesPresenter extends BasePresenter {
    /**
     * These positions index straight into the parsed list, so the order of entries in the JSON
     * decides which category each card shows.
     */
    static int guidesIndex = 0, safetyIndex = 1, othersIndex = 2;
    private Context context;
    private MarineLibraryCategoriesView libraryMainView;
    private MarineLibraryCategoriesViewModel marineLibraryCategoriesViewModel;

    MarineLibraryCategoriesPresenter(Context context, MarineLibraryCategoriesView libraryMainView, MarineLibraryCategoriesViewModel libraryCategoriesViewModel) {
        this.context = context;
        this.libraryMainView = libraryMainView;
        marineLibraryCategoriesViewModel = libraryCategoriesViewModel;
    }

    void loadCategories() {
        try {
            // A non-empty list means the ViewModel already holds data, for example after rotation,
            // so the file is neither reread nor reparsed.
            if (getMarineLibraryItemList().size() == 0) {
                String fileName = "data/" + (LocaleHelper.isEnglishLanguage(context) ? "marine_library_en.json" : "marine_library_ar.json");
                String jsonString = FileHelper.readStringFromFile(context, fileName);
                // The TypeToken carries the generic ArrayList element type, which Gson cannot
                // recover from a raw class. A null parse result would throw at the size check
                // below and end in the catch block's generic message.
                ArrayList<MarineLibraryCategory> marineLibraryCategories = GsonWrapper.getInstance().getGson().fromJson(jsonString, new TypeToken<ArrayList<MarineLibraryCategory>>() {
                }.getType());
                // An empty list is reported and not stored, so the next call reads the file again.
                if (marineLibraryCategories.size() <= 0) {
                    libraryMainView.showMessage(context.getString(R.string.no_marine_library_available));
                    return;
                }
                setMarineLibraryItemList(marineLibraryCategories);
                libraryMainView.updateUI(getMarineLibraryTitleByType(guidesIndex), getMarineLibraryTitleByType(safetyIndex), getMarineLibraryTitleByType(othersIndex));
            } else
                libraryMainView.updateUI(getMarineLibraryTitleByType(guidesIndex),
                        getMarineLibraryTitleByType(safetyIndex), getMarineLibraryTitleByType(othersIndex));
        } catch (Exception e) {
            e.printStackTrace();
            libraryMainView.showMessage(context.getString(R.string.somethingWrong));
        }
    }

    void openCategory(int categoryIndex) {
        // Bounds check: with only two categories loaded, tapping others (index 2) fails 2 > 2 and
        // shows the generic error instead of throwing.
        if (getMarineLibraryItemList().size() > categoryIndex)
            libraryMainView.startMarineLibraryListingActivity(getMarineLibraryItemList().get(categoryIndex), getMarineLibraryImgId(categoryIndex));
        else
            libraryMainView.showMessage(context.getString(R.string.somethingWrong));
    }


    private int getMarineLibraryImgId(int index) {
        if (index == guidesIndex)
            return R.drawable.ic_marine_guides;
        if (index == safetyIndex)
            return R.drawable.ic_marine_safety;
        return R.drawable.ic_marine_others;
    }

    private ArrayList<MarineLibraryCategory> getMarineLibraryItemList() {
        return marineLibraryCategoriesViewModel.getMarineLibraryCategoryList();
    }

    private void setMarineLibraryItemList(ArrayList<MarineLibraryCategory> list) {
        marineLibraryCategoriesViewModel.setMarineLibraryCategoryList(list);
    }

    private String getMarineLibraryTitleByType(int type) {
        if (getMarineLibraryByType(type) != null)
            return getMarineLibraryByType(type).getTitle();
        else
            return "";
    }

    private MarineLibraryCategory getMarineLibraryByType(int type) {
        if (getMarineLibraryItemList().size() > type) {
            return getMarineLibraryItemList().get(type);
        }
        return null;
    }

    public int getImgId() {
        return marineLibraryCategoriesViewModel.getImgId();
    }

    public void setImgId(int imgId) {
        marineLibraryCategoriesViewModel.setImgId(imgId);
    }
}
