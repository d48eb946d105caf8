/*
 * Plain holder for an array of contact entries and an array of location entries, with no Gson
 * annotations and no Parcelable support; both arrays stay null until their setters run, since the
 * no-argument constructor sets nothing.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import com.ixnonix.dmca.DataModels.ContactUsContacts;
import com.ixnonix.dmca.DataModels.ContactUsLocation;

public class ContactUsReposne {

    private ContactUsContacts[] contactUsDetailesModels;
    private ContactUsLocation[] contactUsLocations;

    public ContactUsReposne(){

    }


    public ContactUsContacts[] getContactUsDetailesModels() {
        return contactUsDetailesModels;
    }

    public ContactUsLocation[] getContactUsLocations() {
        return contactUsLocations;
    }

    public void setContactUsDetailesModels(ContactUsContacts[] contactUsDetailesModels) {
        this.contactUsDetailesModels = contactUsDetailesModels;
    }

    public void setContactUsLocations(ContactUsLocation[] contactUsLocations) {
        this.contactUsLocations = contactUsLocations;
    }
}
