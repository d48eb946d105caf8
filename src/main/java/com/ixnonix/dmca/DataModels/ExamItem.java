/*
 * Groups a list of ExamListItem entries under an id and a title. Gson fills it from JSON, and it
 * is passed between components as a Parcelable, with the nested items written and read through
 * ExamListItem.CREATOR.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * There is no no-arg constructor, so Gson has to build instances without running any constructor.
 */
public class ExamItem implements Parcelable {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Stays null when the JSON has no "list" key.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<ExamListItem> listExams = null;

    /**
     * createTypedArrayList returns null when writeTypedList wrote a null list, so getListExams can
     * return null after a round trip.
     */
    protected ExamItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        listExams = in.createTypedArrayList(ExamListItem.CREATOR);
    }

    public static final Creator<ExamItem> CREATOR = new Creator<ExamItem>() {
        @Override
        public ExamItem createFromParcel(Parcel in) {
            return new ExamItem(in);
        }

        @Override
        public ExamItem[] newArray(int size) {
            return new ExamItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public ArrayList<ExamListItem> getListExams() {
        return listExams;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListExams(ArrayList<ExamListItem> listExams) {
        this.listExams = listExams;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads: id, title, then the typed list.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeTypedList(listExams);
    }
}
