/*
 * Callbacks the locations presenter uses to report favorite errors, ask to confirm a removal, and
 * redraw or scroll to rows whose selection changed.
 */
package com.ixnonix.dmca.contact_us.common;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.common.base.BaseView;

/**
 * Interface to communicate between the Fragment and Presenter
 */
public interface ViewParentFavorite extends BaseView
{
    void addRemoveFavoriteError(String error);

    void highlightSelectedItem(int position);

    void notifyLocationsChanged(int position, boolean shouldScrollToSelected);

    void showDialogRemoveFavorite(String id, ContactUsLocation contactUsLocation, int position);
}
