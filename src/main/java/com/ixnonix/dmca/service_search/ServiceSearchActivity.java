/*
 * Hosts the service search screen. onCreate inflates the listing layout, binds the toolbar and
 * places a ServiceSearchListFragment in the container, passing it the logo list carried under the
 * "service_catalog_logo" extra. Callers open the screen through the static startActivity, which
 * writes that same extra, so the key must match in both places.
 */
package com.ixnonix.dmca.service_search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

import java.util.ArrayList;

public class ServiceSearchActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_services_listing);
        initViews();
        setListeners();
        setToolbar();
        // The extra is read only when the intent carries extras; otherwise the fragment receives a
        // null list.
        loadFragment(getIntent().getExtras() != null ? getIntent().getParcelableArrayListExtra("service_catalog_logo") : null);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void logScreenName() {

    }


    private void loadFragment(ArrayList<ServiceCategoryItemLogo> serviceTypes) {
        String fragTag = "service_search";
        // Looking up the tag first reuses a fragment the manager already holds, such as one
        // restored after recreation, instead of building a second one.
        ServiceSearchListFragment fragment = (ServiceSearchListFragment) getSupportFragmentManager().findFragmentByTag(fragTag);
        if (fragment == null) {
            fragment =  ServiceSearchListFragment.newInstance(serviceTypes);
        }
        replaceFragment(fragment, R.id.frameContainerCategoryServiceListing, fragTag, false);
    }

    private void setToolbar() {
        setToolbar(toolbar, getString(R.string.home_title), true, false);
    }

    public static void startActivity(Context context, ArrayList<ServiceCategoryItemLogo> serviceCatalogLogo){
        Intent intent = new Intent(context, ServiceSearchActivity.class);
        // This key is the one onCreate reads back for the fragment.
        intent.putParcelableArrayListExtra("service_catalog_logo", serviceCatalogLogo);
        context.startActivity(intent);
    }
}
