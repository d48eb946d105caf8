/*
 * Shows the services of one category with search, sorting and filtering, acting as the view for
 * ServicesListingPresenter. onCreateView inflates the layout, caches the views and wires the
 * search, filter and sort listeners. onActivityCreated then builds the presenter from the
 * activity, a ViewModel scoped to this fragment and the category argument, and asks it to load
 * data. User actions go to the presenter, which drives the screen back through the
 * ServicesListingView callbacks such as updateUI, showProgress and updateSortingView, while filter
 * choices round-trip through ServiceFilterActivity.
 */
package com.ixnonix.dmca.service_catalog.services_listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.service_catalog.service_details.ServiceDetailsActivity;
import com.ixnonix.dmca.service_catalog.service_filter.ServiceFilterActivity;

import java.util.ArrayList;

public class ServicesListingFragment extends BaseFragment implements ServicesListingView, ServiceListingAdapter.ICategoryServiceListInteraction {
    /**
     * Tags results coming back from ServiceFilterActivity so onActivityResult can pick them out.
     */
    private static final int FILTER_REQUEST_CODE = 20;
    private RecyclerView rvCategoryServiceListing;
    private RelativeLayout rlSortingContainer;
    private FrameLayout frmProgressBarHolder;
    private EditText edtSearch;
    private TextView btnRelevance, btnAtoZ, txtError, txtSortBy;
    private ImageView imgFilter;
    private ServiceListingAdapter adapter;
    private ServicesListingPresenter presenter;
    /**
     * Set in onActivityCreated and used by the later callbacks and by onDestroy to reach the
     * shared request queue.
     */
    private Context context;

    public static ServicesListingFragment newInstance(ServiceCategory serviceCategory) {
        Bundle args = new Bundle();
        ServicesListingFragment fragment = new ServicesListingFragment();
        // Stored under the same category_item key that onActivityCreated reads back; a null
        // category is stored as null.
        args.putParcelable("category_item", serviceCategory);
        fragment.setArguments(args);
        return fragment;
    }

    protected void initializeViews(View view) {
        rvCategoryServiceListing = view.findViewById(R.id.rvCategoryServiceListing);
        rlSortingContainer = view.findViewById(R.id.rlSortingContainer);
        frmProgressBarHolder = view.findViewById(R.id.frmProgressBarHolder);
        edtSearch = view.findViewById(R.id.edtSearch);
        btnRelevance = view.findViewById(R.id.btnRelevance);
        btnAtoZ = view.findViewById(R.id.btnAtoZ);
        imgFilter = view.findViewById(R.id.imgFilter);
        txtError = view.findViewById(R.id.txtError);
        txtSortBy = view.findViewById(R.id.sortBy);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Runs after onCreateView, so the views the presenter updates already exist when loadData
        // starts.
        presenter = new ServicesListingPresenter(
                getActivity()
                , this
                , ViewModelProviders.of(this).get(ServicesListingViewModel.class)
                , getArguments() != null ? (ServiceCategory) getArguments().getParcelable("category_item") : null);
        presenter.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked: any returned intent applies the filter, and a missing
        // extra arrives as -1.
        if(requestCode==FILTER_REQUEST_CODE){
            if(data!=null && presenter!=null){
                presenter.applyFilter(
                        data.getIntExtra("online_status", -1)
                        , data.getIntExtra("user_types", -1));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_service_listing, container, false);
        initializeViews(rootView);
        setListeners();
        setContentDescription();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged category_services in the shared queue when this
        // fragment is destroyed.
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("category_services");
    }
    // ==============================================================
    // Service Listing View Methods
    // ==============================================================
    @Override
    public void onFilterClicked() {
        // Passes the presenter's current online status and user types to the filter screen, whose
        // answer comes back under FILTER_REQUEST_CODE.
        Intent intent = ServiceFilterActivity.createIntent(
                context
                , presenter.getOnlineStatus()
                , presenter.getUserTypes());
        startActivityForResult(intent, FILTER_REQUEST_CODE);
    }

    @Override
    public boolean onSearchActionClicked(int actionId) {
        // Only the search action starts a search and returns true to consume it; any other action
        // returns false and is left to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Stores the typed text on the presenter first, then starts the search.
            presenter.setSearchKeyword(edtSearch.getText().toString());
            presenter.search();
            Utilities.hideKeyboard(context);
            return true;
        }
        return false;
    }

