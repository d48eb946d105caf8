/*
 * Callbacks the presenter uses to update the favorites screen, on top of the shared favorite-view
 * contract.
 */
package com.ixnonix.dmca.favorite.branchs;

import com.ixnonix.dmca.contact_us.common.ViewParentFavorite;

public interface ViewFavoriteLocations extends ViewParentFavorite
{
    void showMessage(String message);

    void onGetFavoriteLocationsSuccess();

    void showLoginView();
}
