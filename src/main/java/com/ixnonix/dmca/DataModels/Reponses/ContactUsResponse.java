/*
 * Holds the contact block and the list of locations that Gson fills from the "Contact" and
 * "Locations" keys, and moves them between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must stay in step. The contacts object goes first through writeValue. A
 * one-byte flag follows and tells whether the list comes after it, so a null list survives the
 * round trip as null.
 */
package com.ixnonix.dmca.DataModels.Reponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.ContactUsContacts;
import com.ixnonix.dmca.DataModels.ContactUsLocation;

import java.util.ArrayList;

public class ContactUsResponse implements Parcelable {

    @SerializedName("Contact")
    private ContactUsContacts contactUsContacts;
    @SerializedName("Locations")
    private ArrayList<ContactUsLocation> locationsArrayList;


    public ContactUsResponse(ContactUsContacts contactUsContacts, ArrayList<ContactUsLocation> locationsArrayList) {
        this.contactUsContacts = contactUsContacts;
        this.locationsArrayList = locationsArrayList;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later read.
     */
    protected ContactUsResponse(Parcel in) {
        contactUsContacts = (ContactUsContacts) in.readValue(ContactUsContacts.class.getClassLoader());
        // A flag of 0x01 means a list follows; any other byte leaves the list null, matching the
        // 0x00 written for a null list.
        if (in.readByte() == 0x01) {
            locationsArrayList = new ArrayList<ContactUsLocation>();
            in.readList(locationsArrayList, ContactUsLocation.class.getClassLoader());
        } else {
            locationsArrayList = null;
        }
    }

    public static final Creator<ContactUsResponse> CREATOR = new Creator<ContactUsResponse>() {
        @Override
        public ContactUsResponse createFromParcel(Parcel in) {
            return new ContactUsResponse(in);
        }

        @Override
        public ContactUsResponse[] newArray(int size) {
            return new ContactUsResponse[size];
        }
    };

    public ContactUsContacts getContactUsContacts() {
        return contactUsContacts;
    }

    public void setContactUsContacts(ContactUsContacts contactUsContacts) {
        this.contactUsContacts = contactUsContacts;
    }

    /**
     * Never returns null: a missing list is replaced with an empty one that is kept in the field,
     * so items added to the returned list stay in this object.
     */
    public ArrayList<ContactUsLocation> getLocationsArrayList() {
        if (locationsArrayList == null)
            locationsArrayList = new ArrayList<>();
        return locationsArrayList;
    }

    public void setLocationsArrayList(ArrayList<ContactUsLocation> locationsArrayList) {
        this.locationsArrayList = locationsArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contactUsContacts);
        if (locationsArrayList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(locationsArrayList);
        }
    }
}
