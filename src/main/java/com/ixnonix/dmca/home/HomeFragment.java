/*
 * Drives the home screen: it inflates the layout, looks up its views, and hands user actions to a
 * HomePresenter. The presenter calls back through the HomeView methods to fill three grids
 * (enquiry and payment, service categories, more services), toggle progress, switch the login and
 * logout controls and show the user's picture and name. A LoginPresenter is built alongside it,
 * and in this class it is used only in onResume, to repeat the login call after a profile edit.
 * Views are bound in onCreateView, but both presenters are created only in onActivityCreated, so
 * any callback that reaches a presenter relies on that order. Scrolling the page decides which
 * section title is highlighted, and the highlight fades that section's grid background through a
 * TransitionDrawable.
 */
package com.ixnonix.dmca.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.DataModels.HomeItem;
import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Acivities.DMCASafetyActivity;
import com.ixnonix.dmca.Views.Acivities.NewsAndFeedBackActivity;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;
import com.ixnonix.dmca.common.LogoutView;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.exams.main_exams.ExamsActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.login.LoginPresenter;
import com.ixnonix.dmca.login.LoginView;
import com.ixnonix.dmca.login.LoginViewModel;
import com.ixnonix.dmca.marine_library.marine_library_categories.MarineLibraryCategoriesActivity;
import com.ixnonix.dmca.service_catalog.services_listing.ServicesListingActivity;
import com.ixnonix.dmca.service_search.ServiceSearchActivity;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements HomeView, LoginView, LogoutView,
        HomeItemsAdapter.HomeItemInteraction, HomeServiceCategoryAdapter.HomeServiceCategoryInteraction {


    public interface EnableAndDisableToolBarMenu {
        void enableDisable(boolean enableDisable);
    }

    /**
     * Reused buffer for getLocationInWindow in scrollToSection, so no array is allocated per
     * scroll; index 1 holds the y coordinate in window pixels.
     */
    private int[] viewLocation = new int[2];
    private NestedScrollView nsvHome;
    private LinearLayout lnrServiceContainer;
    private FrameLayout progressBar;
    private RecyclerView rvEnquiryPayment;
    private RecyclerView rvServiceCategory;
    private RecyclerView rvMoreServices;
    private TextView txtTitleEnquiry;
    private TextView txtTitleServiceCategory;
    private TextView txtTitleMore;
    private TextView txtLogin;
    private TextView txtLogout;
    /**
     * Error text that showServiceError puts in place of the service-category grid; its selected
     * state follows whichever section is selected or unselected.
     */
    private TextView ServiceCategoryError;
    private ImageView imgProfile;
    private TextView txtUserName;
    private HomePresenter homePresenter;
    private LoginPresenter loginPresenter;
    /**
     * Assigned in onActivityCreated, so it is null for anything that runs before that point.
     */
    private Context context;
    /**
     * Section containers whose positions decide, in handleScrollingBehaviour, which section is
     * highlighted.
     */
    private LinearLayout lnrEnquiry, lnrServiceCategory, lnrMore;

    /**
     * Header above the scroll content; its height is the offset used when scrollToSection brings a
     * title into view.
     */
    private RelativeLayout rlHomeInfo;
    /**
     * Its background must be a TransitionDrawable; it fades in when the last section is selected
     * and resets when that section is unselected.
     */
    private FrameLayout frameLayoutSpaceContainer;

    /**
     * Called from onCreateView before setListeners, which needs these fields non-null. Nested
     * scrolling is turned off on the three grids so that only the outer NestedScrollView scrolls
     * and its listener sees all movement.
     */
    protected void initializeViews(View root) {
        imgProfile = root.findViewById(R.id.imgProfile);
        txtUserName = root.findViewById(R.id.txtUserName);
        txtLogout = root.findViewById(R.id.txtLogout);
        txtLogin = root.findViewById(R.id.txtLogin);
        nsvHome = root.findViewById(R.id.nsvHome);
        lnrServiceContainer = root.findViewById(R.id.lnrServiceContainer);
        progressBar = root.findViewById(R.id.progressHome);
        rvEnquiryPayment = root.findViewById(R.id.rvEnquiryPayment);
        rvServiceCategory = root.findViewById(R.id.rvServiceCategory);
        rvMoreServices = root.findViewById(R.id.rvMore);
        txtTitleEnquiry = root.findViewById(R.id.txtTitleEnquiry);
        txtTitleServiceCategory = root.findViewById(R.id.txtTitleServiceCategory);
        txtTitleMore = root.findViewById(R.id.txtTitleMore);
        ServiceCategoryError = root.findViewById(R.id.txtServiceCategoryError);
        rvEnquiryPayment.setNestedScrollingEnabled(false);
        rvServiceCategory.setNestedScrollingEnabled(false);
        rvMoreServices.setNestedScrollingEnabled(false);
        rlHomeInfo = root.findViewById(R.id.rlHomeInfo);
        frameLayoutSpaceContainer = root.findViewById(R.id.frameLayoutSpaceContainer);
        lnrEnquiry = root.findViewById(R.id.lnrEnquiry);
        lnrServiceCategory = root.findViewById(R.id.lnrServiceCategory);
        lnrMore = root.findViewById(R.id.lnrMore);
    }

    @Override
    public void loadUserDataIntoViews(UserDataModel currentUserData) {
        // A null user leaves the current picture and name untouched.
        if (currentUserData == null)
            return;
        // The profile picture is stored as Base64 text; decodeByteArray returns null for bytes
        // that are not an image, and the image view then shows nothing.
        byte[] blob = Base64.decode(currentUserData.getUserImageBase64String(), Base64.DEFAULT);
        Bitmap b = BitmapFactory.decodeByteArray(blob, 0, blob.length);
        imgProfile.setImageBitmap(b);
        txtUserName.setVisibility(View.VISIBLE);
        // Users signed in through UAE Pass are shown by full name, all others by user name.
        txtUserName.setText(currentUserData.isLoginWithUAEPass() ? currentUserData.getFullName() : currentUserData.getUserName());
        // The presenter keeps this type; navigateToEditProfile later reads it back to build the
        // edit URL.
        homePresenter.setUserType(currentUserData.getType());
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void getDataFromViews() {

    }

    @Override
    public void showContainerView() {
        lnrServiceContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void startRegistrationTypeActivity() {

    }

    @Override
    public void startRegistrationTypesActivityForResult(String senario, int requestCode) {

    }

    @Override
    public void navigateToLoginActivity() {
        startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void navigateToRegistrationActivity() {

    }

    @Override
    public void navigateToForgotUserNameIndividual() {

    }

    @Override
    public void navigateToForgotUserNameCorporate() {

    }

    @Override
    public void navigateToEditProfile() {
        // Opens the edit-profile page only when a current user is stored; the URL depends on the
        // user type that loadUserDataIntoViews gave the presenter.
        if (Helpers.getCurrentUser(context) != null) {
            ExamsWebViewActivity.startActivity(context,
                    Helpers.Get_Edit_url(context, Long.valueOf(homePresenter.getUserType())), getString(R.string.edit_profile));
        }
    }

    @Override
    public void showErrorOnField(String message, TextInputLayout layout) {

    }

    @Override
    public void displayValidationError(String message, int resID) {

    }

    @Override
    public void disableError(int resID) {

    }

    @Override
    public void enableDisableViews(boolean enableDisable) {

    }

    @Override
    public void showUAEPassAlertMessage(String message) {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showServiceError(String serviceCategoryError) {
        // Hides the category grid so the error text takes its place in the section.
        ServiceCategoryError.setText(serviceCategoryError);
        ServiceCategoryError.setVisibility(View.VISIBLE);
        rvServiceCategory.setVisibility(View.GONE);
    }

    @Override
    public void showLoginButton() {
        txtLogin.setVisibility(View.VISIBLE);
        txtLogout.setVisibility(View.GONE);
    }

    @Override
    public void showLogoutButton() {
        txtLogin.setVisibility(View.GONE);
        txtLogout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogOutDialog() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose. Only the
        // positive button changes state, through the presenter; cancel just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.logoutfromapp)
                .setCancelable(false)
                .setPositiveButton(R.string.tologout, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        homePresenter.showLoggedOutState();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.tocancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showProgress(boolean isServiceCategoryList) {

    }

    @Override
    public void startWebView(String strWebTitle, String strWebUrl) {
        ExamsWebViewActivity.startActivity(context, strWebUrl, strWebTitle);
    }

    @Override
    public void navigateToServiceListingActivity(ServiceCategory s) {
        ServicesListingActivity.startActivity(context, s);
    }

    @Override
    public void updateEnquiryView(ArrayList<HomeItem> enquiryAndPayment) {
        // Each update builds a new adapter and a new grid manager; the column count comes from the
        // presenter.
        HomeItemsAdapter adapter = new HomeItemsAdapter(context, enquiryAndPayment, this);
        rvEnquiryPayment.setLayoutManager(new GridLayoutManager(context, homePresenter.getRvItemNum()));
        rvEnquiryPayment.setAdapter(adapter);
    }

    @Override
    public void updateMoreServicesView(ArrayList<HomeItem> enquiryAndPayment) {
        HomeItemsAdapter adapter = new HomeItemsAdapter(context, enquiryAndPayment, this);
        rvMoreServices.setLayoutManager(new GridLayoutManager(context, homePresenter.getRvItemNum()));
        rvMoreServices.setAdapter(adapter);

    }

    @Override
    public void updateServiceCategoryView(ArrayList<ServiceCategory> services) {
        HomeServiceCategoryAdapter adapter = new HomeServiceCategoryAdapter(context, services, this);
        rvServiceCategory.setLayoutManager(new GridLayoutManager(context, homePresenter.getRvItemNum()));
        rvServiceCategory.setAdapter(adapter);
    }


    @Override
    public void startServiceSearchActivity(ArrayList<ServiceCategoryItemLogo> data) {
        ServiceSearchActivity.startActivity(context, data);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        // Both presenters are created here rather than in onCreate because they need the context
        // and this fragment as their view; each view model is scoped to this fragment.
        homePresenter = new HomePresenter(context, this, this, ViewModelProviders.of(this).get(HomeViewModel.class));
        // The login presenter is seeded with the user name saved in shared preferences, or an
        // empty string when none is saved.
        loginPresenter = new LoginPresenter(context, this,
                getActivity().getApplication(),
                ViewModelProviders.of(this).get(LoginViewModel.class),
                SharedPreferenceHelper.getString(context, "username", ""));
        // initData runs before refreshUserView; the presenter decides what each of them loads.
        homePresenter.initData();
        homePresenter.refreshUserView();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and listeners are set up here, but the listener bodies call homePresenter, which
        // exists only after onActivityCreated.
        View root = inflater.inflate(R.layout.home_fragment, container, false);
        initializeViews(root);
        setListeners();
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the fragment is destroyed before onActivityCreated ran;
        // otherwise its pending service requests are cancelled.
        if (homePresenter != null)
            homePresenter.cancelServiceRequests();
    }

    /**
     * Shared by the login and logout texts; the presenter decides which of the two actions
     * applies.
     */
    private View.OnClickListener onLogoutClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            homePresenter.onLoginLogoutClicked();
        }
    };
    private View.OnClickListener onImgProfileClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            homePresenter.openEditProfile();
        }
    };

    /**
     * Every scroll change re-evaluates which section is highlighted.
     */
    private NestedScrollView.OnScrollChangeListener onNSVHomeScrollChanged = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            handleScrollingBehaviour();
        }
    };


    protected void setListeners() {
        txtLogout.setOnClickListener(onLogoutClicked);
        txtLogin.setOnClickListener(onLogoutClicked);
        imgProfile.setOnClickListener(onImgProfileClicked);
        nsvHome.setOnScrollChangeListener(onNSVHomeScrollChanged);
    }

    @Override
    public void initFlurry() {

    }


    @Override
    public void onDubaiMaritimeClusterClicked() {
        ExamsWebViewActivity.startActivity(context, "http://www.portal-one.example/", getString(R.string.dubai_maritime_virtual_cluster));
    }

    @Override
    public void onNewsFeedClicked() {
        NewsAndFeedBackActivity.startActivity(context);
    }

    @Override
    public void onSafetyClicked() {
        DMCASafetyActivity.startActivity(context);
    }

    @Override
    public void onMarineLibraryClicked() {
        MarineLibraryCategoriesActivity.startActivity(context);
    }

    @Override
    public void onSeaDubaiClicked() {
        ExamsWebViewActivity.startActivity(context, "http://portal-two.example/", getString(R.string.seaDubai));
    }

    @Override
    public void onSmartMarineExamsClicked() {
        ExamsActivity.startActivity(context);
    }

    @Override
    public void onWeatherClicked() {
        ExamsWebViewActivity.startActivity(context, Helpers.Get_Weather_url(context), getString(R.string.weather_title));
    }

    @Override
    public void onServiceCategoryClicked(ServiceCategory serviceCategory) {
        homePresenter.openServiceCategory(serviceCategory);
    }

    @Override
    public void onHomeItemClicked(HomeItem homeItem) {
        homePresenter.onHomeItemClicked(homeItem);
    }

    @Override
    public void onSearchClicked() {
        homePresenter.onSearchClicked();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Expects the hosting menu to contain the search item; findItem returns null when it is
        // absent.
        MenuItem item = menu.findItem(R.id.search);
        item.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search)
            onSearchClicked();
        // The selection still goes to the superclass, so the return value reflects its default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    // Section types: 0 = enquiry and payment, 1 = service categories, 2 = more services
    @Override
    public void handleScrollingBehaviour() {
        // A section matches when part of it is visible and scrollY lies between its top minus
        // paddingLarge and its bottom. The checks run in order, so a later section overrides an
        // earlier one where the ranges overlap. For example, with paddingLarge 20, enquiry
        // spanning 0..400 and categories spanning 380..900, scrollY 390 matches both and the
        // result is 1.
        final Rect scrollBounds = new Rect();

        // getHitRect fills scrollBounds, but each getLocalVisibleRect call below overwrites it;
        // only their boolean results are used.
        nsvHome.getHitRect(scrollBounds);
        int layoutHeight = (int) context.getResources().getDimension(R.dimen.paddingLarge);
        // If it stays -1, no section matched and the current highlight is kept.
        int selectedType = -1;
        if (lnrEnquiry.getLocalVisibleRect(scrollBounds) && nsvHome.getScrollY() >= lnrEnquiry.getTop() - layoutHeight
                && nsvHome.getScrollY() <= lnrEnquiry.getBottom()) {
            selectedType = 0;
        }
        if (lnrServiceCategory.getLocalVisibleRect(scrollBounds) && nsvHome.getScrollY() >= lnrServiceCategory.getTop() - layoutHeight
                && nsvHome.getScrollY() <= lnrServiceCategory.getBottom()) {
            selectedType = 1;
        }
        if (lnrMore.getLocalVisibleRect(scrollBounds) && nsvHome.getScrollY() >= lnrMore.getTop() - layoutHeight
                && nsvHome.getScrollY() <= lnrMore.getBottom()) {
            selectedType = 2;
        }
        TextView[] titles = {txtTitleEnquiry, txtTitleServiceCategory, txtTitleMore};
        // Skips the work when the matched title is already selected, so the fade does not restart
        // on every scroll event. It passes false because scrolling from here would fire the scroll
        // listener again.
        if (selectedType >= 0 && !titles[selectedType].isSelected()) {
            setSelectedByType(selectedType, false);
            // Every other section is unselected, leaving exactly one highlighted.
            for (int type = 0; type < titles.length; type++) {
                if (type != selectedType)
                    setUnSelectedByType(type);
            }
        }
    }


    @Override
    public void setSelectedByType(int serviceType, boolean shouldLocateView) {
        // Types outside 0 to 2 change nothing.
        if (serviceType == 0) {
            selectServiceViews(txtTitleEnquiry, rvEnquiryPayment, shouldLocateView);
        } else if (serviceType == 1) {
            selectServiceViews(txtTitleServiceCategory, rvServiceCategory, shouldLocateView);
        }
        if (serviceType == 2) {
            selectServiceViews(txtTitleMore, rvMoreServices, shouldLocateView);

        }
    }

    @Override
    public void selectServiceViews(TextView txtTitle, RecyclerView rvService, boolean shouldLocateView) {
        homePresenter.getSelectedPadding();
        txtTitle.setSelected(true);
        rvService.setSelected(true);
        // The shared error text follows the selection of every section, not only the category
        // section.
        ServiceCategoryError.setSelected(true);
        // Each grid background must be a TransitionDrawable or this cast throws; the fade to the
        // second layer lasts 1000 ms.
        TransitionDrawable background = (TransitionDrawable) rvService.getBackground();
        background.startTransition(1000);
        // Selecting the last section also fades the background of frameLayoutSpaceContainer.
        if (txtTitle.getId() == R.id.txtTitleMore)
            StartSpaceTransitionBackgroundColor();

        // Only callers that pass true scroll the title into view.
        if (shouldLocateView)
            scrollToSection(txtTitle);
    }


    @Override
    public void StartSpaceTransitionBackgroundColor() {
        TransitionDrawable transition = (TransitionDrawable) frameLayoutSpaceContainer.getBackground();
        transition.startTransition(1000);
    }

    @Override
    public void endSpaceTransitionBackgroundColor() {
        TransitionDrawable transition = (TransitionDrawable) frameLayoutSpaceContainer.getBackground();
        transition.resetTransition();
    }


    @Override
    public void setUnSelectedByType(int serviceType) {
        if (serviceType == 0) {
            unSelectServiceViews(txtTitleEnquiry, rvEnquiryPayment);
        } else if (serviceType == 1) {
            unSelectServiceViews(txtTitleServiceCategory, rvServiceCategory);
        }
        if (serviceType == 2) {
            unSelectServiceViews(txtTitleMore, rvMoreServices);
        }
    }

    @Override
    public void unSelectServiceViews(TextView txtTitle, RecyclerView rvService) {
        txtTitle.setSelected(false);
        rvService.setSelected(false);
        ServiceCategoryError.setSelected(false);
        TransitionDrawable background = (TransitionDrawable) rvService.getBackground();
        // resetTransition jumps straight back to the first layer, with no reverse fade.
        background.resetTransition();
        if (txtTitle.getId() == R.id.txtTitleMore)
            endSpaceTransitionBackgroundColor();
    }

    @Override
    public void setServiceContainerPadding() {
        // Posted so that the jump to the top runs after the container has been laid out.
        lnrServiceContainer.post(new Runnable() {
            @Override
            public void run() {
                nsvHome.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void scrollToSection(TextView txtTitle) {
        // viewLocation[1] is the title's y position in the window. headerHeight is the header
        // height minus the current scroll, plus the homeScrollValue margin, which turns the
        // on-screen position back into a scroll offset. Example: header 300, scrollY 100 and
        // margin 50 give 250, so a title at window y 700 scrolls to 450.
        txtTitle.getLocationInWindow(viewLocation);

        float headerHeight = rlHomeInfo.getHeight() - nsvHome.getScrollY() + getResources().getDimension(R.dimen.homeScrollValue);
        int scrollValue = (int) (viewLocation[1] - headerHeight);
        nsvHome.scrollTo(0, scrollValue);
    }


    @Override
    public void onRegisterBtnClicked() {

    }

    @Override
    public void onLoginClicked() {

    }

    @Override
    public void onUserMailFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onUserPassFocusChanged(boolean hasFocus) {

    }


    @Override
    public void setUserDefaultData() {
        // Placeholder icon and hidden name, used when no user data is shown.
        imgProfile.setImageResource(R.drawable.person_ic);
        txtUserName.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user views unless the presenter reports a pending profile edit and the
        // user is still logged in. In that case the login call is repeated with the presenter's
        // login JSON instead.
        if (loginPresenter == null || !homePresenter.isEditProfile() || !LoginHelper.isLoggedIn(getActivity()))
            homePresenter.refreshUserView();
        else
            loginPresenter.callLoginService(homePresenter.getLoginJSON());
    }
}
