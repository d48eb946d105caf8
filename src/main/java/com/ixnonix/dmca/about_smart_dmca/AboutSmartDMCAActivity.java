/*
 * Hosts the About screen. onCreate inflates the layout, looks up the toolbar and attaches the
 * fragment that shows the app version and support links. It then titles the toolbar with an up
 * button.
 */
package com.ixnonix.dmca.about_smart_dmca;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

/**
 * An Activity for the About SmartDMCA Screen
 * Uses {@link AboutSmartDMCAFragment} to display the version.
 *
 */

public class AboutSmartDMCAActivity extends BaseActivity {

    private Toolbar toolbarAboutSmartDMCA;

    /**
     * Load the About SmartDMCA Fragment to the Container
     */
    private void loadFragment() {

        // Looks for a fragment already attached under this tag, such as one the fragment manager
        // restored after recreation, so a new instance is made only when none exists.
        AboutSmartDMCAFragment aboutSmartDMCAFragment = (AboutSmartDMCAFragment) getSupportFragmentManager()
                .findFragmentByTag("about_smart_dmca");

        if (aboutSmartDMCAFragment == null) {
            aboutSmartDMCAFragment = AboutSmartDMCAFragment.createInstance();
        }

        // Uses the same tag as the lookup above so that a restored fragment is found and reused on
        // the next pass.
        replaceFragment(aboutSmartDMCAFragment,
                R.id.frameAboutSmartDMCAContainer,
                "about_smart_dmca", false);
    }

    /**
     * Static entry point, so callers need only a Context to open this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutSmartDMCAActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

            toolbarAboutSmartDMCA = findViewById(R.id.toolbarAboutSmartDMCA);


    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_smart_dmca);

        initViews();
        setListeners();
        loadFragment();
        // Runs after initViews because it needs the toolbar field that initViews assigns.
        setToolbar(toolbarAboutSmartDMCA, getString(R.string.about_smart_title), true, false);


    }


    @Override
    protected void setListeners() {

    }
}
