/*
 * Describes a license with id, name, expiry date, type, language and URL list; Room stores it in
 * table_license keyed by id, Gson maps the annotated fields, and the parcel methods move the
 * fields in the same order: id, name, expiryDate, type, urLs, lang.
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

import java.util.ArrayList;

@Entity(tableName = "table_license")
public class ItemLicense implements Parcelable {

    public static final Parcelable.Creator<ItemLicense> CREATOR
            = new Parcelable.Creator<ItemLicense>() {
        public ItemLicense createFromParcel(Parcel in) {
            return new ItemLicense(in);
        }

        public ItemLicense[] newArray(int size) {
            return new ItemLicense[size];
        }
    };
    /**
     * Ignore keeps this list out of table_license, so an instance loaded by Room has no URLs here
     * until they are set.
     */
    @SerializedName("urLs")
    @Expose
    @Ignore
    private ArrayList<String> urLs = null;
    /**
     * Defaults to en for every new instance; this field and type carry no Gson annotations.
     */
    private String lang = "en";
    @SerializedName("id")
    @NonNull
    @PrimaryKey
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;

    private String type;


    public ItemLicense() {
    }

    protected ItemLicense(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.expiryDate = in.readString();
        this.type = in.readString();
        // A null list written by writeStringList comes back here as null, not as an empty list.
        this.urLs = in.createStringArrayList();
        this.lang = in.readString();
    }

    public static Creator<ItemLicense> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Creates and stores an empty list on first access when none is set, so this getter never
     * returns null.
     */
    public ArrayList<String> getUrLs() {
        if (urLs == null) {
            urLs = new ArrayList<>();
        }
        return urLs;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrLs(ArrayList<String> urLs) {
        this.urLs = urLs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.expiryDate);
        dest.writeString(this.type);
        dest.writeStringList(this.urLs);
        dest.writeString(this.lang);
    }

}
