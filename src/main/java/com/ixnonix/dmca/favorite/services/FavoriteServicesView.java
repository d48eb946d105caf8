/*
 * Screen callbacks the favorite-services presenter uses: list refresh, empty or error text, login
 * prompt, short messages, a removal dialog and opening a service to apply.
 */
package com.ixnonix.dmca.favorite.services;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.common.base.BaseView;

import java.util.ArrayList;

public interface FavoriteServicesView extends BaseView {

    void updateUI(ArrayList<ServiceCategoryItem> listServiceItems);

    void showErrorMessage(String errorMessage);

    void showLoginView(boolean isShow);

    void showRemoveFavoriteDialog(ServiceCategoryItem itemData, int position);

    void showMessage(String message);

    void applyToService(String serviceId);
}
