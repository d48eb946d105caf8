/*
 * Shows the contact information in two tabs and builds them only once ContactUsViewModel has a
 * response, or once loading has been ruled out. onCreate checks the shared ViewModel first. If it
 * holds no response and there is a connection, the screen shows the progress holder and asks
 * ServicesHelper for the info, and both the success and the error callbacks end in showTabs.
 * Otherwise the tabs are built at once, from the response kept across recreation or with nothing
 * loaded.
 */
package com.ixnonix.dmca.contact_us;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.ViewPagerAdapter;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.contact_us.contact_us_details.ContactUSDetailsFragment;
import com.ixnonix.dmca.contact_us.contact_us_location.FragmentLocations;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Two tabs, contact details and locations. Both read the ContactUsViewModel once when they are
 * created, so the tabs are built only after the contact us info has loaded (or failed, or there
 * is no connection: the tabs then show their error).
 */
public class ContactUsActivity extends BaseActivity {

    private static final String CONTACT_US_TAG = "contact_us_tag";

    private Toolbar toolbar;
    private TabLayout tabLayoutContactUs;
    private ViewPager viewPagerContactUs;
    private FrameLayout frmProgressBarHolder;
    private ContactUsViewModel contactUsViewModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ContactUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initViews();
        setToolbar(toolbar, getString(R.string.contact_us), true, false);
        contactUsViewModel = ViewModelProviders.of(this).get(ContactUsViewModel.class);
        // After a rotation the ViewModel still holds the earlier response, so no second request is
        // made. A null response with no connection also goes straight to the tabs.
        if (contactUsViewModel.getContactUsResponse() == null && new ConnectionDetector(this).isConnectingToInternet())
            loadContactUs();
        else
            showTabs();
    }

    private void loadContactUs() {
        frmProgressBarHolder.setVisibility(View.VISIBLE);
        // The response is stored before showTabs because each tab reads the ViewModel only when it
        // is created. On error nothing is stored, and the tabs see null.
        ServicesHelper.getInstance().getContactUsInfo(this, response -> {
            contactUsViewModel.setContactUsResponse(response);
            showTabs();
        }, error -> showTabs());
    }

    private void showTabs() {
        frmProgressBarHolder.setVisibility(View.GONE);
        // The order matters: tab 0 is labelled as details and tab 1 as locations below.
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(ContactUSDetailsFragment.newInstance(), FragmentLocations.newInstance()));
        viewPagerContactUs.setAdapter(new ViewPagerAdapter(this, getSupportFragmentManager(), fragments));
        // setupWithViewPager creates the tabs from the adapter, so their texts can only be set
        // afterwards. getTabAt(0) and getTabAt(1) rely on the adapter holding exactly these two
        // pages.
        tabLayoutContactUs.setupWithViewPager(viewPagerContactUs);
        tabLayoutContactUs.getTabAt(0).setText(R.string.contact_details);
        tabLayoutContactUs.getTabAt(1).setText(R.string.contact_locations);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any request on the shared queue that carries CONTACT_US_TAG.
        ServicesQueue.getInstance(this).getRequestQueue().cancelAll(CONTACT_US_TAG);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayoutContactUs = findViewById(R.id.tabLayoutContactUs);
        viewPagerContactUs = findViewById(R.id.viewPagerContactUs);
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void logScreenName() {

    }
}
