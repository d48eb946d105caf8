/*
 * Displays three category cards (guides, safety, others) whose titles come from
 * MarineLibraryCategoriesPresenter, and forwards card taps to it. onCreateView inflates and binds
 * the views and attaches the listeners. onActivityCreated then builds the presenter with a
 * fragment-scoped ViewModel and starts loading, so titles arrive through updateUI or an error
 * arrives through showMessage. A tap goes to the presenter, which either opens the items screen
 * through startMarineLibraryListingActivity or reports an error.
 */
package com.ixnonix.dmca.marine_library.marine_library_categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.DataModels.MarineLibraryCategory;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.marine_library.marine_library_items.MarineLibraryItemsActivity;

public class MarineLibraryCategoriesFragment extends BaseFragment implements MarineLibraryCategoriesView {

    private CardView cvGuides, cvSafety, cvOthers;
    private MarineLibraryCategoriesPresenter presenter;
    private TextView txtMarineGuidesTitle, txtMarineSafetyTitle, txtMarineOthersTitle, txtMarineLibraryError;
    private LinearLayout lnrMarineLibraryContainer;
    /**
     * Captured in onActivityCreated and reused later to start the items activity.
     */
    private Context context;

    public static MarineLibraryCategoriesFragment newInstance() {
        return new MarineLibraryCategoriesFragment();
    }

    protected void initializeViews(View view) {
        cvGuides = view.findViewById(R.id.cvGuides);
        cvSafety = view.findViewById(R.id.cvSafety);
        cvOthers = view.findViewById(R.id.cvOthers);
        txtMarineGuidesTitle = view.findViewById(R.id.txtMarineGuidesTitle);
        txtMarineSafetyTitle = view.findViewById(R.id.txtMarineSafetyTitle);
        txtMarineOthersTitle = view.findViewById(R.id.txtMarineOthersTitle);
        lnrMarineLibraryContainer = view.findViewById(R.id.lnrMarineLibraryContainer);
        txtMarineLibraryError = view.findViewById(R.id.txtMarineLibraryError);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the parsed
        // category list survives configuration changes and loadCategories can skip rereading the
        // file.
        presenter = new MarineLibraryCategoriesPresenter(context, this,
                ViewModelProviders.of(this).get(MarineLibraryCategoriesViewModel.class));
        presenter.loadCategories();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment manager adds
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_marine_library_main, container, false);
        initializeViews(view);
        setListeners();
        return view;
    }

    protected void setListeners() {
        cvGuides.setOnClickListener(onGuidesClicked);
        cvSafety.setOnClickListener(onSafetyClicked);
        cvOthers.setOnClickListener(onOthersClicked);

    }

    /**
     * Each card passes a fixed position in the loaded list: guides 0, safety 1 and others 2. These
     * match the presenter's static indices and its drawable choices.
     */
    private View.OnClickListener onGuidesClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.openCategory(MarineLibraryCategoriesPresenter.guidesIndex);

        }
    }, onSafetyClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.openCategory(MarineLibraryCategoriesPresenter.safetyIndex);
        }
    }, onOthersClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.openCategory(MarineLibraryCategoriesPresenter.othersIndex);
        }
    };

    @Override
    public void updateUI(String guidesTitle, String safetyTitle, String othersTitle) {
        // updateUI and showMessage switch the error text and the card container in opposite
        // directions, so exactly one of them is visible after either call.
        txtMarineLibraryError.setVisibility(View.GONE);
        lnrMarineLibraryContainer.setVisibility(View.VISIBLE);
        txtMarineGuidesTitle.setText(guidesTitle);
        txtMarineSafetyTitle.setText(safetyTitle);
        txtMarineOthersTitle.setText(othersTitle);
    }

    @Override
    public void showMessage(String message) {
        txtMarineLibraryError.setText(message);
        txtMarineLibraryError.setVisibility(View.VISIBLE);
        lnrMarineLibraryContainer.setVisibility(View.GONE);
    }

    @Override
    public void startMarineLibraryListingActivity(MarineLibraryCategory categoryModel, int imgId) {
        // Uses the context stored in onActivityCreated rather than fetching it at tap time.
        MarineLibraryItemsActivity.startActivity(context, categoryModel, imgId);
    }

    @Override
    public void showProgress(boolean visibility) {

    }
}
