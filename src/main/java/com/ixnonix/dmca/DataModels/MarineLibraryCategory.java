/*
 * Groups a numbered, titled category with the MarineLibraryItem entries read from the JSON key
 * list, and passes it between Android components as a Parcelable. Items are written with
 * writeTypedList and rebuilt with MarineLibraryItem.CREATOR, so each item's own parcel order
 * decides their layout inside the category.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarineLibraryCategory implements Parcelable {
    public static final Parcelable.Creator<MarineLibraryCategory> CREATOR = new Parcelable.Creator<MarineLibraryCategory>() {
        @Override
        public MarineLibraryCategory createFromParcel(Parcel source) {
            return new MarineLibraryCategory(source);
        }

        @Override
        public MarineLibraryCategory[] newArray(int size) {
            return new MarineLibraryCategory[size];
        }
    };
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Stays null until Gson, setMarineLibraryItem or the parcel constructor supplies a list.
     */
    @SerializedName("list")
    @Expose
    private ArrayList<MarineLibraryItem> marineLibraryItem = null;

    /**
     * No public constructor is declared; apart from the CREATOR, only subclasses or classes in
     * this package can call this one.
     */
    protected MarineLibraryCategory(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.marineLibraryItem = in.createTypedArrayList(MarineLibraryItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public ArrayList<MarineLibraryItem> getMarineLibraryItem() {
        return marineLibraryItem;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarineLibraryItem(ArrayList<MarineLibraryItem> marineLibraryItem) {
        this.marineLibraryItem = marineLibraryItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        // A null list is written as a null marker and read back as null by createTypedArrayList.
        dest.writeTypedList(this.marineLibraryItem);
    }
}
