/*
 * Builds the more-menu rows from resource arrays and maps a tapped row to a view action by the
 * row's type. loadData pairs each title in more_menu_title with the icon at the same index in
 * more_menu_img, uses that index as the type, and appends a login or logout row whose label
 * follows the current login state. Logout itself comes from LogoutPresenter; logoutAndFinish runs
 * it and then closes the host.
 */
package com.ixnonix.dmca.more_menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.ixnonix.dmca.DataModels.MoreMenuItem;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.LogoutPresenter;
import com.ixnonix.dmca.common.LogoutView;

import java.util.ArrayList;
import java.util.Arrays;

public class MoreMenuPresenter extends LogoutPresenter {
    private Context mContext;
    private MoreMenuView mMoreMenuView;

    /**
     * Types 0 to 8 equal a row's index in the resource arrays, so these constants must follow the
     * array order; 9 is the appended login/logout row.
     */
    private static final int ABOUT_US = 0;
    private static final int HELP = 1;
    private static final int CONTACT_US = 2;
    private static final int ABOUT_SMART_DMCA = 3;
    private static final int SHARE = 4;
    private static final int PRIVACY_POLICY = 5;
    private static final int FAVORITE_BRANCHES = 6;
    private static final int FAVORITE_SERVICES = 7;
    private static final int MORE_SETTINGS = 8;
    private static final int MORE_LOGIN_LOGOUT = 9;

    MoreMenuPresenter(Context context, MoreMenuView moreMenuView, LogoutView logoutView) {
        super(context, logoutView);

        this.mContext = context;
        this.mMoreMenuView = moreMenuView;
    }

    void handleMenuItemClick(MoreMenuItem moreMenuItem) {
        // Unknown types fall to default and do nothing.
        switch (moreMenuItem.getType()) {
            case ABOUT_US:
                mMoreMenuView.navigateToAboutUSScreen();
                break;
            case HELP:
                mMoreMenuView.navigateToHelpScreen();
                break;
            case CONTACT_US:
                mMoreMenuView.navigateToContactUsScreen();
                break;
            case ABOUT_SMART_DMCA:
                mMoreMenuView.navigateToAboutSmartDMCAScreen();
                break;
            case SHARE:
                mMoreMenuView.shareDMCAApp();
                break;
            case PRIVACY_POLICY:
                mMoreMenuView.navigateToPrivacyPolicyScreen();
                break;
            case FAVORITE_BRANCHES:
                mMoreMenuView.navigateToFavoriteBranchesScreen();
                break;
            case FAVORITE_SERVICES:
                mMoreMenuView.navigateToFavoriteServicesScreen();
                break;
            case MORE_SETTINGS:
                mMoreMenuView.navigateToSettingsScreen();
                break;
            case MORE_LOGIN_LOGOUT:
                // Login state is read again at tap time, so the action follows the current state
                // even if the row label was built earlier.
                if (LoginHelper.isLoggedIn(mContext)) {
                    mMoreMenuView.onLogoutClicked();
                } else {
                    mMoreMenuView.onLoginClicked();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the confirm button of the fragment's logout dialog.
     */
    void logoutAndFinish() {
        logout();
        mMoreMenuView.finishActivity();
    }

    public void loadData() {
        ArrayList<MoreMenuItem> list = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.more_menu_title)));

        TypedArray imgs = mContext.getResources().obtainTypedArray(R.array.more_menu_img);
        // A row is kept only when its title is non-empty and the icon array has a resource at the
        // same index. Skipped rows leave gaps: with index 2 skipped, the rows keep types 0, 1, 3,
        // so every type still matches its constant.
        for (int i = 0; i < titles.size(); i++) {
            if (!TextUtils.isEmpty(titles.get(i))) {
                if (imgs.getResourceId(i, -1) != -1) {
                    MoreMenuItem item = new MoreMenuItem(titles.get(i), imgs.getResourceId(i, -1), i);
                    list.add(item);
                }
            }
        }
        // The TypedArray is recycled once all icons are read.
        imgs.recycle();

        MoreMenuItem mLoginLogoutItem;
        if (LoginHelper.isLoggedIn(mContext)) {
            // The type is MORE_LOGIN_LOGOUT, so it does not depend on how many rows were added.
            mLoginLogoutItem = new MoreMenuItem(mContext.getString(R.string.logout), R.drawable.ic_more_log_out, MORE_LOGIN_LOGOUT);
        } else {
            mLoginLogoutItem = new MoreMenuItem(mContext.getString(R.string.login), R.drawable.ic_more_log_in, MORE_LOGIN_LOGOUT);
        }

        list.add(mLoginLogoutItem);

        mMoreMenuView.updateUI(list);
    }
}
