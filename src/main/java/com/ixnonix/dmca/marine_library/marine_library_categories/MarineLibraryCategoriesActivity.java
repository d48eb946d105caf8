/*
 * Hosts the marine library categories fragment in a container and sets up the toolbar with the
 * library title; the fragment handles all loading and navigation.
 */
package com.ixnonix.dmca.marine_library.marine_library_categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class MarineLibraryCategoriesActivity extends BaseActivity {

    private Toolbar toolbar;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MarineLibraryCategoriesActivity.class));
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbarMarineLibrary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marine_library_main);
        initViews();
        loadFragment();
        // The toolbar is configured with the view bound in initViews, so initViews must run before
        // this call.
        setToolbar(toolbar, getString(R.string.marine_library), true, false);

    }

    private void loadFragment() {
        String TAG = "marine_library_main";
        // The fragment is looked up by tag first, so the instance the fragment manager restores
        // after recreation is reused; a new instance is made only when none is attached under this
        // tag.
        MarineLibraryCategoriesFragment fragment = (MarineLibraryCategoriesFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG);
        if (fragment != null) {
            replaceFragment(fragment, R.id.frameMarineLibraryContainer, TAG, false);
        } else {
            replaceFragment(MarineLibraryCategoriesFragment.newInstance(), R.id.frameMarineLibraryContainer, TAG, false);
        }
    }

    @Override
    protected void setListeners() {

    }
}
