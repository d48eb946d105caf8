/*
 * Shows the user's favorite branches in a RecyclerView, a login prompt or an error message, as the
 * view that PresenterFavoriteLocations drives. The presenter is created in onActivityCreated with
 * a ViewModel scoped to this fragment. Each onResume asks it to check login, which ends in
 * onGetFavoriteLocationsSuccess, showMessage or showLoginView. The adapter is built once, over the
 * presenter's location list, which is the ViewModel's own list, so later removals only need
 * notifyDataSetChanged. Pending requests are cancelled in onDestroy.
 */
package com.ixnonix.dmca.favorite.branchs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.Helpers.SpacingItemDecoration;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.BackToHomeFragment;
import com.ixnonix.dmca.contact_us.common.AdapterLocation;
import com.ixnonix.dmca.contact_us.common.FragmentLocationsParent;
import com.ixnonix.dmca.contact_us.common.OnItemLocationClicked;
import com.ixnonix.dmca.login.LoginActivity;

public class FragmentFavoriteLocations extends FragmentLocationsParent implements ViewFavoriteLocations, OnItemLocationClicked
{
    private RecyclerView rvFavoriteLocations;
    private RelativeLayout progressFavoriteLocations;
    private LinearLayout lnrLogin;
    private TextView txtError, txtLoginMessage, btnLogin, btnCancel;
    private Context context;
    private BackToHomeFragment backToHomeFragment;
    private PresenterFavoriteLocations presenterFavoriteLocations;
    private SpacingItemDecoration spacingItemDecoration;

    public static FragmentFavoriteLocations newInstance()
    {
        return new FragmentFavoriteLocations();
    }

    protected void initializeViews(View v)
    {
        rvFavoriteLocations = v.findViewById(R.id.rvFavoriteLocations);
        progressFavoriteLocations = v.findViewById(R.id.progressFavoriteLocations);
        lnrLogin = v.findViewById(R.id.lnrLogin);
        txtLoginMessage = v.findViewById(R.id.txtLoginMessage);
        btnLogin = v.findViewById(R.id.tv_login);
        btnCancel = v.findViewById(R.id.tv_cancel);
        txtError = v.findViewById(R.id.txtErrorMessage);
    }

    /**
     * Runs before onResume, so the presenter exists by the time onResume asks it to check login.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        // Sets both the parent's generic presenter field and the typed one; scoping the ViewModel
        // to this fragment keeps loaded favorites across rotation.
        presenter = presenterFavoriteLocations = new PresenterFavoriteLocations(context, this, ViewModelProviders.of(FragmentFavoriteLocations.this).get(ViewModelFavoriteLocations.class));
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // A host that does not implement BackToHomeFragment throws ClassCastException here,
            // which leaves the field null so the cancel button does nothing.
            backToHomeFragment = (BackToHomeFragment) context;
        }
        catch (Exception e)
        {
            backToHomeFragment = null;
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_favorite_locations, container, false);
        // initializeViews must run before setListeners, which attaches click listeners to the
        // buttons found there.
        initializeViews(v);
        setListeners();

        return v;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels requests under the "get_favorite_locations" tag in the shared queue, so a late
        // reply is not delivered to this destroyed fragment.
        presenterFavoriteLocations.cancelRequests();
    }

    @Override
    public void onGetFavoriteLocationsSuccess()
    {
        // Also called after a favorite is removed, so it re-shows the list, hides the login panel
        // and redraws from the shared list.
        initAdapterLocations();
        rvFavoriteLocations.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.GONE);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void initAdapterLocations()
    {
        rvFavoriteLocations.setVisibility(View.VISIBLE);
        lnrLogin.setVisibility(View.GONE);

        // The adapter, layout manager and spacing decoration are created only on the first
        // success; repeating addItemDecoration would stack the spacing.
        if (adapter == null)
        {
            layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            // The list passed in is the ViewModel's list object, so items the presenter removes
            // from it disappear here after notifyDataSetChanged.
            adapter = new AdapterLocation(context, presenterFavoriteLocations.getLocations(), this, true);
            int spaceRes = getResources().getInteger(R.integer.space_location_list);
            spacingItemDecoration = new SpacingItemDecoration(context, 0, spaceRes, 0, 0);
            rvFavoriteLocations.addItemDecoration(spacingItemDecoration);
            rvFavoriteLocations.setLayoutManager(layoutManager);
            rvFavoriteLocations.setAdapter(adapter);
        }
    }

    protected void setListeners()
    {
        btnLogin.setOnClickListener(onBtnLoginClicked);
        btnCancel.setOnClickListener(onBtnCancelClicked);
    }

    private View.OnClickListener onBtnLoginClicked = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // After login returns to this screen, onResume checks login again and loads the
            // favorites.
            LoginActivity.startActivity(context);
        }
    };

    private View.OnClickListener onBtnCancelClicked = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (backToHomeFragment != null)
                backToHomeFragment.back();
        }
    };

    @Override
    public void showProgress(boolean isShow)
    {
        progressFavoriteLocations.setVisibility((isShow ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showMessage(String message)
    {
        // Hiding the list lets the message replace it, both for errors and for an empty favorites
        // list.
        rvFavoriteLocations.setVisibility(View.GONE);
        txtError.setVisibility(View.VISIBLE);
        txtError.setText(message);
    }

    @Override
    public void showLoginView()
    {
        txtLoginMessage.setText(getString(R.string.login_to_view_favorite_branches));
        rvFavoriteLocations.setVisibility(View.GONE);
        lnrLogin.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every return to the screen, for example right after the login screen closes.
        if (presenterFavoriteLocations != null)
            presenterFavoriteLocations.checkLoggedInUser();
    }
}
