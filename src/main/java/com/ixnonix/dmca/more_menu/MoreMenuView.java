/*
 * Declares what MoreMenuPresenter can ask of its screen: show the rows, open each target screen,
 * start sharing, start login or logout, show messages and close the host; MoreMenuFragment
 * implements it.
 */
package com.ixnonix.dmca.more_menu;

import com.ixnonix.dmca.DataModels.MoreMenuItem;
import com.ixnonix.dmca.common.base.BaseView;

import java.util.ArrayList;

public interface MoreMenuView extends BaseView {
    void navigateToAboutSmartDMCAScreen();

    void navigateToAboutUSScreen();

    void navigateToContactUsScreen();

    void navigateToFavoriteBranchesScreen();

    void navigateToFavoriteServicesScreen();

    void navigateToHelpScreen();

    void navigateToPrivacyPolicyScreen();

    void navigateToSettingsScreen();

    void onLoginClicked();

    void onLogoutClicked();

    void shareDMCAApp();

    void showMessage(String message);

    void updateUI(ArrayList<MoreMenuItem> list);

    void finishActivity();

    void showLogOutDialog();
}
