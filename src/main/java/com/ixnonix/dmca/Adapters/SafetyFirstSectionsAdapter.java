package com.ixnonix.dmca.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixnonix.dmca.Views.Fragments.SafetyFirstFragment;

/**
 * Two fixed pages: the "do" list at position 0 and the "do not" list at position 1. The tabs
 * show icons, so there are no page titles.
 */
public class SafetyFirstSectionsAdapter extends FragmentPagerAdapter {

    private static final int PAGER_COUNT = 2;

    public SafetyFirstSectionsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return SafetyFirstFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }
}
