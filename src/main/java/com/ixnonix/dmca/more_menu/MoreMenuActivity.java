/*
 * Hosts the more-menu screen: onCreate sets the layout and adds one MoreMenuFragment to the frame
 * container, and the fragment calls back through finishActivity to close this screen after it
 * navigates, shares or logs out.
 */
package com.ixnonix.dmca.more_menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class MoreMenuActivity extends BaseActivity implements MoreMenuFragment.MoreMenuInteraction {
    /**
     * Launches this screen from any context, with no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MoreMenuActivity.class));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_menu);
        initViews();
        setListeners();
        loadFragment();
    }

    /**
     * The tag check skips adding a new fragment when one tagged more_menu already exists, such as
     * after the activity is recreated.
     */
    void loadFragment() {
        MoreMenuFragment fragment = null;
        if (getSupportFragmentManager().findFragmentByTag("more_menu") == null) {
            fragment = MoreMenuFragment.newInstance();
        }

        if (fragment == null) {
            return;
        }

        replaceFragment(fragment, R.id.frameContainer, "more_menu", false);
    }


    @Override
    protected void logScreenName() {

    }

    @Override
    protected void setListeners() {

    }
}
