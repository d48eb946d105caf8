/*
 * Screen-side callbacks that the presenter drives: progress, sorting controls, errors and list
 * updates, plus a holder for Rx Disposables.
 */
package com.ixnonix.dmca.service_search;

import android.widget.TextView;

import com.ixnonix.dmca.common.base.BaseView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public interface ServiceSearchListView extends BaseView {
    void onFilterClicked();

    void setContentDescription();

    boolean addDisposable(Disposable disposable);

    void initRecyclerView(ArrayList items);

    void showErrorMessage(String errorMessage);

    void showSortingView(boolean showView);

    void updateSortingView(boolean relevanceBtnClicked);

    /**
     * Receives the flattened list of category name Strings and items, and the current sort mode.
     */
    void updateUI(ArrayList items, boolean isRelevance);

    void setSelectedButton(final TextView button, final int isFiltered, final int textColor);

    boolean onSearchActionClicked(int actionId);
}
