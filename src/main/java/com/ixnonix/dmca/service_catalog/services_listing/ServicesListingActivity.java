/*
 * Hosts the service listing for one ServiceCategory, which callers pass through startActivity as
 * the parcelable extra category_item. onCreate inflates the layout, reads that extra, shows its
 * department name as the toolbar subtitle and then hands the category to the listing fragment.
 */
package com.ixnonix.dmca.service_catalog.services_listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ServicesListingActivity extends BaseActivity {
    private Toolbar toolbar;

    private void loadFragment(ServiceCategory category) {
        // A fragment already registered under this tag, as after the activity is recreated, is
        // reused with its own arguments, so the category given here is then not applied.
        ServicesListingFragment fragment = (ServicesListingFragment) getSupportFragmentManager().findFragmentByTag("service_category_listing");
        if (fragment == null)
            fragment = ServicesListingFragment.newInstance(category);

        replaceFragment(fragment, R.id.frameContainerCategoryServiceListing, "service_category_listing", false);
    }

    public static void startActivity(Context context, ServiceCategory categoryItem) {
        Intent intent = new Intent(context, ServicesListingActivity.class);
        intent.putExtra("category_item", categoryItem);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_services_listing);

        initViews();
        setListeners();

        String subTitle = "";
        ServiceCategory category = null;
        if (getIntent() != null) {
            // The category stays null when the extra is missing; the empty subtitle and the null
            // category are then passed on unchanged.
            category = getIntent().getParcelableExtra("category_item");
            if(category != null && !TextUtils.isEmpty(category.getDepartmentName())) {
                subTitle = category.getDepartmentName();
            }
        }
        setToolbar(toolbar, subTitle, true, false);
        loadFragment(category);
    }

    @Override
    protected void setListeners() {

    }

}
