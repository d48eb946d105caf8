/*
 * Shows office locations from the shared ContactUsViewModel both as map markers and as a
 * horizontal list, and routes favorite toggles through a login check. onCreateView inflates the
 * layout, finds the views and hosts a child SupportMapFragment whose asynchronous ready callback
 * stores the map and places the markers. onActivityCreated builds the presenter, hands it to the
 * parent's presenter field and loads the list. Each marker's tag holds its index in the location
 * list, so a marker tap can highlight the matching list item through the parent's
 * highlightSelectedItem.
 */
package com.ixnonix.dmca.contact_us.contact_us_location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.Helpers.SpacingItemDecoration;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.contact_us.ContactUsViewModel;
import com.ixnonix.dmca.contact_us.common.AdapterLocation;
import com.ixnonix.dmca.contact_us.common.FragmentLocationsParent;
import com.ixnonix.dmca.login.LoginActivity;

import java.util.ArrayList;

public class FragmentLocations extends FragmentLocationsParent implements ViewLocation {
    private FrameLayout fragmentLocationMap;
    private TextView txtErrorMessage;
    /**
     * Passed to newLatLngBounds as the pixel margin kept between the outermost markers and the map
     * edge.
     */
    final private int CAMERA_PADDING = 160;
    private GoogleMap mMap;
    private FrameLayout progressLocations;
    private RecyclerView rvLocations;

    // objects
    private Context context;
    private PresenterLocation presenterLocation;
    /**
     * Positive button of the login dialog: opens LoginActivity, then closes the dialog.
     */
    private DialogInterface.OnClickListener onLoginBtnClicked = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LoginActivity.startActivity(context);
            dialog.dismiss();
        }
    };
    private DialogInterface.OnClickListener onCancelBtnClicked = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private OnMapReadyCallback onMapReady = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Storing the map lets adjustMapZoomLevel and initializeMarkersOnMap use it later;
            // both skip their work or fail until this runs.
            mMap = googleMap;
            mMap.setOnMarkerClickListener(markerClickListener);
            initializeMarkersOnMap();

        }
    };
    private GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            onMarkClicked(marker);
            // Returning false keeps the map's default marker behaviour, which centres on the
            // marker and shows its info window, alongside the list highlight.
            return false;
        }
    };


    public static FragmentLocations newInstance() {
        FragmentLocations fragment = new FragmentLocations();

        return fragment;
    }

    @Override
    public void adjustMapZoomLevel(LatLngBounds bounds) {
        // Fits the camera to the bounds of all placed markers with CAMERA_PADDING pixels of
        // margin.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, CAMERA_PADDING);
        mMap.moveCamera(cu);
        mMap.animateCamera(cu);
    }

    @Override
    public void displayLoginDialog() {
        // Built on the context stored in onActivityCreated, so it can only be shown after that
        // point.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage(getString(R.string.login_to_add_or_remove_favorite));
        alertBuilder.setPositiveButton(getString(R.string.login), onLoginBtnClicked);
        alertBuilder.setNegativeButton(getString(R.string.cancel), onCancelBtnClicked);
        alertBuilder.show();
    }

    @Override
    public void handleAnonymousUser() {
        displayLoginDialog();
    }

    @Override
    public void initMap() {
        // The child manager nests the map inside this fragment's fragmentLocationMap container;
        // getMapAsync delivers the map later, through onMapReady.
        FragmentManager manager = getChildFragmentManager();
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        if (manager != null) {
            manager.beginTransaction().replace(R.id.fragmentLocationMap, mapFragment).commit();
            mapFragment.getMapAsync(onMapReady);
        }
    }

    @Override
    public void initializeMarkersOnMap() {
        try {
            // Does nothing until onMapReady has stored the map.
            if (mMap != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // For a null or empty list no markers are added and the camera is not moved.
                if (presenterLocation.getContactUsLocations() != null && presenterLocation.getContactUsLocations().size() > 0) {
                    LatLng latLng;
                    for (int i = 0; i < presenterLocation.getContactUsLocations().size(); i++) {
                        ContactUsLocation contactUsLocation = presenterLocation.getContactUsLocations().get(i);
                        // Skips null entries and blank coordinates; non-numeric text makes
                        // parseDouble throw, and the catch below then drops the remaining markers.
                        if (contactUsLocation != null && !TextUtils.isEmpty(contactUsLocation.getLatitude()) && !TextUtils.isEmpty(contactUsLocation.getLongitude())) {
                            latLng = new LatLng(Double.parseDouble(contactUsLocation.getLatitude()), Double.parseDouble(contactUsLocation.getLongitude()));

                            Marker marker = mMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .title(contactUsLocation.getOfficeName()));
                            // The map shows one info window at a time, so the last marker placed
                            // ends up with its window open.
                            marker.showInfoWindow();
                            // The tag is the list index, so the third location gets tag 2. Skipped
                            // entries leave gaps, which keeps tags aligned with list positions.
                            marker.setTag(i);
                            builder.include(latLng);
                        }
                    }
                    // If no location had usable coordinates, build() throws IllegalStateException,
                    // and the catch below logs it.
                    adjustMapZoomLevel(builder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initializeViews(View view) {
        progressLocations = view.findViewById(R.id.progressLocations);
        txtErrorMessage = view.findViewById(R.id.txtErrorMessage);
        rvLocations = view.findViewById(R.id.rvLocations);
        fragmentLocationMap = view.findViewById(R.id.fragmentLocationMap);
    }

    @Override
    public void loadDataToViews(ArrayList<ContactUsLocation> contactUsLocations) {

        // The adapter is created only once, over the presenter's location list, and reused on
        // later calls.
        if (adapter == null) {
            adapter = new AdapterLocation(context, presenterLocation.getContactUsLocations(), this, false);

        }
        // Sets up a horizontal list whose item spacing comes from the space_location_list integer
        // resource.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        int spaceDecoration = getResources().getInteger(R.integer.space_location_list);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(context, 0, 0, spaceDecoration, 0);
        rvLocations.setLayoutManager(layoutManager);
        rvLocations.addItemDecoration(spacingItemDecoration);
        rvLocations.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        ContactUsViewModel contactUsViewModel = ViewModelProviders.of(getActivity()).get(ContactUsViewModel.class);
        presenterLocation = new PresenterLocation(context, this, contactUsViewModel);
        // Shares one instance with the parent class so that its favorite and highlight logic work
        // on the same presenter.
        presenter = presenterLocation;
        presenterLocation.loadData();
    }

    @Override
    public void onAddRemoveFavoriteClicked(ContactUsLocation contactUsLocation, int pos) {
        // The presenter checks login before any favorite change is sent.
        presenterLocation.checkForAnonymousUser(contactUsLocation, pos);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locations, container, false);
        initializeViews(view);
        setListeners();
        initMap();
        return view;
    }

    @Override
    public void onMarkClicked(Marker marker) {
        // Unboxes the Integer index that initializeMarkersOnMap set as the tag.
        int position = (int) marker.getTag();
        if (position != -1)
            highlightSelectedItem(position);
    }

    protected void setListeners() {

    }

    @Override
    public void showError(String message) {
        // Hides both the map and the list so that only the message is left.
        fragmentLocationMap.setVisibility(View.GONE);
        rvLocations.setVisibility(View.GONE);
        txtErrorMessage.setVisibility(View.VISIBLE);
        txtErrorMessage.setText(message);
    }

    @Override
    public void showProgress(boolean show) {
        progressLocations.setVisibility(show ? View.VISIBLE : View.GONE);
    }


}
