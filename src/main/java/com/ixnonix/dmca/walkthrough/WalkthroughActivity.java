/*
 * Hosts the walkthrough: a pager of item fragments with dot tabs and Next, Skip and Done buttons.
 * WalkthroughPresenter drives it. onCreate binds the views and listeners, builds the presenter and
 * asks it to load, and the presenter calls back updateUI to fill the pager. Page changes and Next
 * clicks go to the presenter, which answers through swipeToItem and notifyEndOfPager.
 */
package com.ixnonix.dmca.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.DataModels.WalkthroughItem;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.ViewPagerAdapter;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.walkthrough.item.WalkthroughItemFragment;
import com.ixnonix.dmca.Helpers.Helpers;

import java.util.ArrayList;

public class WalkthroughActivity extends BaseActivity implements WalkthroughView {

    private ViewPager vpHelp;

    private TabLayout tlHelpDots;

    private TextView txtNext, txtSkip, txtDone;

    private ViewPagerAdapter viewPagerAdapter;

    private WalkthroughPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, WalkthroughActivity.class);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WalkthroughActivity.class));
    }

    @Override
    protected void logScreenName() {
    }

    @Override
    protected void initViews() {
        vpHelp = findViewById(R.id.vpHelp);
        tlHelpDots = findViewById(R.id.tabHelpDots);
        txtSkip = findViewById(R.id.txtSkip);
        txtNext = findViewById(R.id.txtNext);
        txtDone = findViewById(R.id.txtDone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);

        // Views must be bound before listeners are attached. The presenter must exist before
        // loadData runs, because setting the pager's item can fire onPageSelected, which calls the
        // presenter.
        initViews();
        setListeners();

        // The view model belongs to this activity and survives a configuration change, so loadData
        // can reuse its list instead of rebuilding it.
        presenter = new WalkthroughPresenter(this, this,
                ViewModelProviders.of(this).get(WalkthroughViewModel.class));

        presenter.loadData();
    }

    @Override
    protected void setListeners() {
        txtNext.setOnClickListener(txtNextClickListener);
        txtSkip.setOnClickListener(txtSkipClickListener);
        // Done shares Skip's listener, so both end the screen the same way.
        txtDone.setOnClickListener(txtSkipClickListener);
        vpHelp.addOnPageChangeListener(vpHelpPageChangeListener);
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void updateUI(ArrayList<WalkthroughItem> listHints) {
        // Makes one fragment per item, in list order; setupWithViewPager then creates one dot per
        // adapter page.
        ArrayList<Fragment> listFragments = new ArrayList<>();
        for (int i = 0; i < listHints.size(); i++) {
            listFragments.add(WalkthroughItemFragment.newInstance(listHints.get(i)));
        }

        viewPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager(), listFragments);
        vpHelp.setAdapter(viewPagerAdapter);
        tlHelpDots.setupWithViewPager(vpHelp, true);

        // 1025: Arabic language code
        if (LocaleHelper.getLanguage(this) == Helpers.AR) {
            // Keeps the dots left to right and opens on the last page. ViewPager clamps an index
            // equal to the page count to the last index, so with 4 items this selects position 3.
            tlHelpDots.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            vpHelp.setCurrentItem(tlHelpDots.getTabCount());
        }
    }

    @Override
    public void swipeToItem(int itemPosition) {
        vpHelp.setCurrentItem(itemPosition);
    }

    @Override
    public void notifyEndOfPager(boolean lastPage) {
        // Only one of Next and Done shows at a time: on the last page Next is GONE, taking no
        // space, and Done appears.
        txtNext.setVisibility(lastPage ? View.GONE : View.VISIBLE);
        txtDone.setVisibility(lastPage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissScreen() {
        // Skip and Done both report RESULT_OK, so a caller waiting for a result cannot tell them
        // apart.
        setResult(RESULT_OK);
        finish();
    }

    private View.OnClickListener txtNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.goToNextItem(vpHelp.getCurrentItem());
        }
    };

    private View.OnClickListener txtSkipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissScreen();
        }
    };

    private ViewPager.OnPageChangeListener vpHelpPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Fires on manual swipes as well as programmatic moves, so the Next/Done swap also
            // follows swiping.
            presenter.updateEndOfPagerState(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
