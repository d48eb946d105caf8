/*
 * Shows the contact details held in the activity-wide ContactUsViewModel and turns taps on them
 * into dialer or browser intents. onCreateView inflates the layout, looks up the views and
 * attaches the click listeners. onActivityCreated then builds the presenter over the shared view
 * model and asks it to load, and the presenter calls back into updateUI or showError. Every
 * listener reads the contacts from the presenter at click time, so the presenter must already
 * exist. Emergency numbers go through PhoneHelper.callIntent, while the main telephone and social
 * links are opened here with ACTION_DIAL and ACTION_VIEW intents.
 */
package com.ixnonix.dmca.contact_us.contact_us_details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.DataModels.ContactUsContacts;
import com.ixnonix.dmca.Helpers.PhoneHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.contact_us.ContactUsViewModel;

public class ContactUSDetailsFragment extends Fragment implements ViewContactUsDetails {
    /**
     * Set from getContext() in onActivityCreated and used for PhoneHelper calls and toasts, so it
     * is null until then.
     */
    private Context context;
    private PresenterContactUsDetails presenterContactUsDetails;
    private TextView txtAddress, txtFaxData, txtErrorMessage, txtPhoneNumber, txtPoliceNumber, txtCoastGuard, txtPortsPolice;
    private LinearLayout lnrContent, lnrPolice;
    private LinearLayoutCompat lnrCoastGuard, lnrPortsPolice;
    private TextView txtDmcaEmail;
    public AppCompatTextView textViewFaceBook, textViewTwitter, textViewInstagram;

    /**
     * Must run before setListeners, which calls setOnClickListener on these fields and would throw
     * on a null view.
     */
    private void initializeViews(View view) {
        txtPhoneNumber = view.findViewById(R.id.txtPhoneNumber);
        txtDmcaEmail = view.findViewById(R.id.txtDmcaEmail);
        txtAddress = view.findViewById(R.id.txtAddress);
        txtFaxData = view.findViewById(R.id.txtFaxData);
        lnrContent = view.findViewById(R.id.lnrContent);
        lnrPolice = view.findViewById(R.id.lnrPolice);
        lnrCoastGuard = view.findViewById(R.id.lnrCoastGuard);
        lnrPortsPolice = view.findViewById(R.id.lnrPortsPolice);
        txtErrorMessage = view.findViewById(R.id.txtErrorMessage);
        textViewFaceBook = view.findViewById(R.id.textViewFaceBook);
        textViewTwitter = view.findViewById(R.id.textViewTwitter);
        textViewInstagram = view.findViewById(R.id.textViewInstagram);
        txtPoliceNumber = view.findViewById(R.id.txtPoliceNumber);
        txtCoastGuard = view.findViewById(R.id.txtCoastGuard);
        txtPortsPolice = view.findViewById(R.id.txtPortsPolice);

    }

    public static ContactUSDetailsFragment newInstance() {
        return new ContactUSDetailsFragment();
    }

    /**
     * The three emergency rows dial their own numbers, the social labels open links, and the
     * underlined phone number opens the dialer.
     */
    private void setListeners() {
        lnrPolice.setOnClickListener(lnrPoliceClickListener);
        lnrCoastGuard.setOnClickListener(lnrCoastGuardsClickListener);
        lnrPortsPolice.setOnClickListener(lnrPortsPoliceClickListener);
        textViewInstagram.setOnClickListener(instagramClickListener);
        textViewTwitter.setOnClickListener(twitterClickListener);
        textViewFaceBook.setOnClickListener(faceBookClickListener);
        txtPhoneNumber.setOnClickListener(callDmcaClickListener);
    }

    @Override
    public void callPhone(String phoneNumber) {
        PhoneHelper.callIntent(context, phoneNumber);
    }

