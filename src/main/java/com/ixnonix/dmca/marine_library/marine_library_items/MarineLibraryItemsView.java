/*
 * Callbacks the presenter uses to drive the screen: render the list with its icon, show a message,
 * and request storage permission.
 */
package com.ixnonix.dmca.marine_library.marine_library_items;

import com.ixnonix.dmca.DataModels.MarineLibraryItem;
import com.ixnonix.dmca.common.base.BaseView;

import java.util.ArrayList;

public interface MarineLibraryItemsView extends BaseView {
    void initMarineLibraryList(ArrayList<MarineLibraryItem> marineLibraryList, int imgId);
    void showMessage(String message);
    void requestStoragePermission();
}
