/*
 * Hosts the documents screen: three license-type tabs above a child container that shows a
 * FragmentLicensesListing for the chosen type, plus a login prompt and an error label. The
 * presenter is built in onActivityCreated with a LicensesViewModel scoped to this fragment, and it
 * drives the screen through the progress, login and error view methods. A tab click records the
 * selection on the presenter, restyles the three tabs and swaps the listing for that type into the
 * container by tag. On each resume the presenter re-checks the logged-in user, and on destroy
 * pending network requests tagged "license_tag" are cancelled.
 */
package com.ixnonix.dmca.license_veiwer.documents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.BackToHomeFragment;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.license_veiwer.LicensesListing.FragmentLicensesListing;
import com.ixnonix.dmca.login.LoginActivity;

public class FragmentMyDocuments extends BaseFragment implements ViewMyDocuments, OnFragmentSelected {

    private PresenterMyDocuments mPresenterMyDocuments;
    private RelativeLayout mProgressBar;
    private TextView btnCraftLicense, btnCrewLicense, btnPermits, txtLogin, txtLoginMessage, txtErrorMessage, txtCancel;
    private BackToHomeFragment backToHomeFragment;
    /**
     * Set in onActivityCreated and used by the login listener and the tab styling helpers, so
     * those run only after the fragment's activity exists.
     */
    private Context context;
    private LinearLayout rlLogin, lnrBtnTypes;
    private FrameLayout frameLayoutContainer;

    public static FragmentMyDocuments newInstance() {
        return new FragmentMyDocuments();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        // Scoping the view model to this fragment keeps stored responses and the selected type
        // across configuration changes while the fragment lives.
        LicensesViewModel viewModel = ViewModelProviders.of(this).get(LicensesViewModel.class);
        mPresenterMyDocuments = new PresenterMyDocuments(context, this, viewModel);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The guard skips the login check if the presenter has not been built yet.
        if (mPresenterMyDocuments != null)
            mPresenterMyDocuments.checkLoggedInUser();
        logScreenName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only requests queued with the exact tag "license_tag" are cancelled; differently tagged
        // requests keep running.
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("license_tag");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent leaves the root's layout parameters unresolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_my_documents, null);
        initializeViews(view);
        setListeners();
        return view;
    }

    protected void initializeViews(View view) {
        btnCraftLicense = view.findViewById(R.id.btnCraftLicense);
        btnCrewLicense = view.findViewById(R.id.btnCrewLicense);
        btnPermits = view.findViewById(R.id.btnPermits);
        rlLogin = view.findViewById(R.id.lnrLogin);
        lnrBtnTypes = view.findViewById(R.id.btnLicenseType);
        mProgressBar = view.findViewById(R.id.progressBarLicense);
        txtLogin = view.findViewById(R.id.tv_login);
        txtCancel = view.findViewById(R.id.tv_cancel);
        frameLayoutContainer = view.findViewById(R.id.containerLicense);
        txtErrorMessage = view.findViewById(R.id.txtErrorMessage);
        txtLoginMessage = view.findViewById(R.id.txtLoginMessage);
        txtLoginMessage.setText(getString(R.string.txt_login_view_license));
    }

    protected void setListeners() {
        btnCraftLicense.setOnClickListener(btnCraftLicenseClickListener);
        btnCrewLicense.setOnClickListener(btnCrewLicenseClickListener);
        btnPermits.setOnClickListener(btnPermitsClickListener);
        txtLogin.setOnClickListener(loginClickListener);
        txtCancel.setOnClickListener(cancelClickListener);

    }

    @Override
    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginView(boolean shouldLogin) {
        rlLogin.setVisibility(shouldLogin ? View.VISIBLE : View.GONE);
        lnrBtnTypes.setVisibility(shouldLogin ? View.GONE : View.VISIBLE);
        frameLayoutContainer.setVisibility(shouldLogin ? View.GONE : View.VISIBLE);
        txtErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        txtErrorMessage.setText(errorMessage);
        frameLayoutContainer.setVisibility(View.GONE);
        txtErrorMessage.setVisibility(View.VISIBLE);


    }
    /**
     * Unlike the tab listeners, these entry points do not store the selection on the presenter;
     * they only restyle the tabs and show the listing.
     */
    @Override
    public void showCraftsView() {
        btnLicenseClicked("craft_license", "craft_license_fragment");

    }
    @Override
    public void showCrewView() {
        btnLicenseClicked("crew_license", "crew_license_fragment");
    }

