/*
 * Shows one kind of license or permit as swipeable pages with dot indicators, or a message when
 * there is nothing to show. The kind comes from the fragment_type argument set by newInstance;
 * onActivityCreated hands it to a PresenterLicenseListing together with a LicensesViewModel taken
 * from the parent fragment, then observes the presenter's LiveData. Each change runs onDataLoaded,
 * which picks onSuccess or onFailure. onSuccess builds the pages through updateUI the first time
 * and only re-attaches the existing adapter afterwards.
 */
package com.ixnonix.dmca.license_veiwer.LicensesListing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.DataModels.dto.Reponses.LicensesResponse;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.ViewPagerAdapter;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.license_veiwer.documents.LicensesViewModel;
import com.ixnonix.dmca.license_veiwer.license_item.FragmentLicenseItem;
import com.ixnonix.dmca.Helpers.Helpers;

import java.util.ArrayList;

public class FragmentLicensesListing extends BaseFragment implements ViewLicenseListing {

    private Context mContext;
    private ViewPager mViewPagerLicenses;
    private PresenterLicenseListing mPresenterLicenseListing;
    private ViewPagerAdapter mViewPagerAdapter;
    private TabLayout tabDots;
    private TextView txtErrorMessage;
    private RelativeLayout progressLicenseListing;


    public FragmentLicensesListing() {
        //empty constructor to satisfy the fragment instantiation requirement
    }

    /**
     * The type string is read back in onActivityCreated; the presenter recognizes craft_license,
     * crew_license and permits.
     */
    public static FragmentLicensesListing newInstance(String fragType) {
        FragmentLicensesListing fragment = new FragmentLicensesListing();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", fragType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vw = inflater.inflate(R.layout.fragment_license_container, null);
        initializeViews(vw);
        setListeners();
        return vw;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The pager and dots are always shown opposite to the error text, so passing false with an
     * empty message clears a previous error.
     */
    private void showError(boolean showError, String errorMessage) {
        mViewPagerLicenses.setVisibility(showError ? View.GONE : View.VISIBLE);
        tabDots.setVisibility(showError ? View.GONE : View.VISIBLE);
        txtErrorMessage.setText(errorMessage);
        txtErrorMessage.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    protected void initializeViews(View view) {
        mViewPagerLicenses = view.findViewById(R.id.viewPagerLicenses);
        progressLicenseListing = view.findViewById(R.id.progressLicenseListing);
        tabDots = view.findViewById(R.id.tabDots);
        txtErrorMessage = view.findViewById(R.id.txtErrorMessage);
    }

    protected void setListeners() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        String fragType = null;
        if (getArguments() != null) {
            fragType = getArguments().getString("fragment_type");
        }
        // Scoping the view model to the parent fragment means this fragment must be nested in one,
        // and sibling listings with the same parent read the same LicensesViewModel.
        mPresenterLicenseListing = new PresenterLicenseListing(mContext, this, ViewModelProviders.of(getParentFragment()).get(LicensesViewModel.class), fragType);
        setObservers();
    }


    @Override
    public void setObservers() {
        // onChanged ignores its argument; onDataLoaded rereads the current value through the
        // presenter each time.
        mPresenterLicenseListing.getListLicenseResponse().observe(this, new Observer<LicensesResponse>() {
            @Override
            public void onChanged(@Nullable LicensesResponse licensesResponse) {
                onDataLoaded();
            }
        });
    }


    @Override
    public void showProgress(boolean mShowProgress) {
    }

    @Override
    public void onDataLoaded() {
        // A response counts as usable when it exists and either reports success or carries status
        // 10. A usable response with a null or empty list gives the type-specific empty message,
        // and anything else gives the generic error.
        progressLicenseListing.setVisibility(View.GONE);
        if (mPresenterLicenseListing.getListLicenseResponse().getValue() != null &&
                (mPresenterLicenseListing.getListLicenseResponse().getValue().isSuccess() ||
                        (mPresenterLicenseListing.getListLicenseResponse().getValue().getStatus() == 10))) {
            if (mPresenterLicenseListing.getListLicenseResponse().getValue().getListLicense() != null && mPresenterLicenseListing
                    .getListLicenseResponse().getValue().getListLicense().size() > 0) {
                onSuccess();
                return;
            } else {
                // empty list: the message depends on the license type
                if ("permits".equals(mPresenterLicenseListing.getLicenseType())) {
                    onFailure(getString(R.string.no_permits_available));
                } else {
                    onFailure(getString(R.string.no_licenses_available));
                }
            }
        } else {
            onFailure(getString(R.string.someThingWentWrong));
        }
    }

    @Override
    public void onFailure(String msg) {
        showError(true, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSuccess() {
        // mViewPagerAdapter outlives the views, so after onCreateView has run again the new
        // ViewPager has no adapter and the kept one is attached instead of building new pages.
        if (mViewPagerAdapter == null) {
            updateUI(mPresenterLicenseListing.getListLicenseResponse().getValue());
        } else {
            if (mViewPagerLicenses.getAdapter() == null) {
                mViewPagerLicenses.setAdapter(mViewPagerAdapter);
            }
            tabDots.setupWithViewPager(mViewPagerLicenses, true);
        }
        showError(false, "");
    }

    @Override
    public void updateUI(LicensesResponse licensesResponse) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Status 10 both passes the check in onDataLoaded and hides the images on every page.
        boolean shouldHideImage = mPresenterLicenseListing.shouldHideImage(licensesResponse);
        if (licensesResponse != null) {
            // One FragmentLicenseItem per license, in list order; the adapter uses the child
            // fragment manager because these pages live inside this fragment.
            for (int i = 0; i < licensesResponse.getListLicense().size(); i++) {
                fragments.add(FragmentLicenseItem.newInstance(licensesResponse.getListLicense().get(i), shouldHideImage));
            }
            mViewPagerAdapter = new ViewPagerAdapter(mContext, getChildFragmentManager(), fragments);
            mViewPagerLicenses.setAdapter(mViewPagerAdapter);
            tabDots.setupWithViewPager(mViewPagerLicenses, true);
            // In Arabic the dots are kept left to right and the pager jumps to the tab count,
            // which ViewPager clamps to the last page; with 3 licenses, setCurrentItem(3) lands on
            // index 2.
            if (LocaleHelper.getLanguage(mContext) == Helpers.AR) {
                tabDots.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                mViewPagerLicenses.setCurrentItem(tabDots.getTabCount());
            }
        }

    }
}
