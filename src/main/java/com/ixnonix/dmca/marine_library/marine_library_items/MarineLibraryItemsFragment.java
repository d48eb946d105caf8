/*
 * Hosts the item list for one category. newInstance stores the category and icon id as arguments,
 * and onCreateView inflates the layout and finds its views. onActivityCreated then builds a
 * presenter from those arguments and a ViewModel scoped to this fragment, and asks it to load. The
 * presenter drives the screen back through the MarineLibraryItemsView methods. Row taps go to the
 * presenter, which may ask for storage permission, and the permission result returns to it through
 * handlePermissionResult.
 */
package com.ixnonix.dmca.marine_library.marine_library_items;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.MarineLibraryCategory;
import com.ixnonix.dmca.DataModels.MarineLibraryItem;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;

import java.util.ArrayList;

public class MarineLibraryItemsFragment extends BaseFragment implements MarineLibraryItemsView, MarineLibraryItemsAdapter.MarineLibraryInteraction {
    private MarineLibraryItemsPresenter presenter;
    private RecyclerView rvMarineLibraryListing;
    private TextView txtError;
    private Context context;

    /**
     * Uses the same keys as the activity's extras; onActivityCreated reads them back.
     */
    public static MarineLibraryItemsFragment newInstance(MarineLibraryCategory libraryItem, int imgId) {
        Bundle bundle = new Bundle();
        MarineLibraryItemsFragment marineLibraryItemsFragment = new MarineLibraryItemsFragment();
        bundle.putParcelable("marine_library_item", libraryItem);
        bundle.putInt("image_id", imgId);
        marineLibraryItemsFragment.setArguments(bundle);
        return marineLibraryItemsFragment;
    }


    /**
     * Hides the error text and shows the list. Each call installs a new adapter and layout
     * manager, so a later call fully replaces the rows.
     */
    @Override
    public void initMarineLibraryList(ArrayList<MarineLibraryItem> marineLibraryListItems, int imgId) {
        txtError.setVisibility(View.GONE);
        rvMarineLibraryListing.setVisibility(View.VISIBLE);
        MarineLibraryItemsAdapter adapter = new MarineLibraryItemsAdapter(context, marineLibraryListItems, imgId, this);
        rvMarineLibraryListing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvMarineLibraryListing.setAdapter(adapter);
    }

    protected void initializeViews(View view) {
        rvMarineLibraryListing = view.findViewById(R.id.rvMarineLibraryListing);
        txtError = view.findViewById(R.id.txtMarineLibraryListingError);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The context cached here is shared by the adapter and by showMessage's toasts.
        context = getContext();

        // Without arguments, the presenter receives a null category and the guides icon.
        // ViewModelProviders.of(this) returns the same ViewModel for this fragment across
        // configuration changes.
        presenter = new MarineLibraryItemsPresenter(
                context, this,
                getArguments() != null ?
                        (MarineLibraryCategory) getArguments().get("marine_library_item") :
                        null,
                getArguments() != null ?
                        getArguments().getInt("image_id") :
                        R.drawable.ic_guides,
                ViewModelProviders.of(this).get(MarineLibraryItemsViewModel.class)
        );

        // Safe to call here because onActivityCreated runs after onCreateView, so the views
        // initMarineLibraryList touches already exist.
        presenter.loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marine_library_listing, container, false);
        initializeViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onMarineItemClicked(MarineLibraryItem marineLibraryItem) {
        presenter.setSelectedItem(marineLibraryItem);
        presenter.openOrDownloadFile();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted permission request delivers no results; treat it as denied
        presenter.handlePermissionResult(requestCode,
                grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED);
    }

    protected void setListeners() {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean progress) {

    }

    @Override
    public void requestStoragePermission() {
        // Request code 1 is the only code the presenter's handlePermissionResult accepts as a
        // grant.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
