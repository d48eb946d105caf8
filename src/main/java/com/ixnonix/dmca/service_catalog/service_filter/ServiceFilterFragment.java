/*
 * Shows four toggle buttons (online, offline, individual and corporate) plus apply and close, and
 * forwards each click to a ServiceFilterPresenter. The presenter keeps the toggles in a
 * ServiceFilterViewModel and calls back the select methods to restyle a button. The starting
 * positions travel in the fragment arguments and reach the presenter in onActivityCreated, after
 * onCreateView has bound the views, so presenter.loadData can paint all four buttons. Results and
 * dismissal go out through IServiceFilterInteraction, which the host activity implements; without
 * it, apply and close reach no host.
 */
package com.ixnonix.dmca.service_catalog.service_filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;

public class ServiceFilterFragment extends BaseFragment implements ServiceFilterView {
    private TextView btnAvailableOnline;
    private TextView btnAvailableOffline;
    private TextView btnIndividual;
    private TextView btnCorporate;
    private TextView btnApply;
    private ImageView imgClose;
    /**
     * Set in onActivityCreated and used by updateViewSelected to resolve colors and drawables, so
     * no select call can style a button before then.
     */
    private Context context;

    private ServiceFilterPresenter presenter;
    /**
     * Stays null unless onAttach can cast the host, and every use checks for null.
     */
    private IServiceFilterInteraction interaction;

    @Override
    public void applyFilterAndDismiss(int onlineStatusPosition, int userTypePosition) {
        if (interaction != null)
            interaction.onApplyFilter(onlineStatusPosition, userTypePosition);
        dismissScreen();
    }

    /**
     * Host callback contract. It is package-private, so only types in this package, such as
     * ServiceFilterActivity, can implement it.
     */
    interface IServiceFilterInteraction {
        void onApplyFilter(int onlineStatusPosition, int userTypePosition);

        void dismissScreen();
    }

    public ServiceFilterFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both positions under the keys read back in onActivityCreated. The values are -1 for
     * no choice, 0 for both options, 1 for the first only and 2 for the second only.
     */
    public static ServiceFilterFragment newInstance(int onlineStatusPosition, int userTypePosition) {
        ServiceFilterFragment fragment = new ServiceFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("online_status", onlineStatusPosition);
        bundle.putInt("user_types", userTypePosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dismissScreen() {
        if (interaction != null)
            interaction.dismissScreen();
    }

    protected void initializeViews(View view) {
        imgClose = view.findViewById(R.id.imgClose);
        btnAvailableOnline = view.findViewById(R.id.btnAvailableOnline);
        btnAvailableOffline = view.findViewById(R.id.btnAvailableOffline);
        btnIndividual = view.findViewById(R.id.btnIndividual);
        btnCorporate = view.findViewById(R.id.btnCorporate);
        btnApply = view.findViewById(R.id.btnApply);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so it outlives
        // rotation and the presenter skips reapplying the arguments. Missing arguments become -1,
        // which leaves every toggle off.
        presenter = new ServiceFilterPresenter(context, this, ViewModelProviders.of(this).get(ServiceFilterViewModel.class), getArguments() != null? getArguments().getInt("online_status",-1) : -1, getArguments() != null? getArguments().getInt("user_types",-1) : -1);
        // Paints all four buttons from the ViewModel state, whether that state is freshly seeded
        // or retained.
        presenter.loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not an IServiceFilterInteraction throws ClassCastException here. The
            // exception is logged and interaction stays null.
            interaction = (IServiceFilterInteraction) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_filter, container, false);
        // Views are bound and listeners attached here, while the presenter these listeners call is
        // created later, in onActivityCreated.
        initializeViews(view);
        setListeners();
        return view;
    }

    /**
     * Each toggle listener only asks the presenter to flip its flag; the presenter then calls the
     * matching select method back.
     */
    private View.OnClickListener onAvailableOnlineClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.toggleAvailableOnline();
        }
    };

    private View.OnClickListener onAvailableOfflineClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.toggleAvailableOffline();
        }
    };

    private View.OnClickListener onIndividualClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.toggleIndividual();
        }
    };

    private View.OnClickListener onCorporateClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.toggleCorporate();
        }
    };

    /**
     * The presenter turns the four flags into positions and calls applyFilterAndDismiss.
     */
    private View.OnClickListener onApplyClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.applyFilter();
        }
    };

    /**
     * Close dismisses without reporting, so the host's result is left as it was.
     */
    private View.OnClickListener onCloseClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissScreen();
        }
    };

    /**
     * Selected buttons get white text on a filled background, and unselected ones get colored text
     * on an outlined background. Each button also swaps its icon.
     */
    @Override
    public void selectCorporate(boolean isSelected) {
        if (isSelected) {
            updateViewSelected(btnCorporate, R.color.white, R.drawable.bg_blue_filled_radius_corner, R.drawable.ic_filter_corp_selected);
        } else {
            updateViewSelected(btnCorporate, R.color.primaryLightBlueColor, R.drawable.bg_blue_stroke_transparent, R.drawable.ic_copr_unselected);
        }
    }

    @Override
    public void selectIndividual(boolean isSelected) {
        if (isSelected) {
            updateViewSelected(btnIndividual, R.color.white, R.drawable.bg_blue_filled_radius_corner, R.drawable.ic_indvidual_selected);
        } else {
            updateViewSelected(btnIndividual, R.color.primaryLightBlueColor, R.drawable.bg_blue_stroke_transparent, R.drawable.ic_filter_indvidual_unselected);
        }
    }

    @Override
    public void selectOffline(boolean isSelected) {
        if (isSelected) {
            updateViewSelected(btnAvailableOffline, R.color.white, R.drawable.bg_red_filled_radius_corner, R.drawable.ic_filter_online);
        } else {
            updateViewSelected(btnAvailableOffline, R.color.filter_red, R.drawable.bg_red_stroke_transparent, R.drawable.ic_filter_offline_unselected);
        }
    }

    @Override
    public void selectOnline(boolean isSelected) {
        if (isSelected) {
            updateViewSelected(btnAvailableOnline, R.color.white, R.drawable.bg_green_filled_radius_corner, R.drawable.ic_filter_online_selected);
        } else {
            updateViewSelected(btnAvailableOnline, R.color.filter_green, R.drawable.bg_green_stroke_transparent, R.drawable.ic_service_online);
        }
    }

    /**
     * Must run after initializeViews, because it dereferences the bound views.
     */
    protected void setListeners() {
        imgClose.setOnClickListener(onCloseClicked);
        btnAvailableOnline.setOnClickListener(onAvailableOnlineClicked);
        btnAvailableOffline.setOnClickListener(onAvailableOfflineClicked);
        btnIndividual.setOnClickListener(onIndividualClicked);
        btnCorporate.setOnClickListener(onCorporateClicked);
        btnApply.setOnClickListener(onApplyClicked);
    }

    @Override
    public void updateViewSelected(TextView view, int colorRes, int bgRes, int imgRes) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        view.setBackground(ContextCompat.getDrawable(context, bgRes));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, imgRes), null, null, null);
    }
}
