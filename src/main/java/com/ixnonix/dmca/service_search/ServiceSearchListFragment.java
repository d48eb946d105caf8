/*
 * Acts as the view for ServiceSearchListPresenter. onCreateView finds the widgets and wires the
 * listeners; onActivityCreated then builds the presenter from the view model and the logo list in
 * the arguments and asks it to load items. The presenter calls back through the
 * ServiceSearchListView methods to show progress, errors, sort state and results, and each result
 * set gets a new adapter. Search submissions, sort taps and filter results are passed to the
 * presenter, with the filter screen answering through onActivityResult under request code 50.
 */
package com.ixnonix.dmca.service_search;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.ServiceCategoryItemLogo;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.service_catalog.service_details.ServiceDetailsActivity;
import com.ixnonix.dmca.service_catalog.service_filter.ServiceFilterActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ServiceSearchListFragment extends BaseFragment implements ServiceSearchListView,
        ServiceSearchListAdapter.ICategoryServiceListInteraction {

    private ServiceSearchListPresenter presenter;
    private RecyclerView rvCategoryServiceListing;
    private ServiceSearchListAdapter adapter;
    /**
     * Collects the subscriptions handed in through addDisposable; onStop empties it.
     */
    private CompositeDisposable mCompositeDisposables = new CompositeDisposable();
    private FrameLayout frmProgressBarHolder;
    private EditText edtSearch;
    private TextView btnRelevance, btnAtoZ;
    private ImageView imgFilter;
    private Context context;
    private TextView txtError;
    private TextView txtSortBy;
    /**
     * The relevance button passes true to presenter.sort and the A to Z button passes false. Both
     * rely on the presenter, which exists only once onActivityCreated has run.
     */
    private View.OnClickListener onRelevanceCLicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.sort(true);

        }
    };
    private View.OnClickListener onAtoZCLicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.sort(false);
        }
    };
    private TextView.OnEditorActionListener onSearchButtonClicked = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return onSearchActionClicked(actionId);
        }
    };

    private View.OnClickListener onFilterClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onFilterClicked();
        }
    };

    /**
     * Stores the list under the same key that onActivityCreated reads back; a null list is stored
     * as it is.
     */
    public static ServiceSearchListFragment newInstance(ArrayList<ServiceCategoryItemLogo> serviceTypes) {
        Bundle args = new Bundle();
        ServiceSearchListFragment fragment = new ServiceSearchListFragment();
        args.putParcelableArrayList("service_catalog_logo", serviceTypes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean addDisposable(Disposable d) {
        return mCompositeDisposables.add(d);
    }

    @Override
    public void initRecyclerView(ArrayList storyQuestions) {
        // A new adapter is built for each result set instead of updating the old one, so the
        // previous adapter and its list are replaced.
        adapter = new ServiceSearchListAdapter(context, storyQuestions, this);
        rvCategoryServiceListing.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false));
        rvCategoryServiceListing.setAdapter(adapter);
    }

    protected void initializeViews(View view) {
        rvCategoryServiceListing = view.findViewById(R.id.rvCategoryServiceListing);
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
        // The activity serves as the context for the adapter, the keyboard helper and any launched
        // screens, so callbacks that use context depend on this line having run.
        context = getActivity();
        ArrayList<ServiceCategoryItemLogo> serviceTypes = null;
        if (getArguments() != null)
            serviceTypes = getArguments().getParcelableArrayList("service_catalog_logo");
        presenter = new ServiceSearchListPresenter(context,
                this,
                ViewModelProviders.of(this).get(ServiceSearchListViewModel.class),serviceTypes);
        presenter.loadServiceItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 50 is the request code used in onFilterClicked. Results without data are ignored, and a
        // missing extra arrives as -1.
        if (requestCode == 50 && data != null) {
           if (presenter != null)
               presenter.applyFilter(data.getIntExtra("online_status", -1), data.getIntExtra("user_types", -1));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_service_listing, container, false);
        initializeViews(view);
        setListeners();
        setContentDescription();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged "category_services" on the shared queue when the
        // fragment is destroyed.
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("category_services");
    }



    @Override
    public void onFilterClicked() {
        // The presenter's current online status and user types go to the filter screen, whose
        // reply returns under code 50.
        startActivityForResult(ServiceFilterActivity.createIntent(context,presenter.getOnlineStatus(),presenter.getUserTypes()),50);
    }


    @Override
    public boolean onSearchActionClicked(int actionId) {
        // Only the keyboard's search action starts a search; returning false for other actions
        // leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyword is stored on the presenter before search runs, so the search uses the
            // text as it is at submission.
            presenter.setSearchKeyword(edtSearch.getText().toString());
            presenter.search();
            Utilities.hideKeyboard(context);
            return true;
        }
        return false;
    }

    @Override
    public void onServiceItemClicked(ServiceCategoryItem category) {
        ServiceDetailsActivity.startActivity(context, category.getServiceId(), category.getServiceCategoryName());
    }

    @Override
    public void onStop() {
        // clear disposes the held subscriptions but leaves the container usable, so subscriptions
        // added after a restart are still tracked.
        mCompositeDisposables.clear();
        super.onStop();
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
    public void setSelectedButton(TextView button, int textColor, int backgroundColor) {
        button.setTextColor(ContextCompat.getColor(context, textColor));
        button.setBackground(ContextCompat.getDrawable(context, backgroundColor));
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // The list is hidden so that the error text takes its place; updateUI makes the list
        // visible again.
        rvCategoryServiceListing.setVisibility(View.GONE);
        txtError.setText(errorMessage);
        txtError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(boolean show) {
        // Any change to progress also hides earlier error text.
        frmProgressBarHolder.setVisibility(show ? View.VISIBLE : View.GONE);
        txtError.setVisibility(View.GONE);
    }

    @Override
    public void showSortingView(boolean show) {
        // Only the relevance button is toggled; the A to Z button keeps its visibility.
        btnRelevance.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    @Override
    public void updateSortingView(boolean isRelevant) {
        // The chosen button gets white text on a filled blue box and the other gets light blue
        // text on an outlined box. For example, isRelevant false fills btnAtoZ and outlines
        // btnRelevance.
        setSelectedButton((isRelevant) ? btnRelevance : btnAtoZ,
                R.color.white, R.drawable.bg_blue_box_curved_corner);

        setSelectedButton((isRelevant) ? btnAtoZ : btnRelevance,
                R.color.primaryLightBlueColor, R.drawable.bg_curved_blue_stroke_transparent);
    }

    @Override
    public void updateUI(ArrayList servicesItems, boolean relevantOrder) {
        // An empty result changes nothing here, so the current list and any error text stay as
        // they were.
        if (!servicesItems.isEmpty()) {
            rvCategoryServiceListing.setVisibility(View.VISIBLE);
            txtError.setVisibility(View.GONE);
            updateSortingView(relevantOrder);
            initRecyclerView(servicesItems);
        }
    }

}