    @Override
    public void onServiceItemClicked(ServiceCategoryItem item) {
        // Requires the presenter's category to be non-null, since its department name is read here
        // for the details screen.
        ServiceDetailsActivity.startActivity(
                context
                , item.getServiceId()
                , presenter.getServiceCategory().getDepartmentName());
    }

    @Override
    public void setContentDescription() {
        txtSortBy.setContentDescription(getString(R.string.sort_by_hint));
        btnRelevance.setContentDescription(getString(R.string.relevance_sort));
        btnAtoZ.setContentDescription(getString(R.string.a_to_z_sort));
    }

    protected void setListeners() {
        edtSearch.setOnEditorActionListener(onSearchButtonClicked);
        imgFilter.setOnClickListener(onFilterClicked);
        btnRelevance.setOnClickListener(onRelevanceCLicked);
        btnAtoZ.setOnClickListener(onAtoZCLicked);
    }

    @Override
    public void setSelectedButton(TextView button, int selectedTextColor, int selectedBackground) {
        button.setTextColor(ContextCompat.getColor(context, selectedTextColor));
        button.setBackground(ContextCompat.getDrawable(context, selectedBackground));
    }

    @Override
    public void showErrorMessage(String message) {
        rvCategoryServiceListing.setVisibility(View.GONE);
        txtError.setText(message);
        txtError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(boolean show) {
        frmProgressBarHolder.setVisibility(show ? View.VISIBLE : View.GONE);
        // Every call also hides the error text, so showing or hiding progress clears an earlier
        // error.
        txtError.setVisibility(View.GONE);
    }

    @Override
    public void showSortingView(boolean visible) {
        // Only the Relevance button is shown or hidden; the A to Z button and the sorting
        // container are left as they are.
        btnRelevance.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateSortingView(boolean isRelevanceSelected) {
        // The chosen button gets white text on the filled blue box and the other gets light blue
        // text on the outlined box; for true, Relevance is filled and A to Z outlined.
        setSelectedButton(
                isRelevanceSelected ? btnRelevance : btnAtoZ
                , R.color.white
                , R.drawable.bg_blue_box_curved_corner);
        setSelectedButton(
                isRelevanceSelected ? btnAtoZ : btnRelevance
                , R.color.primaryLightBlueColor
                , R.drawable.bg_curved_blue_stroke_transparent);
    }

    @Override
    public void updateUI(ArrayList<ServiceCategoryItem> listServiceItems, boolean showSortingLayout) {
        // An empty list hides the list and shows no_data_available instead; otherwise
        // showSortingLayout is forwarded as the relevance-selected flag, so true highlights
        // Relevance.
        if (!listServiceItems.isEmpty()) {
            rvCategoryServiceListing.setVisibility(View.VISIBLE);
            txtError.setVisibility(View.GONE);
            // Highlight the selected sorting button
            updateSortingView(showSortingLayout);
            // Create the adapter once, afterwards only refresh it
            if (adapter == null) {
                // The adapter keeps this first list instance and the image Uri resolved now, so
                // later updates show only if the presenter changes that same list before
                // notifyDataSetChanged.
                adapter = new ServiceListingAdapter(context, listServiceItems, this, presenter.resolveImageUri());
                rvCategoryServiceListing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                rvCategoryServiceListing.setAdapter(adapter);
            } else
                adapter.notifyDataSetChanged();
        } else
            showErrorMessage(context.getString(R.string.no_data_available));
    }


    /**
     * Listener fields are initialised when the fragment object is created, so they exist before
     * setListeners runs in onCreateView.
     */
    private View.OnClickListener onRelevanceCLicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relevance passes true and the A to Z button below passes false to the same
            // presenter.sort.
            presenter.sort(true);
        }
    };

    private View.OnClickListener onAtoZCLicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.sort(false);
        }
    };

    private TextView.OnEditorActionListener onSearchButtonClicked = new EditText.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return onSearchActionClicked(actionId);
        }
    };

    private View.OnClickListener onFilterClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onFilterClicked();
        }
    };
}
