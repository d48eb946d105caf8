/*
 * Supplies the four home tabs to a ViewPager: a home page, a document list, and two web pages for
 * workspace and happiness built from the base URL. Each fragment that is created or restored is
 * kept in the fragments array by position, so the activity can reach it. The workspace fragment is
 * also held in its own field. It is reported to HomeActivity through onWebViewFragmentStarted
 * whenever a new instance takes slot 2.
 */
package com.ixnonix.dmca.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Fragments.WebViewFragment;
import com.ixnonix.dmca.license_veiwer.documents.FragmentMyDocuments;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private static final int TABS_COUNT = 4;
    private final HomeActivity context;
    /**
     * Indexed by page position 0 to 3; a slot stays null until that page is first created or
     * restored.
     */
    public Fragment[] fragments;
    public WebViewFragment workSpaceWebViewFragment;


    public HomePagerAdapter(FragmentManager fm, HomeActivity context) {
        super(fm);
        this.context = context;
        fragments = new Fragment[TABS_COUNT];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tabs carry no titles; null is returned for every position.
        return null;
    }

    @Override
    public int getCount() {
        return TABS_COUNT;
    }


    /**
     * Returns null until page 3 has been instantiated. The cast relies on slot 3 holding a WebViewFragment.
     */
    public WebViewFragment getHappinessFragment() {
        return (WebViewFragment) fragments[3];
    }

    public WebViewFragment getWorkSpaceFragment() {
        // Like getHappinessFragment, this returns null until page 2 has been instantiated, and the
        // cast relies on slot 2 holding a WebViewFragment.
        return (WebViewFragment) fragments[2];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class can hand back a fragment that the FragmentManager restored instead of
        // calling getItem, so the array is refreshed from the fragment actually attached.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        // The identity check skips the callback when getItem has already reported this same
        // instance, so the activity is told once per new workspace fragment.
        if (position == 2 && fragment != workSpaceWebViewFragment) {
            workSpaceWebViewFragment = (WebViewFragment) fragment;
            context.onWebViewFragmentStarted(workSpaceWebViewFragment);
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (fragments[0] == null) {
                this.fragments[0] = HomeFragment.newInstance();
            }
            return fragments[0];
        } else if (position == 1) {
            if (fragments[1] == null) {
                this.fragments[1] = FragmentMyDocuments.newInstance();
            }
            return fragments[1];
        } else if (position == 2) { // work space
            // Reusing the cached field keeps the same workspace web view fragment across repeated
            // getItem calls, while the activity is notified each time.
            if (workSpaceWebViewFragment == null) {
                workSpaceWebViewFragment = WebViewFragment.newInstance(2,
                        Helpers.Get_Base_url(context) + "workspace",
                        context.getString(R.string.dmca_service),
                        0, false, true,
                        "workspace");
            }
            this.fragments[2] = workSpaceWebViewFragment;
            context.onWebViewFragmentStarted(workSpaceWebViewFragment);
            return fragments[2];
        } else {
            if (fragments[3] == null) {
                this.fragments[3] = WebViewFragment.newInstance(3,
                        Helpers.Get_Base_url(context) + "happiness",
                        context.getString(R.string.dmca_service),
                        0, false, true,
                        "happinessmeter");
            }
            return fragments[3];
        }
    }
}
