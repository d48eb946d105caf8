/*
 * Backs a two-page pager: page 0 is news and page 1 is feedback, each with a tab title. getItem
 * builds a new fragment, and FragmentPagerAdapter calls it only when it holds no fragment for that
 * position.
 */
package com.ixnonix.dmca.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixnonix.dmca.Views.Fragments.NewsFragment;
import com.ixnonix.dmca.feedback.FeedbackFragment;

public class NewsAndFeedBackAdapter extends FragmentPagerAdapter {

    /**
     * Has to match the positions handled in getItem and getPageTitle.
     */
    private static final int PAGER_COUNT = 2;
    public Fragment[] fragments;
    private FragmentManager fragmentManager;

    public NewsAndFeedBackAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;

    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

    @Override
    public Fragment getItem(int pos) {
        if (pos == 0)
            return NewsFragment.newInstance();
        if (pos == 1)
            return FeedbackFragment.newInstance(1);
        // Not reached while getCount returns 2.
        return null;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0)
                return "News";
        if(position == 1 )
            return "FeedBack";
        return super.getPageTitle(position);
    }
}
