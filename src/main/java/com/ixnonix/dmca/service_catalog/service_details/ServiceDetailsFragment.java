/*
 * Shows the details of one catalog service as the view half of a presenter pair. It binds widgets
 * and click listeners in onCreateView, then in onActivityCreated builds a ServiceDetailsPresenter
 * from its arguments and a fragment-scoped view model and asks it to load data. The presenter
 * calls back into the ServiceDetailsView methods to toggle progress, fill the header, reveal
 * detail cards, or show error and offline views. Tapping a card opens its text on a separate
 * content screen. Applying for the service and changing favorites can detour through a login
 * screen whose result re-triggers the action, and pending service-details requests are cancelled
 * when the fragment is destroyed.
 */
package com.ixnonix.dmca.service_catalog.service_details;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.service_catalog.details_content.ContentDetailsActivity;

public class ServiceDetailsFragment extends BaseFragment implements ServiceDetailsView {

    /**
     * Created in onActivityCreated, after onCreateView has wired the listeners that call it. Every
     * callback below reaches service data through this presenter.
     */
    private ServiceDetailsPresenter presenter;

    private CardView cvDescription;
    private CardView cvObjectives;
    private CardView cvTargetCustomers;
    private CardView cvProvisionChannel;
    private CardView cvValidity;
    private CardView cvProceduresAndDocuments;
    private CardView cvAuthoritiesInRendering;
    private CardView cvServiceFees;
    private CardView cvMethodsOfPayment;
    private CardView cvServiceProvisionTiming;
    private CardView cvServiceExpectedCompletionTime;
    private CardView cvCustomersInquiriesHandlingTime;
    private TextView txtError;
    private TextView btnApplyForService;
    private TextView btnAddFavorite;
    private TextView btnRemoveFavorite;
    private TextView txtServiceName;
    private TextView txtServiceNameOffline;
    private TextView txtCustomerType;
    private TextView txtAvailableOnline;
    /**
     * Captured in onActivityCreated and used for dialogs, toasts, launching screens and cancelling
     * requests in onDestroy.
     */
    private Context context;
    private FrameLayout progressServiceDetails;
    private NestedScrollView nsvContainer;
    private NestedScrollView nsvContainerOffline;

    /**
     * Builds the fragment with no arguments, so getArguments() is null and the presenter receives
     * a null item id and an empty title.
     */
    public static ServiceDetailsFragment newInstance() {
        return new ServiceDetailsFragment();
    }

    /**
     * The keys "item_id" and "title" are the ones onActivityCreated reads back to build the
     * presenter.
     */
    public static ServiceDetailsFragment newInstance(String itemId, String title) {
        Bundle bundle = new Bundle();
        ServiceDetailsFragment serviceDetailsFragment = new ServiceDetailsFragment();
        bundle.putString("item_id", itemId);
        bundle.putString("title", title);
        serviceDetailsFragment.setArguments(bundle);
        return serviceDetailsFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes while the presenter itself is rebuilt each time this runs.
        presenter = new ServiceDetailsPresenter(context,
                this, ViewModelProviders.of(this).get(ServiceDetailsViewModel.class),
                getArguments() != null ? getArguments().getString("item_id") : null,
                getArguments() != null ? getArguments().getString("title") : "");

        // Loading starts only once the presenter exists and the views from onCreateView are bound
        // and ready to receive its callbacks.
        presenter.loadData();
    }

