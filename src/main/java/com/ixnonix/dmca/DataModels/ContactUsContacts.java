/*
 * Holds one office's contact details: address, phone and fax, emergency numbers, email and social
 * media links. Gson fills it from JSON through the @SerializedName keys, Room stores it as a row
 * of table_contact_us_contacts, and Android passes it between components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the same seventeen values in the same order:
 * sixteen strings and the int id. All other members are plain accessors that share the fields with
 * those three paths.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Room maps each field to a column of this table and reads and writes it through the matching
 * getter and setter, so renaming a field without its accessors breaks the mapping.
 */
@Entity(tableName = "table_contact_us_contacts")
public class ContactUsContacts implements Parcelable {

    @SerializedName("Address")
    private String address;
    @SerializedName("EmergencyContactCoastGuards")
    private String emergencyContactCoastGuards;
    @SerializedName("EmergencyContactPolice")
    private String emergencyContactPolice;
    @SerializedName("EmergencyContactPortsPolice")
    private String emergencyContactPortsPolice;
    @SerializedName("Fax")
    private String fax;
    @SerializedName("OfficeName")
    private String officeName;
    @SerializedName("Country")
    private String country;
    @SerializedName("Email")
    private String email;
    @SerializedName("City")
    private String city;

    /**
     * The key is the id that arrives in the JSON. It is not generated, because autoGenerate is off
     * by default, so two records with the same id target the same row.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("SocialMediaFacebook")
    private String socialMediaFacebook;
    @SerializedName("SocialMediaTwitter")
    private String socialMediaTwitter;
    @SerializedName("SocialMediaYoutube")
    private String socialMediaYoutube;
    @SerializedName("SocialMediaInstagram")
    private String socialMediaInstagram;
    @SerializedName("Telephone")
    private String telephone;
    @SerializedName("PostalCode")
    private String postalCode;
    private String language = "en";

    /**
     * Room and Gson both need this empty constructor to create the object before they assign
     * fields.
     */
    public ContactUsContacts() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. If the two orders drift apart,
     * every later value lands in the wrong field, for example the int read for id would consume
     * string data.
     */
    protected ContactUsContacts(Parcel in) {
        address = in.readString();
        emergencyContactCoastGuards = in.readString();
        emergencyContactPolice = in.readString();
        emergencyContactPortsPolice = in.readString();
        fax = in.readString();
        officeName = in.readString();
        country = in.readString();
        email = in.readString();
        city = in.readString();
        id = in.readInt();
        socialMediaFacebook = in.readString();
        socialMediaTwitter = in.readString();
        socialMediaYoutube = in.readString();
        socialMediaInstagram = in.readString();
        telephone = in.readString();
        postalCode = in.readString();
        language = in.readString();
    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The int id is written tenth, between city and the Facebook
     * link, and the constructor above expects it in that same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(emergencyContactCoastGuards);
        dest.writeString(emergencyContactPolice);
        dest.writeString(emergencyContactPortsPolice);
        dest.writeString(fax);
        dest.writeString(officeName);
        dest.writeString(country);
        dest.writeString(email);
        dest.writeString(city);
        dest.writeInt(id);
        dest.writeString(socialMediaFacebook);
        dest.writeString(socialMediaTwitter);
        dest.writeString(socialMediaYoutube);
        dest.writeString(socialMediaInstagram);
        dest.writeString(telephone);
        dest.writeString(postalCode);
        dest.writeString(language);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays of
     * them from a Parcel.
     */
    public static final Creator<ContactUsContacts> CREATOR = new Creator<ContactUsContacts>() {
        @Override
        public ContactUsContacts createFromParcel(Parcel in) {
            return new ContactUsContacts(in);
        }

        @Override
        public ContactUsContacts[] newArray(int size) {
            return new ContactUsContacts[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyContactCoastGuards() {
        return emergencyContactCoastGuards;
    }

    public String getEmergencyContactPolice() {
        return emergencyContactPolice;
    }

    public String getEmergencyContactPortsPolice() {
        return emergencyContactPortsPolice;
    }

    public String getFax() {
        return fax;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSocialMediaFacebook() {
        return socialMediaFacebook;
    }

    public String getSocialMediaInstagram() {
        return socialMediaInstagram;
    }

    public String getSocialMediaTwitter() {
        return socialMediaTwitter;
    }

    public String getSocialMediaYoutube() {
        return socialMediaYoutube;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyContactCoastGuards(String emergencyContactCoastGuards) {
        this.emergencyContactCoastGuards = emergencyContactCoastGuards;
    }

    public void setEmergencyContactPolice(String emergencyContactPolice) {
        this.emergencyContactPolice = emergencyContactPolice;
    }

    public void setEmergencyContactPortsPolice(String emergencyContactPortsPolice) {
        this.emergencyContactPortsPolice = emergencyContactPortsPolice;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Changing the id changes which Room row this object corresponds to.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Replaces the "en" default. Whatever is set here, including null, is also what writeToParcel
     * sends.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setSocialMediaFacebook(String socialMediaFacebook) {
        this.socialMediaFacebook = socialMediaFacebook;
    }

    public void setSocialMediaInstagram(String socialMediaInstagram) {
        this.socialMediaInstagram = socialMediaInstagram;
    }

    public void setSocialMediaTwitter(String socialMediaTwitter) {
        this.socialMediaTwitter = socialMediaTwitter;
    }

    public void setSocialMediaYoutube(String socialMediaYoutube) {
        this.socialMediaYoutube = socialMediaYoutube;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
