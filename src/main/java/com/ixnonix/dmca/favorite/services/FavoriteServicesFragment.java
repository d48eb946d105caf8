/*
 * Shows the favorite services list, or a login prompt when no user is logged in. In
 * onActivityCreated it builds a FavoriteServicesPresenter from this view and a
 * FavoriteServicesViewModel, then asks the presenter to check for a logged-in user. The
 * FavoriteServicesView methods here switch between the list, the error text, the login prompt and
 * the progress overlay. Row taps from FavoriteServiceAdapter arrive as IItemFavoriteInteraction
 * calls and go to the presenter; a removal goes only after the user confirms it in a dialog. Login
 * runs in LoginActivity, started for a result, and a successful result repeats the logged-in
 * check. The scroll position is saved to the presenter in onPause and restored in onResume.
 */
package com.ixnonix.dmca.favorite.services;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;
import com.ixnonix.dmca.common.BackToHomeFragment;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.login.LoginActivity;

import java.util.ArrayList;

public class FavoriteServicesFragment extends BaseFragment implements FavoriteServicesView, FavoriteServiceAdapter.IItemFavoriteInteraction {
    /**
     * context  set in onActivityCreated
     */
    private Context context;
    /**
     * Presenter of favorite services
     */
    private FavoriteServicesPresenter presenter;
    /**
     * Reference to callback to back to initial fragment
     */
    private BackToHomeFragment backToHomeFragment;
    /**
     * Recycler view to show list of favorite services
     */
    private RecyclerView rvFavoriteServices;
    /**
     * Linear layout manager of {@link #rvFavoriteServices}
     */
    private LinearLayoutManager linearManager;
    /**
     * Container of progress item
     */
    private FrameLayout progressFavoriteServices;
    /**
     * Text used to show error message in place of {@link #rvFavoriteServices}.
     */
    private TextView txtErrorFavoriteServices;
    /**
     * Container contains login when no logged user to handle to {@link LoginActivity}.
     */
    private LinearLayout lnrLogin;
    /**
     * Text message shows in {@link #lnrLogin}
     */
    private TextView txtLoginMessage;
    /**
     * Login Button click handles to login {@link LoginActivity}
     */
    private TextView btnLogin;
    /**
     * Cancel Button click When user want to cancel login and switch back to home screen
     */
    private TextView btnCancel;
    /**
     * Handle Login button click
     */
    private View.OnClickListener onBtnLoginClicked =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startLoginActivity();
        }
    };

    /**
     * Handle cancel button click
     */
    private View.OnClickListener onBtnCancelClicked =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (backToHomeFragment != null) {
                backToHomeFragment.back();
            }
        }
    };

    public static FavoriteServicesFragment newInstance() {
        return new FavoriteServicesFragment();
    }

    /**
     * start {@link LoginActivity}
     */
    private void startLoginActivity() {
        // Request code 2 is the value onActivityResult checks, so changing one requires changing
        // the other.
        startActivityForResult(LoginActivity.createIntentForServiceCategory(context), 2);
    }

    /**
     * open {@link ExamsWebViewActivity} for apply to service
     * @param url  url of  service that apply to
     */
    @Override
    public void applyToService(String url) {
        // Uses the context stored in onActivityCreated, so it must not run before that point.
        ExamsWebViewActivity.startActivity(context, url, "");
    }

    /**
     * initialize views
     * @param view  view of fragment
     */
    protected void initializeViews(View view) {
        rvFavoriteServices = view.findViewById(R.id.rvFavoriteServices);
        progressFavoriteServices = view.findViewById(R.id.progressFavoriteServices);
        txtErrorFavoriteServices = view.findViewById(R.id.txtErrorFavoriteServices);
        lnrLogin = view.findViewById(R.id.lnrLogin);
        txtLoginMessage = view.findViewById(R.id.txtLoginMessage);
        btnLogin = view.findViewById(R.id.tv_login);
        btnCancel= view.findViewById(R.id.tv_cancel);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context, presenter and layout manager are all created here, after onCreateView, so
        // the lifecycle methods that use them first check that the presenter is not null.
        context = getContext();
        // ViewModelProviders scoped to this fragment returns the same view model across
        // configuration changes, so state kept there survives recreation while the presenter is
        // rebuilt.
        presenter = new FavoriteServicesPresenter(context, this, ViewModelProviders.of(this).get(FavoriteServicesViewModel.class));
        // One layout manager is kept so that onPause, onResume and updateUI all work on the same
        // instance.
        linearManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        presenter.checkLoggedInUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 repeats the check; a cancelled login changes
        // nothing.
        if (requestCode == 2
                && resultCode == Activity.RESULT_OK) {
            presenter.checkLoggedInUser();
        }
    }

    @Override
    public void onApplyToServiceClicked(String url) {
        presenter.validateApplyToService(url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast throws ClassCastException when the host does not implement
            // BackToHomeFragment; that is caught and the callback set to null, so the cancel
            // button then does nothing.
            backToHomeFragment = (BackToHomeFragment) context;
        } catch (Exception e) {
            backToHomeFragment = null;
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_services, container, false);
        initializeViews(view);
        // setListeners uses the views found by initializeViews, so it must run after it.
        setListeners();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // The null check on the presenter also covers linearManager, since both are set
            // together; findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
            // (-1) when no row is fully visible, and that value is stored as is.
            presenter.setScrolledItem(linearManager.findFirstCompletelyVisibleItemPosition());
        }
    }

    @Override
    public void onRemoveFromFavoriteClicked(ServiceCategoryItem itemFavorite, int position) {
        showRemoveFavoriteDialog(itemFavorite, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Puts the saved row at the top of the list with no pixel offset.
            linearManager.scrollToPositionWithOffset(presenter.getScrolledPosition(), 0);
        }
    }

    /**
     * set listeners.
     */
    protected void setListeners() {
        btnLogin.setOnClickListener(onBtnLoginClicked);
        btnCancel.setOnClickListener(onBtnCancelClicked);
        // setOnClickListener makes a view clickable even with a null listener, so the visible
        // progress overlay absorbs taps instead of passing them to the list beneath it.
        progressFavoriteServices.setOnClickListener(null);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Hides the list and shows the message, but leaves the login container's visibility as it
        // was.
        txtErrorFavoriteServices.setVisibility(View.VISIBLE);
        rvFavoriteServices.setVisibility(View.GONE);
        txtErrorFavoriteServices.setText(errorMessage);
    }

    @Override
    public void showLoginView(boolean isLoginVisible) {
        // The message text is set on every call, even when hiding the prompt, and the list and
        // login container always get opposite visibilities.
        txtLoginMessage.setText(getString(R.string.login_to_view_favorite_services));
        rvFavoriteServices.setVisibility(isLoginVisible ? View.GONE : View.VISIBLE);
        lnrLogin.setVisibility(isLoginVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean show) {
        progressFavoriteServices.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRemoveFavoriteDialog( final ServiceCategoryItem itemFavorite,  final int position) {
        // Cancel only closes the dialog; only Remove reaches the presenter, passing the service id
        // together with the item and its bind-time position.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.remove_favorite_Service_question));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.callRemoveItemFromFavorite(itemFavorite.getServiceId(),itemFavorite,position);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void updateUI(ArrayList<ServiceCategoryItem> listItems) {
        txtErrorFavoriteServices.setVisibility(View.GONE);
        rvFavoriteServices.setVisibility(View.VISIBLE);
        // A new adapter over the given list is built on every update and the layout manager is
        // attached again; the scroll position is restored in onResume, not here.
        FavoriteServiceAdapter favoriteServiceAdapter = new FavoriteServiceAdapter(context, listItems, this);
        rvFavoriteServices.setAdapter(favoriteServiceAdapter);
        rvFavoriteServices.setLayoutManager(linearManager);
    }
}
