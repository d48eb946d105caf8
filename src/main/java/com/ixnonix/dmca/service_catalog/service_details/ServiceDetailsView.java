/*
 * Operations the details screen offers its presenter: rendering the item or an error, favorite
 * state, login prompts and opening a service URI. ServiceDetailsPresenter calls only some of them,
 * including updateUI, showErrorView, handleDetailsViews, showDetailsNotAvailableView,
 * updateFavoriteUI and the login dialogs.
 */
package com.ixnonix.dmca.service_catalog.service_details;

import androidx.cardview.widget.CardView;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.common.base.BaseView;

public interface ServiceDetailsView extends BaseView {

    void updateUI(ServiceCategoryItem categoryItem);
    void displayDetailsContent(String title, String description);
    void handleDetailsInfoVisibility(CardView cardView, String content);
    void updateFavoriteUI(boolean isFavorite);
    void showMessage(String message);
    void applyToService(String uri);
    void onAddToFavoritesSuccess();
    void showErrorView(String message);
    void showLoginDialogToAddRemoveFavorite();
    void showLoginDialogToApplyForService();
    void navigateToLoginForFavorites();
    void navigateToLoginForApplyService();
    void handleDetailsViews(ServiceCategoryItem serviceCategoryItem);
    void updateFavoriteButton(boolean isFavorite);
    void showDetailsNotAvailableView(ServiceCategoryItem item);

    void showRemoveFavoriteDialog();
}
