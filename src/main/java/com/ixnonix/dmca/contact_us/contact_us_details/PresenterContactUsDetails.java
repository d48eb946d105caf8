/*
 * Decides what the contact-details screen shows, using data already held in the shared
 * ContactUsViewModel, which it only reads and never fetches. loadData sends the contacts to the
 * view when they are present, and otherwise picks an error text based on connectivity.
 * getContactUsContacts gives the fragment's click handlers the same data later on.
 */
package com.ixnonix.dmca.contact_us.contact_us_details;

import android.content.Context;

import com.ixnonix.dmca.DataModels.ContactUsContacts;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;
import com.ixnonix.dmca.contact_us.ContactUsViewModel;

public class PresenterContactUsDetails extends BasePresenter {
    private Context context;
    private ViewContactUsDetails viewContactUsDetails;
    private ContactUsViewModel contactUsViewModel;

    PresenterContactUsDetails(Context context, ViewContactUsDetails editProfileDetailsView, ContactUsViewModel contactUsViewModel) {
        this.context = context;
        this.viewContactUsDetails = editProfileDetailsView;
        this.contactUsViewModel = contactUsViewModel;

    }

    /**
     * Walks the view model, then the response, then the contacts. It returns null rather than
     * throwing when either of the first two is missing.
     */
    public ContactUsContacts getContactUsContacts() {
        if (contactUsViewModel != null && contactUsViewModel.getContactUsResponse() != null)
            return contactUsViewModel.getContactUsResponse().getContactUsContacts();

        return null;
    }

    public void loadData() {
        ConnectionDetector detector = new ConnectionDetector(context);
        // Needs the whole chain, contacts included, to be non-null before the screen is filled.
        if (contactUsViewModel != null && contactUsViewModel.getContactUsResponse() != null && contactUsViewModel.getContactUsResponse().getContactUsContacts() != null) {
            viewContactUsDetails.updateUI(contactUsViewModel.getContactUsResponse().getContactUsContacts());
        } else {
            // With no contacts, being offline gives noInternet, while a loaded response that has
            // no contacts gives someThingWentWrong.
            if (!detector.isConnectingToInternet()) {
                viewContactUsDetails.showError(context.getString(R.string.noInternet));
            } else {
                viewContactUsDetails.showError(context.getString(R.string.someThingWentWrong));
            }
        }
    }
}