    @Override
    public void showPermitsView() {
        btnLicenseClicked("permits", "permits_fragment");

    }

    @Override
    public void btnLicenseClicked(String licenseType, String fragmentTag) {
        btnLicenseTypeClicked(licenseType);
        displayLicenseFragment(fragmentTag, licenseType);

    }

    @Override
    public void btnLicenseTypeClicked(String licenseType) {
        // A key that matches none of the three cases leaves every tab's style unchanged.
        switch (licenseType) {
            case "craft_license":
                btnLicenseSelected(btnCraftLicense);
                btnLicenseUnSelected(btnCrewLicense);
                btnLicenseUnSelected(btnPermits);
                break;
            case "crew_license":
                btnLicenseUnSelected(btnCraftLicense);
                btnLicenseSelected(btnCrewLicense);
                btnLicenseUnSelected(btnPermits);
                break;
            case "permits":
                btnLicenseUnSelected(btnCraftLicense);
                btnLicenseUnSelected(btnCrewLicense);
                btnLicenseSelected(btnPermits);
                break;
        }

    }

    @Override
    public void checkLoggedInDevice() {
        if (mPresenterMyDocuments != null)
            mPresenterMyDocuments.checkLoggedInUser();
    }

    /**
     * Opens the login screen; when the user returns, onResume runs the logged-in check again.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginActivity.startActivity(context);
        }
    };
    /**
     * Does nothing unless the host activity implements BackToHomeFragment, as checked in onAttach.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (backToHomeFragment != null) {
                backToHomeFragment.back();
            }
        }
    };
    /**
     * Each tab listener stores its type on the presenter first, then restyles the tabs and shows
     * the matching listing.
     */
    private View.OnClickListener btnCraftLicenseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenterMyDocuments.setSelectedLicense("craft_license");
            btnLicenseClicked("craft_license", "craft_license_fragment");
        }
    };
    private View.OnClickListener btnCrewLicenseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenterMyDocuments.setSelectedLicense("crew_license");
            btnLicenseClicked("crew_license", "crew_license_fragment");
        }
    };

    private View.OnClickListener btnPermitsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenterMyDocuments.setSelectedLicense("permits");
            btnLicenseClicked("permits", "permits_fragment");
        }
    };


    /**
     * Unselected tabs get a transparent outlined background with primary-colored text.
     */
    private void btnLicenseUnSelected(TextView btnLicense) {
        btnLicense.setBackgroundResource(R.drawable.bg_transparent_curved_blue);
        btnLicense.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * The selected tab gets a filled blue background with white text.
     */
    private void btnLicenseSelected(TextView btnLicense) {
        btnLicense.setBackgroundResource(R.drawable.bg_blue_curved);
        btnLicense.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public void displayLicenseFragment(String licenseFragmentTag, String licenseType) {
        mPresenterMyDocuments.setLicenseType(licenseType);
        FragmentLicensesListing licenseFragment = (FragmentLicensesListing) getChildFragmentManager().findFragmentByTag(licenseFragmentTag);
        if (licenseFragment == null) {
            replaceChildFragment(FragmentLicensesListing.newInstance(licenseType), R.id.containerLicense, licenseFragmentTag);
        } else {
            replaceChildFragment(licenseFragment, R.id.containerLicense, licenseFragmentTag);
        }

    }

    private void logScreenName() {
        FireBaseAnalyticsHelper.logScreenName(getActivity(), "licenses", "licenses");
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        try {
            // A host that does not implement BackToHomeFragment throws ClassCastException here; it
            // is caught and the field stays null, which turns the cancel button into a no-op.
            backToHomeFragment = (BackToHomeFragment) mContext;
        } catch (Exception e) {
            backToHomeFragment = null;
            e.printStackTrace();
        }

    }

}
