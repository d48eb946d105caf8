/*
 * Shows a static About Us screen with a back-enabled toolbar and logs the screen name to analytics
 * each time the screen resumes.
 */
package com.ixnonix.dmca.Views.Acivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class AboutUSActivity extends BaseActivity {

    /**
     * Launches this screen from the given context; the intent carries no extras.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,AboutUSActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.about_us);

    }

    @Override
    protected void logScreenName() {
        FireBaseAnalyticsHelper.logScreenName(this,"aboutus","aboutus");

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // initViews runs only after setContentView, since it looks up the toolbar in the inflated
        // layout.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logging in onResume rather than onCreate records every return to the screen, not just
        // its creation.
        logScreenName();
    }
}
