/*
 * Describes one department as Gson reads it from JSON, stores it as a Room row in
 * table_service_category keyed by departmentId, and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel handle the same five fields in the same
 * order, so a write followed by a read rebuilds the same values.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "table_service_category")
public class ServiceCategory implements Parcelable {

    /**
     * Room needs this key non-null; two categories with the same departmentId map to the same row.
     */
    @SerializedName("DepartmentId")
    @Expose
    @NonNull
    @PrimaryKey
    private String departmentId;

    @SerializedName("DepartmentName")
    @Expose
    private String departmentName;

    @SerializedName("MobileIconURL")
    @Expose
    private String mobileIconURL;

    @SerializedName("MobileURL")
    @Expose
    private String mobileURL;

    /**
     * Carries no SerializedName or Expose, unlike the other fields; objects made by the no-arg
     * constructor start as en until setLanguage changes it.
     */
    private String language = "en";

    public ServiceCategory() {

    }

    /**
     * Reads the strings in the order writeToParcel writes them; changing one side alone shifts
     * every later field.
     */
    public ServiceCategory(Parcel in) {
        departmentId = in.readString();
        departmentName = in.readString();
        mobileIconURL = in.readString();
        mobileURL = in.readString();
        language = in.readString();
    }

    public static final Creator<ServiceCategory> CREATOR = new Creator<ServiceCategory>() {
        @Override
        public ServiceCategory createFromParcel(Parcel in) {
            return new ServiceCategory(in);
        }

        @Override
        public ServiceCategory[] newArray(int size) {
            return new ServiceCategory[size];
        }
    };

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMobileIconURL() {
        return mobileIconURL;
    }

    public void setMobileIconURL(String mobileIconURL) {
        this.mobileIconURL = mobileIconURL;
    }

    public String getMobileURL() {
        return mobileURL;
    }

    public void setMobileURL(String mobileURL) {
        this.mobileURL = mobileURL;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument goes unused because every field is written as a plain string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(departmentId);
        parcel.writeString(departmentName);
        parcel.writeString(mobileIconURL);
        parcel.writeString(mobileURL);
        parcel.writeString(language);
    }
}
