/*
 * Declares the calls a home screen implementation must answer: filling the service category, more
 * services and enquiry lists, selecting and unselecting service sections, showing progress and
 * errors, switching between login and logout state, and navigating to other screens and web pages.
 * It extends BaseView, so an implementation also takes on that contract.
 */
package com.ixnonix.dmca.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.HomeItem;
import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.common.base.BaseView;

import java.util.ArrayList;

public interface HomeView extends BaseView {

    void setUserDefaultData();

    void updateServiceCategoryView(ArrayList<ServiceCategory> listServiceCategory);

    void updateMoreServicesView(ArrayList<HomeItem> listMoreServices);

    void updateEnquiryView(ArrayList<HomeItem> listEnquiry);

    /**
     * Takes a section's title and its list together, so selection is applied to both as one unit;
     * unSelectServiceViews takes the same pair without the direction flag.
     */
    void selectServiceViews(TextView txtService, RecyclerView rvServices, boolean isUp);

    void unSelectServiceViews(TextView txtService, RecyclerView rvServices);

    void setServiceContainerPadding();

    void StartSpaceTransitionBackgroundColor();

    void endSpaceTransitionBackgroundColor();

    void loadUserDataIntoViews(UserDataModel userDataModel);

    void handleScrollingBehaviour();

    void showMessage(String msg);

    void showServiceError(String msg);

    void showProgress();

    void hideProgress();

    void scrollToSection(TextView txtSection);

    void navigateToServiceListingActivity(ServiceCategory item);

    void onNewsFeedClicked();

    void onSeaDubaiClicked();

    void onDubaiMaritimeClusterClicked();

    void onSearchClicked();

    void onWeatherClicked();

    void onSafetyClicked();

    void onMarineLibraryClicked();

    void onSmartMarineExamsClicked();

    void navigateToEditProfile();

    void startWebView(String title, String url);

    void startServiceSearchActivity(ArrayList<ServiceCategoryItemLogo> searchList);

    void showLoginButton();

    void showLogoutButton();

    void showLogOutDialog();

    void navigateToLoginActivity();

    void showContainerView();

    void setUnSelectedByType(int unSelectedBackground);

    /**
     * setUnSelectedByType takes a background value, while this takes a position and a flag, so the
     * two calls are not mirror images of each other.
     */
    void setSelectedByType(int position, boolean noSelector);
}
