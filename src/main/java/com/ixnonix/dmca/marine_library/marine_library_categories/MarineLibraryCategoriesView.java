/*
 * Contract the categories presenter uses to show titles, report a message, or open the items
 * screen for a chosen category with its drawable resource.
 */
package com.ixnonix.dmca.marine_library.marine_library_categories;

import com.ixnonix.dmca.DataModels.MarineLibraryCategory;
import com.ixnonix.dmca.common.base.BaseView;

public interface MarineLibraryCategoriesView extends BaseView {
    void showMessage(String message);

    void updateUI(String guidesTitle, String safetyTitle, String othersTitle);

    void startMarineLibraryListingActivity(MarineLibraryCategory marineLibraryCategory, int img);

}
