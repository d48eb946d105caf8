/*
 * Shows a screen with a toolbar and two pager pages from SafetyFirstSectionsAdapter, linked to a
 * TabLayout whose tabs show icons instead of text. onCreate sets the layout and runs initViews to
 * set up the toolbar with an up arrow. It then attaches the adapter to an RtlViewPager and passes
 * the pager to initTabLayout, which links the tabs and gives each one an inflated ImageView. A
 * selection listener shares those two views as fields and swaps their drawables, so each tab's
 * icon changes with the selection.
 */
package com.ixnonix.dmca.Views.Acivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.Adapters.SafetyFirstSectionsAdapter;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class SafetyFirstActivity extends BaseActivity {

    /**
     * Starting icons by tab position: index 0 for the first tab, index 1 for the second; the
     * selection listener also puts these back on the tab that is not selected.
     */
    private final int[] imageResId = {
            R.drawable.confirm,
            R.drawable.cancel_un
    };

    /**
     * Kept as fields so the anonymous selection listener can change both icons, whichever tab was
     * tapped.
     */
    ImageView doTabIcon;
    ImageView doNotDoTabIcon;

    /**
     * Left empty, so this screen logs no analytics screen name.
     */
    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_first);


        initViews();
        SafetyFirstSectionsAdapter sectionsPagerAdapter = new SafetyFirstSectionsAdapter(getSupportFragmentManager());


        RtlViewPager mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(sectionsPagerAdapter);


        // Must run after setAdapter, because the tabs are built from the adapter's pages.
        initTabLayout(mViewPager);

    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.safety_first);
    }

    @Override
    protected void setListeners() {

    }

    private void initTabLayout(RtlViewPager mViewPager) {
        TabLayout tabLayout = findViewById(R.id.tabs);

        // Creates one tab per adapter page; the getTabAt calls below depend on this having run
        // first.
        tabLayout.setupWithViewPager(mViewPager);


        // Inflated with a null parent, so the view is only placed when setCustomView puts it into
        // its tab.
        doTabIcon = (ImageView) LayoutInflater.from(this).inflate(R.layout.tab_image, null);
        doNotDoTabIcon = (ImageView) LayoutInflater.from(this).inflate(R.layout.tab_image, null);

        doTabIcon.setPadding(getResources().getDimensionPixelSize(R.dimen.tab_padding)
                , getResources().getDimensionPixelSize(R.dimen.tab_padding)
                , getResources().getDimensionPixelSize(R.dimen.tab_padding)
                , getResources().getDimensionPixelSize(R.dimen.tab_padding)
        );

        // Needs the adapter to supply at least two pages; otherwise getTabAt returns null here or
        // for tab 1 below.
        tabLayout.getTabAt(0).setCustomView(doTabIcon);
        doTabIcon.setImageResource(imageResId[0]);
        doTabIcon.setContentDescription(getString(R.string.safety_do));

        doNotDoTabIcon.setPadding(getResources().getDimensionPixelSize(R.dimen.tab_padding)
                , getResources().getDimensionPixelSize(R.dimen.tab_padding)
                , getResources().getDimensionPixelSize(R.dimen.tab_padding)
                , getResources().getDimensionPixelSize(R.dimen.tab_padding)
        );

        tabLayout.getTabAt(1).setCustomView(doNotDoTabIcon);
        doNotDoTabIcon.setImageResource(imageResId[1]);
        doNotDoTabIcon.setContentDescription(getString(R.string.safety_do_not_do));


        // The listener is added after the tabs already exist, so the starting selection does not
        // reach it, and the first icons are the ones set above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // For example, tapping the second tab (position 1) turns its icon to cancel, and
                // the first tab's icon ends as confirm_in.
                if (tab.getPosition() == 0) {
                    doTabIcon.setImageResource(R.drawable.confirm);
                    doNotDoTabIcon.setImageResource(imageResId[1]);
                } else if (tab.getPosition() == 1) {
                    doNotDoTabIcon.setImageResource(R.drawable.cancel);
                    doTabIcon.setImageResource(imageResId[0]);
                    doTabIcon.setImageResource(R.drawable.confirm_in);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
