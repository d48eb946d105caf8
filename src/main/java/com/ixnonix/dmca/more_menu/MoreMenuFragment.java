/*
 * Shows the more menu and carries out what MoreMenuPresenter decides: the presenter builds the
 * rows and hands them to updateUI, row taps come back through onMoreMenuClicked, and the presenter
 * then calls one of the navigate, share, login or logout methods. Most actions start another
 * screen and then ask the host activity, through MoreMenuInteraction, to close the menu. Views are
 * bound in onCreateView before onActivityCreated creates the presenter and loads data, so the
 * RecyclerView exists by the time updateUI runs.
 */
package com.ixnonix.dmca.more_menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.MoreMenuItem;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Acivities.AboutUSActivity;
import com.ixnonix.dmca.Views.Acivities.SettingActivity;
import com.ixnonix.dmca.about_smart_dmca.AboutSmartDMCAActivity;
import com.ixnonix.dmca.common.LogoutView;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.contact_us.ContactUsActivity;
import com.ixnonix.dmca.favorite.branchs.ActivityFavoriteBranches;
import com.ixnonix.dmca.favorite.services.FavoriteServicesActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.privacy_plicy.PrivacyPolicyActivity;
import com.ixnonix.dmca.walkthrough.WalkthroughActivity;

import java.util.ArrayList;

public class MoreMenuFragment extends BaseFragment implements MoreMenuView, MoreMenuAdapter.MoreMenuInteraction,
        LogoutView {
    private MoreMenuPresenter mPresenter;
    /**
     * Host activity callback set in onAttach; stays null when the host does not implement it.
     */
    private MoreMenuInteraction interaction;
    private ProgressBar progressBar;
    private RecyclerView rvMoreMenu;
    private Context mContext;

    public static MoreMenuFragment newInstance() {
        return new MoreMenuFragment();
    }

    /**
     * Does nothing when no host callback was attached.
     */
    @Override
    public void finishActivity() {
        if (interaction != null) {
            interaction.finishActivity();
        }
    }

    protected void initializeViews(View view) {
        progressBar = view.findViewById(R.id.loadingStateProgressBar);
        rvMoreMenu = view.findViewById(R.id.rvMoreMenu);
        rvMoreMenu.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Each navigate method opens its target screen and then closes the host, so going back from
     * the target does not return to this menu.
     */
    @Override
    public void navigateToAboutSmartDMCAScreen() {
        AboutSmartDMCAActivity.startActivity(mContext);
        finishActivity();
    }

    @Override
    public void navigateToAboutUSScreen() {
        AboutUSActivity.startActivity(mContext);
        finishActivity();
    }

    @Override
    public void navigateToContactUsScreen() {
        ContactUsActivity.startActivity(mContext);
        finishActivity();
    }

    @Override
    public void navigateToFavoriteBranchesScreen() {
        ActivityFavoriteBranches.startActivity(mContext);
        finishActivity();
    }

    @Override
    public void navigateToFavoriteServicesScreen() {
        FavoriteServicesActivity.startActivity(mContext);
        finishActivity();
    }

    @Override
    public void navigateToHelpScreen() {
        WalkthroughActivity.startActivity(mContext);
        finishActivity();
    }

    @Override
    public void navigateToPrivacyPolicyScreen() {
        PrivacyPolicyActivity.startActivity(mContext);
        finishActivity();
    }

    @Override
    public void navigateToSettingsScreen() {
        SettingActivity.startActivity(mContext);
        finishActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is built here rather than in onCreateView because loadData calls updateUI
        // at once, which needs rvMoreMenu already set by initializeViews. This fragment is passed
        // twice, as the menu view and as the logout view.
        mContext = getContext();
        mPresenter = new MoreMenuPresenter(mContext, this, this);
        mPresenter.loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement MoreMenuInteraction throws ClassCastException here; it is
        // printed and interaction stays null, so finishActivity later has no effect.
        try {
            interaction = (MoreMenuInteraction) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_menu_fragment, container, false);

        initializeViews(view);
        setListeners();

        return view;
    }

    /**
     * Called by the presenter when the user is found logged out at tap time; the menu closes after
     * the login screen starts.
     */
    @Override
    public void onLoginClicked() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        finishActivity();
    }

    @Override
    public void onLogoutClicked() {
        showLogOutDialog();
    }

    /**
     * Dispatch by row type lives in the presenter; the fragment only passes the tapped item on.
     */
    @Override
    public void onMoreMenuClicked(MoreMenuItem item) {
        mPresenter.handleMenuItemClick(item);
    }

    protected void setListeners() {

    }

    /**
     * The share text resource is a format string filled with the store link for each platform,
     * Android first; after the share request the menu closes.
     */
    @Override
    public void shareDMCAApp() {
        final String mShareLinkAndroid = "https://play.google.com/store/apps/details?id=com.ixnonix.dmca";
        final String mShareLinkIOS = "https://itunes.apple.com/us/app/smart-dmca/idAPP_STORE_ID?mt=8";
        String text = getString(R.string.shareText);
        text = String.format(text, mShareLinkAndroid, mShareLinkIOS);
        Utilities.shareURL(mContext, text);
        finishActivity();
    }

    @Override
    public void showLogOutDialog() {
        // Cancelable is off, so the dialog closes only through one of its two buttons.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog
                .setMessage(R.string.logoutfromapp)
                .setCancelable(false)
                .setPositiveButton(R.string.tologout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming hands logout to the presenter, which logs out and then closes
                        // the host activity.
                        mPresenter.logoutAndFinish();
                        dialog.dismiss();
                    }
                });
        alertDialog
                .setNegativeButton(R.string.tocancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the bar takes no space while hidden.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateUI(ArrayList<MoreMenuItem> list) {
        // A new adapter is made on each call, replacing the rows shown before, with this fragment
        // as its click listener.
        MoreMenuAdapter adapter = new MoreMenuAdapter(mContext, list, this);
        rvMoreMenu.setAdapter(adapter);
    }

    /**
     * Implemented by MoreMenuActivity, which finishes itself when called.
     */
    interface MoreMenuInteraction {
        void finishActivity();
    }
}