    /**
     * Each social listener passes its own URL from the current contacts; onSocialMediaClick
     * handles a missing link.
     */
    private View.OnClickListener instagramClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSocialMediaClick(presenterContactUsDetails.getContactUsContacts().getSocialMediaInstagram());
        }
    };

    private View.OnClickListener faceBookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSocialMediaClick(presenterContactUsDetails.getContactUsContacts().getSocialMediaFacebook());
        }
    };

    private View.OnClickListener twitterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSocialMediaClick(presenterContactUsDetails.getContactUsContacts().getSocialMediaTwitter());
        }
    };

    private View.OnClickListener callDmcaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onDMCAClick();
        }
    };

    /**
     * The emergency rows read the number at click time, so they use whatever updateUI last showed.
     */
    private View.OnClickListener lnrPoliceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                callPhone(presenterContactUsDetails.getContactUsContacts().getEmergencyContactPolice());
        }
    };

    private View.OnClickListener lnrCoastGuardsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                callPhone(presenterContactUsDetails.getContactUsContacts().getEmergencyContactCoastGuards());
        }
    };

    private View.OnClickListener lnrPortsPoliceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                callPhone(presenterContactUsDetails.getContactUsContacts().getEmergencyContactPortsPolice());
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(getActivity()) scopes the view model to the activity, so this
        // fragment sees the same ContactUsViewModel instance as its sibling fragments.
        context = getContext();
        presenterContactUsDetails = new PresenterContactUsDetails(context, this, ViewModelProviders.of(getActivity()).get(ContactUsViewModel.class));
        // loadData calls updateUI or showError right away, which is fine because onCreateView has
        // already created the views by this point in the lifecycle.
        presenterContactUsDetails.loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, but its views are rebuilt in
        // onCreateView and the presenter is rebuilt here each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        initializeViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onDMCAClick() {
        // ACTION_DIAL only fills in the dialer and places no call; a telephone of 123 gives the
        // URI tel:123.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(String.format("%s%s", "tel:", presenterContactUsDetails.getContactUsContacts().getTelephone())));
        startActivity(callIntent);
    }

    @Override
    public void onSocialMediaClick(String url) {

                // TextUtils.isEmpty is true for both null and "", so a missing link shows the
                // noData toast instead of starting an activity.
                if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
        else {
            Toast.makeText(context, R.string.noData, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showError(String message) {
        // showError and updateUI flip the same two views in opposite directions, so only the
        // content or only the error message is visible at a time.
        lnrContent.setVisibility(View.GONE);
        txtErrorMessage.setVisibility(View.VISIBLE);
        txtErrorMessage.setText(message);
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void updateUI(ContactUsContacts contactUsContacts) {
        lnrContent.setVisibility(View.VISIBLE);
        txtErrorMessage.setVisibility(View.GONE);
        // Each emergency row shows its label on the first line and the number on the second.
        txtPoliceNumber.setText(String.format("%s\n%s", getString(R.string.police), contactUsContacts.getEmergencyContactPolice()));
        txtPortsPolice.setText(String.format("%s\n%s", getString(R.string.portsPolice), contactUsContacts.getEmergencyContactPortsPolice()));
        txtCoastGuard.setText(String.format("%s\n%s", getString(R.string.coastGaurds), contactUsContacts.getEmergencyContactCoastGuards()));
        // The address is built as postal code, city and country: for 1000, Town and Land it reads
        // 1000 Town, Land.
        txtAddress.setText(String.format("%s %s, %s", contactUsContacts.getPostalCode(), contactUsContacts.getCity(), contactUsContacts.getCountry()));
        txtFaxData.setText(contactUsContacts.getFax());
        // The underline spans from 0 to the full text length and marks the number as tappable;
        // calling length() needs a non-null telephone.
        SpannableString content = new SpannableString(contactUsContacts.getTelephone());
        content.setSpan(new UnderlineSpan(), 0, contactUsContacts.getTelephone().length(), 0);
        txtPhoneNumber.setText(content);
        txtDmcaEmail.setText(contactUsContacts.getEmail());
    }
}
