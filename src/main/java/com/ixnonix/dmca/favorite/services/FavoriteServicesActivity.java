/*
 * Hosts the favorite services screen. onCreate sets the layout, finds the toolbar, sets it up with
 * the screen title, and then places FavoriteServicesFragment in the container. The activity
 * implements BackToHomeFragment so the fragment's cancel action can close it through back().
 */
package com.ixnonix.dmca.favorite.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.BackToHomeFragment;
import com.ixnonix.dmca.common.base.BaseActivity;

public class FavoriteServicesActivity extends BaseActivity implements BackToHomeFragment {
    /** Toolbar of Activity */
    private Toolbar toolbar;

    /**
     * Load current Fragment.
     */
    private void loadFragment() {
        // Reuses a fragment already registered under this tag, such as one the fragment manager
        // restored after recreation, and creates a new one only when none is found.
        FavoriteServicesFragment fragment = (FavoriteServicesFragment) getSupportFragmentManager().findFragmentByTag("favorite_services");
        if (fragment == null) {
            fragment = FavoriteServicesFragment.newInstance();
        }
        replaceFragment(fragment, R.id.frameContainerFavoriteServices, 
                    "favorite_services",false);
    }

    /**
     * To start this activity.
     *
     * @param context Context
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FavoriteServicesActivity.class));
    }

    /**
     * Close this activity.
     */
    @Override
    public void back() {
        // Called from the fragment's cancel button; finishing closes this screen.
        finish();
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbarFavoriteServices);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_services);
        // initViews must run before setToolbar because it assigns the toolbar field that
        // setToolbar receives.
        initViews();
        setToolbar(toolbar, getString(R.string.favorite_services), true, false);
        loadFragment();
    }

    @Override
    protected void logScreenName() {

    }
}
