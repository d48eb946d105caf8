/*
 * Keeps the item list and icon id in the ViewModel and, for the selected item, decides whether to
 * open a local file, start a download, or ask for storage permission. Callers set the selection
 * and then call openOrDownloadFile. When permission is missing, the view requests it, and a grant
 * with request code 1 re-runs the same check through handlePermissionResult.
 */
package com.ixnonix.dmca.marine_library.marine_library_items;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import com.ixnonix.dmca.DataModels.MarineLibraryCategory;
import com.ixnonix.dmca.DataModels.MarineLibraryItem;
import com.ixnonix.dmca.Helpers.FileHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.util.ArrayList;

public class MarineLibraryItemsPresenter extends BasePresenter {
    private Context context;
    private MarineLibraryItemsView libraryMainView;
    private MarineLibraryItemsViewModel marineLibraryItemsViewModel;
    private MarineLibraryItem selectedItem;

    MarineLibraryItemsPresenter(Context context, MarineLibraryItemsView libraryMainView,
                                MarineLibraryCategory libraryItem, int imgId,
                                MarineLibraryItemsViewModel viewModel) {
        this.context = context;
        this.libraryMainView = libraryMainView;
        this.marineLibraryItemsViewModel = viewModel;

        // Each construction rewrites the icon id. The list is written only for a non-null
        // category, so with a null one the ViewModel keeps its previous list, which is null on a
        // fresh ViewModel.
        setImgId(imgId);
        if (libraryItem != null)
            setMarineLibraryListItems(libraryItem.getMarineLibraryItem());
    }

    private ArrayList<MarineLibraryItem> getMarineLibraryListItems() {
        return marineLibraryItemsViewModel.getMarineLibraryItems();
    }

    private void setMarineLibraryListItems(ArrayList<MarineLibraryItem> marineLibraryItems) {
        marineLibraryItemsViewModel.setMarineLibraryItems(marineLibraryItems);
    }

    /**
     * Needs setSelectedItem beforehand. It rechecks the permission on every call, including the
     * retry from handlePermissionResult.
     */
    void openOrDownloadFile() {
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            // Derives the local name from the URL, for example a URL ending in "guide.pdf" gives
            // "guide.pdf".
            String filename = URLUtil.guessFileName(selectedItem.getUrl(), null, null);
            boolean isDownloading = FileHelper.isDownloading(context, selectedItem.getUrl());
            // While FileHelper reports this URL as downloading, a tap does nothing, so repeated
            // taps start no second download.
            if (!isDownloading) {
                // Opens the file only when a name was derived and FileHelper finds it; otherwise
                // it downloads from the URL.
                if (!TextUtils.isEmpty(filename) && FileHelper.fileExists(filename)) {
                    FileHelper.openFile(context, filename, selectedItem.getFileType());
                } else {
                    FileHelper.downloadFile(context, selectedItem.getUrl(), selectedItem.getFileType());
                }
            }
        } else {
            libraryMainView.requestStoragePermission();
        }
    }

    void handlePermissionResult(int requestCode, int grantResult) {
        // Any denial or other request code shows the denied message instead of retrying.
        if (grantResult == PackageManager.PERMISSION_GRANTED
                && requestCode == 1) {
            openOrDownloadFile();
        } else {
            libraryMainView.showMessage(context.getString(R.string.download_permission_denied));
        }
    }

    void setSelectedItem(MarineLibraryItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public int getImgId() {
        return marineLibraryItemsViewModel.getImgId();
    }

    public void loadData() {
        libraryMainView.initMarineLibraryList(getMarineLibraryListItems(), getImgId());
    }

    public void setImgId(int imgId) {
        marineLibraryItemsViewModel.setImgId(imgId);
    }
}