    /**
     * Views are bound and listeners attached here, before onActivityCreated creates the presenter.
     * The listeners only dereference presenter when they are tapped.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.service_details_fragment, container, false);
        initializeViews(rootView);
        setListeners();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login retries the interrupted action; a cancelled login leaves things
        // unchanged. Code 4 comes from navigateToLoginForApplyService and code 3 from
        // navigateToLoginForFavorites, so these numbers must stay in step with those methods.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                presenter.applyForService();
            } else if (requestCode == 3) {
                presenter.toggleFavorite();
            }
        }
    }

    /**
     * Each card listener below passes one text field of the loaded item and that section's heading
     * string to displayDetailsContent, which opens it on the content screen. They read the item at
     * click time, so they see whatever item the presenter holds then.
     */
    private View.OnClickListener onDescriptionClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getServiceDescription(), getString(R.string.service_description));
        }
    };

    private View.OnClickListener onObjectivesClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getObjectives(), getString(R.string.objective));
        }
    };

    private View.OnClickListener onTargetCustomersClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getServiceTargetCustomers(), getString(R.string.service_target_customer));
        }
    };

    private View.OnClickListener onProvisionChannelClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getServiceCenters(), getString(R.string.service_provision_channels));
        }
    };


    /**
     * The validity card shows the value of getDurationOfMarineDrivingLicense, and
     * handleDetailsViews reveals it based on the same getter.
     */
    private View.OnClickListener onValidityClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getDurationOfMarineDrivingLicense(), getString(R.string.validity));
        }
    };


    private View.OnClickListener onProceduresAndDocumentsClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getProcedures(), getString(R.string.service_procedures_and_required_documents));
        }
    };


    private View.OnClickListener onAuthoritiesInRenderingClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getGovernmentalAuthoritiesParticipatingInService(), getString(R.string.authorities_participating_in_rendering_the_service));
        }
    };


    private View.OnClickListener onServiceFeesClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getServiceFees(), getString(R.string.service_fees));
        }
    };

    private View.OnClickListener onMethodsOfPaymentClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getMethodsOfPayment(), getString(R.string.methods_of_payment));
        }
    };


    private View.OnClickListener onServiceProvisionTimingClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getServiceProvisionTimingViaVariousChannels(), getString(R.string.service_provision_timing_via_various_channels));
        }
    };

    private View.OnClickListener onServiceExpectedCompletionTimeClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getServiceExpectedCompilationTime(), getString(R.string.service_expected_completion_time));
        }
    };

    private View.OnClickListener onCustomersInquiriesHandlingTimeClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayDetailsContent(presenter.getServiceCategoryItem().getCustomersInquiriesHandlingTime(), getString(R.string.customers_inquiries_handling_time));
        }
    };

    private View.OnClickListener onApplyForServiceClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.applyForService();
        }
    };

    /**
     * Removal asks for confirmation first through showRemoveFavoriteDialog, while adding goes
     * straight to the presenter.
     */
    private View.OnClickListener onRemoveFromFavoritesClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRemoveFavoriteDialog();
        }
    };

    private View.OnClickListener onAddToFavoritesClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.addToFavorites();
        }
    };
    /**
     * The two login button handlers differ only in the request code LoginActivity is started with,
     * and that code decides what onActivityResult retries.
     */
    private DialogInterface.OnClickListener onLoginBtnClicked = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            navigateToLoginForApplyService();
        }
    };

    private DialogInterface.OnClickListener onLoginFavoriteBtnClicked = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            navigateToLoginForFavorites();
        }
    };

    /**
     * Must run before setListeners, which dereferences every field assigned here.
     */
    protected void initializeViews(View view) {
        nsvContainer = view.findViewById(R.id.nsvContainer);
        nsvContainerOffline = view.findViewById(R.id.nsvContainerOffline);
        txtError = view.findViewById(R.id.txtError);
        txtServiceName = view.findViewById(R.id.txtServiceName);
        txtServiceNameOffline = view.findViewById(R.id.txtServiceNameOffline);
        // The customer-type label is bound to the view with id txtIndividual.
        txtCustomerType = view.findViewById(R.id.txtIndividual);
        txtAvailableOnline = view.findViewById(R.id.txtAvailableOnline);
        btnApplyForService = view.findViewById(R.id.btnApplyForService);
        btnAddFavorite = view.findViewById(R.id.btnAddFavorite);
        btnRemoveFavorite = view.findViewById(R.id.btnRemoveFavorite);
        progressServiceDetails = view.findViewById(R.id.progressServiceDetails);
        cvDescription = view.findViewById(R.id.cvDescription);
        cvObjectives = view.findViewById(R.id.cvObjectives);
        cvTargetCustomers = view.findViewById(R.id.cvTargetCustomers);
        cvProvisionChannel = view.findViewById(R.id.cvProvisionChannel);
        cvValidity = view.findViewById(R.id.cvValidity);
        cvProceduresAndDocuments = view.findViewById(R.id.cvProceduresAndDocuments);
        cvAuthoritiesInRendering = view.findViewById(R.id.cvAuthoritiesInRendering);
        cvServiceFees = view.findViewById(R.id.cvServiceFees);
        cvMethodsOfPayment = view.findViewById(R.id.cvMethodsOfPayment);
        cvServiceProvisionTiming = view.findViewById(R.id.cvServiceProvisionTiming);
        cvServiceExpectedCompletionTime = view.findViewById(R.id.cvServiceExpectedCompletionTime);
        cvCustomersInquiriesHandlingTime = view.findViewById(R.id.cvCustomersInquiriesHandlingTime);
    }

    protected void setListeners() {
        btnApplyForService.setOnClickListener(onApplyForServiceClicked);
        btnAddFavorite.setOnClickListener(onAddToFavoritesClicked);
        btnRemoveFavorite.setOnClickListener(onRemoveFromFavoritesClicked);

        cvDescription.setOnClickListener(onDescriptionClicked);
        cvObjectives.setOnClickListener(onObjectivesClicked);
        cvTargetCustomers.setOnClickListener(onTargetCustomersClicked);
        cvProvisionChannel.setOnClickListener(onProvisionChannelClicked);
        cvValidity.setOnClickListener(onValidityClicked);
        cvProceduresAndDocuments.setOnClickListener(onProceduresAndDocumentsClicked);
        cvAuthoritiesInRendering.setOnClickListener(onAuthoritiesInRenderingClicked);
        cvServiceFees.setOnClickListener(onServiceFeesClicked);
        cvMethodsOfPayment.setOnClickListener(onMethodsOfPaymentClicked);
        cvServiceProvisionTiming.setOnClickListener(onServiceProvisionTimingClicked);
        cvServiceExpectedCompletionTime.setOnClickListener(onServiceExpectedCompletionTimeClicked);
        cvCustomersInquiriesHandlingTime.setOnClickListener(onCustomersInquiriesHandlingTimeClicked);

        // Setting even a null listener makes the overlay clickable. While it is visible, it
        // absorbs taps that would otherwise reach the buttons and cards beneath it.
        progressServiceDetails.setOnClickListener(null);
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        progressServiceDetails.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateUI(ServiceCategoryItem serviceDocumentItem) {
        // With no item the header is not filled and only the error text is shown.
        if (serviceDocumentItem != null) {
            nsvContainer.setVisibility(View.VISIBLE);
            txtServiceName.setText(TextUtils.isEmpty(serviceDocumentItem.getServiceName()) ? "" : serviceDocumentItem.getServiceName());
            updateFavoriteButton(serviceDocumentItem.isFavorite());
            // An availability of exactly 1 selects the online icon and shows the apply button. Any
            // other value, for example 0 or 2, selects the offline icon and hides the button.
            txtAvailableOnline.setCompoundDrawablesRelativeWithIntrinsicBounds(serviceDocumentItem.getServiceOnlineAvailability() == 1 ? R.drawable.ic_service_online : R.drawable.ic_service_offline, 0, 0, 0);

            if (serviceDocumentItem.getServiceOnlineAvailability() == 1) {
                btnApplyForService.setVisibility(View.VISIBLE);
            } else {
                btnApplyForService.setVisibility(View.GONE);
            }

            // Empty labels are hidden. The non-empty branches only set text and do not change
            // visibility themselves.
            if (TextUtils.isEmpty(serviceDocumentItem.getPersonaDisplayName())) {
                txtCustomerType.setVisibility(View.GONE);
            } else {
                txtCustomerType.setText(serviceDocumentItem.getPersonaDisplayName());
            }

            if (TextUtils.isEmpty(serviceDocumentItem.getServiceOnlineAvailabilityName())) {
                txtAvailableOnline.setVisibility(View.GONE);
            } else {
                txtAvailableOnline.setText(serviceDocumentItem.getServiceOnlineAvailabilityName());
            }

            // Runs only after the header is filled, handing the decision about the detail sections
            // back to the presenter.
            presenter.checkServiceDetails();
        } else {
            showErrorView(context.getString(R.string.somethingWrong));
        }
    }

    @Override
    public void handleDetailsViews(ServiceCategoryItem serviceDocumentItem) {
        // Each card is paired with the same getter its click listener uses, so a revealed card
        // opens the same text that made it visible.
        handleDetailsInfoVisibility(cvDescription, serviceDocumentItem.getServiceDescription());
        handleDetailsInfoVisibility(cvObjectives, serviceDocumentItem.getObjectives());
        handleDetailsInfoVisibility(cvTargetCustomers, serviceDocumentItem.getServiceTargetCustomers());
        handleDetailsInfoVisibility(cvProvisionChannel, serviceDocumentItem.getServiceCenters());
        handleDetailsInfoVisibility(cvValidity, serviceDocumentItem.getDurationOfMarineDrivingLicense());
        handleDetailsInfoVisibility(cvProceduresAndDocuments, serviceDocumentItem.getProcedures());
        handleDetailsInfoVisibility(cvAuthoritiesInRendering, serviceDocumentItem.getGovernmentalAuthoritiesParticipatingInService());
        handleDetailsInfoVisibility(cvServiceFees, serviceDocumentItem.getServiceFees());
        handleDetailsInfoVisibility(cvMethodsOfPayment, serviceDocumentItem.getMethodsOfPayment());
        handleDetailsInfoVisibility(cvServiceProvisionTiming, serviceDocumentItem.getServiceProvisionTimingViaVariousChannels());
        handleDetailsInfoVisibility(cvServiceExpectedCompletionTime, serviceDocumentItem.getServiceExpectedCompilationTime());
        handleDetailsInfoVisibility(cvCustomersInquiriesHandlingTime, serviceDocumentItem.getCustomersInquiriesHandlingTime());
    }

    @Override
    public void handleDetailsInfoVisibility(CardView cardView, String itemInfo) {
        // This method only reveals cards. A null or empty text leaves the card's visibility
        // untouched, so "" keeps the card as it was, while "Free" makes it VISIBLE.
        if (!TextUtils.isEmpty(itemInfo)) {
            cardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorView(String message) {
        // Shows the message without hiding any container, so content already made visible stays on
        // screen beside it.
        txtError.setVisibility(View.VISIBLE);
        txtError.setText(message);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void updateFavoriteButton(boolean isFavorite) {
        // Exactly one of the add and remove buttons is visible at a time, matching the favorite
        // state.
        if (isFavorite) {
            btnAddFavorite.setVisibility(View.GONE);
            btnRemoveFavorite.setVisibility(View.VISIBLE);
        } else {
            btnAddFavorite.setVisibility(View.VISIBLE);
            btnRemoveFavorite.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemoveFavoriteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.remove_favorite_Service_question));
        // A null listener on Cancel just lets the dialog dismiss itself.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button reaches the presenter; cancelling changes nothing.
                presenter.removeFromFavorites();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void showLoginDialogToApplyForService() {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user must
        // choose Login or Cancel.
        new AlertDialog.Builder(context)
                .setMessage(R.string.login_to_apply_service)
                .setCancelable(false)
                .setPositiveButton(R.string.login, onLoginBtnClicked)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Same shape as the apply dialog, but its Login button leads to the favorites login path with
     * request code 3.
     */
    @Override
    public void showLoginDialogToAddRemoveFavorite() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.login_to_add_or_remove_favorite)
                .setCancelable(false)
                .setPositiveButton(R.string.login, onLoginFavoriteBtnClicked)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void navigateToLoginForFavorites() {
        // LoginActivity is started for a result so that onActivityResult can retry the favorite
        // change on code 3.
        startActivityForResult(LoginActivity.createIntentForServiceCategory(context), 3);
    }

    @Override
    public void navigateToLoginForApplyService() {
        startActivityForResult(LoginActivity.createIntentForServiceCategory(context), 4);
    }

    @Override
    public void displayDetailsContent(String details, String toolbarTitle) {
        // Falls back to presenter.getTitle() when the heading is null or empty, so "" becomes that
        // title, while a card heading such as the fees string is used as given.
        String title = TextUtils.isEmpty(toolbarTitle) ? presenter.getTitle() : toolbarTitle;
        ContentDetailsActivity.startActivity(context, title, details);
    }

    @Override
    public void updateFavoriteUI(boolean isFavorite) {
        // Delegates so that presenter-driven favorite updates and updateUI share one visibility
        // rule.
        updateFavoriteButton(isFavorite);
    }

    @Override
    public void onAddToFavoritesSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged GET_SERVICE_DETAILS when the fragment goes away. It
        // relies on context having been set in onActivityCreated.
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll(ServicesHelper.Tags.GET_SERVICE_DETAILS);
    }

    @Override
    public void showDetailsNotAvailableView(ServiceCategoryItem serviceDocumentItem) {
            // Uses the separate offline container and name label instead of the main ones. A null
            // item falls back to the same error text as updateUI.
            if (serviceDocumentItem != null) {
                nsvContainerOffline.setVisibility(View.VISIBLE);
                txtServiceNameOffline.setText(TextUtils.isEmpty(serviceDocumentItem.getServiceName()) ? "" : serviceDocumentItem.getServiceName());
            } else {
                showErrorView(context.getString(R.string.somethingWrong));
            }
    }

    @Override
    public void applyToService(String url) {
        // Opens the given url in ExamsWebViewActivity, titled with the presenter's title rather
        // than a section heading.
        ExamsWebViewActivity.startActivity(context, url, presenter.getTitle());
    }
}
