/*
 * Describes one office location: its opening times and dates, local time, map link, address,
 * coordinates held as strings, and a favourite flag. Gson fills it from JSON, Room stores it in
 * contact_us_location keyed by a string id, and it travels between components as a Parcelable.
 * isSelected is kept out of the database by @Ignore but is still written to the Parcel, so it
 * survives a hand-off between components but not a database round trip. The Parcel constructor and
 * writeToParcel share one fixed order of fifteen values, with the two booleans carried as bytes.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "contact_us_location")
public class ContactUsLocation implements Parcelable {


    @Expose
    @SerializedName("StartTime")
    private String startTime;

    @Expose
    @SerializedName("EndTime")
    private String endTime;

    @Expose
    @SerializedName("StartDate")
    private String startDate;

    @Expose
    @SerializedName("EndDate")
    private String endDate;

    @Expose
    @SerializedName("localTime")
    private String localTime;

    @Expose
    @SerializedName("GoogleMapLink")
    private String googleMapLink;

    @Expose
    @SerializedName("Address")
    private String address;

    @Expose
    @SerializedName("Longitude")
    private String longitude;

    @Expose
    @SerializedName("Latitude")
    private String latitude;

    /**
     * Starts as true, so a location whose JSON has no "isFavorite" key is treated as a favourite,
     * since Gson builds the object through the no-arg constructor.
     */
    @Expose
    @SerializedName("isFavorite")
    private boolean isFavorite = true;

    @Expose
    @SerializedName("id")
    @PrimaryKey
    @NonNull
    private String id;

    @Expose
    @SerializedName("OfficeName")
    private String officeName;

    @Expose
    @SerializedName("MakaniNumber")
    private String makaniNumber;

    @Ignore
    private boolean isSelected = false;

    /**
     * Defaults to "en" and keeps that value when the JSON has no "language" key.
     */
    private String language = "en";

    public ContactUsLocation() {
    }

    /**
     * Reads id first, matching writeToParcel. Each boolean comes from one byte, where any non-zero
     * value means true, so the 1 or 0 written there round-trips exactly.
     */
    protected ContactUsLocation(Parcel in) {
        id = in.readString();
        officeName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        localTime = in.readString();
        googleMapLink = in.readString();
        address = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        isFavorite = in.readByte() != 0;
        makaniNumber = in.readString();
        isSelected = in.readByte() != 0;
        language = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds locations from a Parcel.
     */
    public static final Creator<ContactUsLocation> CREATOR = new Creator<ContactUsLocation>() {
        @Override
        public ContactUsLocation createFromParcel(Parcel in) {
            return new ContactUsLocation(in);
        }

        @Override
        public ContactUsLocation[] newArray(int size) {
            return new ContactUsLocation[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGoogleMapLink() {
        return googleMapLink;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMakaniNumber() {
        return makaniNumber;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setGoogleMapLink(String googleMapLink) {
        this.googleMapLink = googleMapLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMakaniNumber(String makaniNumber) {
        this.makaniNumber = makaniNumber;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must stay identical to the Parcel constructor. Each boolean is written as the
     * byte 1 for true or 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(officeName);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(localTime);
        dest.writeString(googleMapLink);
        dest.writeString(address);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(makaniNumber);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(language);
    }
}
