/*
 * Carries one exam's id, title, URL and description. Gson fills them from JSON through the
 * serialized names, and the object passes between Android components as a Parcelable that CREATOR
 * rebuilds.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exam of an ExamItem list, read from the exams asset: its title, the exam page URL and the
 * information text.
 */
public class ExamListItem implements Parcelable {
    /**
     * Android finds this field by name to unparcel the class, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<ExamListItem> CREATOR = new Parcelable.Creator<ExamListItem>() {
        @Override
        public ExamListItem createFromParcel(Parcel source) {
            return new ExamListItem(source);
        }

        @Override
        public ExamListItem[] newArray(int size) {
            return new ExamListItem[size];
        }
    };
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Reads in the order writeToParcel writes: id, title, url, description.
     */
    protected ExamListItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        url = in.readString();
        description = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added here and in the Parcel constructor at the same position;
        // otherwise later reads shift onto the wrong values.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(description);
    }
}
