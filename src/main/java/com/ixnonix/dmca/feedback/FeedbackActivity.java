/*
 * Feedback screen with a toolbar and an Up arrow that hosts feedback fragments in one container.
 * On first creation it shows the previous-feedback fragment and stores that title.
 * dispatchTouchEvent hides the soft keyboard when a tap ends outside the focused EditText. The
 * screen name is logged on every resume.
 */
package com.ixnonix.dmca.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    /**
     * Mode codes passed to FeedbackFragment.newInstance to choose which feedback fragment is
     * built.
     */
    public static final int SUBMIT_FEED_BACK=1;
    public static final int PREVIOUS_FEED_BACK=2;
    private String currentToolBarTitle=null;
    public static boolean isShouldLoadGetFeedBack=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding another would load it twice.
        if (savedInstanceState == null) {
            /* Initially load the data to the first selected category */
            setToolBarTitleString(R.string.previousFeedback);
            loadFragment(FeedbackFragment.newInstance(PREVIOUS_FEED_BACK), R.string.previousFeedback);
        }
    }

    /**
     * Replaces whatever fragment the container holds, then sets the activity title from the same
     * string resource.
     */
    private void loadFragment(Fragment fragment, int titleSuffixResourceId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frmFragmentsContainer, fragment);
        fragmentTransaction.commit();

        setTitle(titleSuffixResourceId);
    }
    private void setToolBarTitleString(int titleSuffixResourceId) {
        currentToolBarTitle = getString(titleSuffixResourceId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is read before dispatch to learn whether an EditText held it. It is read again
        // afterwards because the touch may have moved focus.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            v = getCurrentFocus();
            int scrcoords[] = new int[2];
            if (null != v) {
                v.getLocationOnScreen(scrcoords);
                // Turns screen coordinates into the view's parent coordinates so they can be
                // checked against left, right, top and bottom. Example: a view at screen x 100
                // with left 20 and a tap at raw x 90 gives x = 10, which is below 20, so the tap
                // is outside.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];

                // Only the finger lift counts, so a drag that starts inside the field and ends
                // outside it still hides the keyboard on release.
                if (ev.getAction() == MotionEvent.ACTION_UP && (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        }
        // The result of normal dispatch is returned whether or not the keyboard was hidden, so the
        // touch still reaches the views.
        return ret;
    }
    @Override
    protected void logScreenName() {
        FireBaseAnalyticsHelper.logScreenName(this, "feedbak", "feedbak");
    }
    @Override
    protected void onResume() {
        super.onResume();
        logScreenName();
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above makes the support action bar available here, which
        // is what enables the Up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setListeners() {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar Up arrow acts the same as the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
