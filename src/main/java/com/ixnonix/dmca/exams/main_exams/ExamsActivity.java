/*
 * Hosts the exams screen: it inflates the layout, sets up the toolbar, then puts the exams
 * fragment into its container, reusing a fragment already registered under the "exams_fragment"
 * tag when one exists.
 */
package com.ixnonix.dmca.exams.main_exams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ExamsActivity extends BaseActivity {
    private Toolbar toolbarExams;

    /**
     * Static launcher, so callers need only a Context to open this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ExamsActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        toolbarExams = findViewById(R.id.toolbarExams);
    }

    @Override
    protected void logScreenName() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById finds nothing without it,
        // and setToolbar needs the toolbarExams that initViews assigns.
        setContentView(R.layout.activity_exams);

        initViews();
        setListeners();

        setToolbar(toolbarExams, getString(R.string.smart_marine_exams), true, false);
        loadFragment();
    }

    private void loadFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ExamsFragment examsFragment = (ExamsFragment) fragmentManager
                .findFragmentByTag("exams_fragment");
        if (examsFragment == null)
            examsFragment = ExamsFragment.newInstance();
        replaceFragment(examsFragment, R.id.frameExamsContainer);
    }

    @Override
    protected void setListeners() {

    }
}
