package com.ixnonix.dmca.contact_us;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.Reponses.ContactUsResponse;

/**
 * Holds the contact us response for both tabs of ContactUsActivity; null until it has loaded.
 */
public class ContactUsViewModel extends ViewModel {

    private ContactUsResponse contactUsResponse;

    public ContactUsResponse getContactUsResponse() {
        return contactUsResponse;
    }

    public void setContactUsResponse(ContactUsResponse contactUsResponse) {
        this.contactUsResponse = contactUsResponse;
    }
}
