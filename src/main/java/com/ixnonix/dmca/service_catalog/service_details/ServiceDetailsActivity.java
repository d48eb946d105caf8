/*
 * Opens the screen for one catalog service. A static helper packs the service id and title into
 * the launch intent, and onCreate reads them back, sets up the toolbar and places a
 * ServiceDetailsFragment in the container, reusing one already held under the same tag.
 */
package com.ixnonix.dmca.service_catalog.service_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ServiceDetailsActivity extends BaseActivity {
    private Toolbar toolbar;

    /**
     * The extra keys "service_item" and "title" must match the ones onCreate reads. A null or
     * empty serviceItem later yields a fragment built without arguments.
     */
    public static void startActivity(Context context, String serviceItem, String title) {
        Intent intent = new Intent(context, ServiceDetailsActivity.class);
        intent.putExtra("service_item", serviceItem);
        intent.putExtra("title", title);
        context.startActivity(intent);

    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        // Must run before setToolbar, because it assigns the toolbar field that call receives.
        initViews();

        String title = "";
        String serviceItem = null;
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so title can end up null
            // despite the empty-string default.
            title = getIntent().getStringExtra("title");
            serviceItem = getIntent().getStringExtra("service_item");
        }
        setToolbar(toolbar, title, true, true);
        loadFragment(serviceItem, title);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbarServiceDetails);
    }

    @Override
    protected void setListeners() {

    }

    private void loadFragment(String serviceItem, String title) {
        if (serviceItem != null && !TextUtils.isEmpty(serviceItem)) {
            // After a recreation the fragment manager may already hold the fragment under this
            // tag. Reusing it keeps that instance rather than building a new one with fresh
            // arguments.
            ServiceDetailsFragment serviceDetailsFragment = (ServiceDetailsFragment) getSupportFragmentManager().findFragmentByTag("service_category_details");
            if (serviceDetailsFragment == null) {
                serviceDetailsFragment = ServiceDetailsFragment.newInstance(serviceItem, title);
            }
            replaceFragment(serviceDetailsFragment, R.id.frameContainerCategoryServiceDetails, "service_category_details", false);
        } else {
            ServiceDetailsFragment serviceDetailsFragment = ServiceDetailsFragment.newInstance();
            replaceFragment(serviceDetailsFragment, R.id.frameContainerCategoryServiceDetails, "service_category_details", false);
        }
    }
}
