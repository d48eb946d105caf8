/*
 * Holds one news entry read from JSON through Gson keys (id, content, creation time, description,
 * brief, date, number, title and image URL) and carries it through parcels as nine strings.
 * writeToParcel and the parcel constructor use the same order, so a new field goes at the same
 * position in both. getDate turns the stored year-month-day date into day, short month and year in
 * the app's current language.
 */
package com.ixnonix.dmca.DataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.Helpers.Helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsDataModel implements Parcelable {
    public static final Parcelable.Creator<NewsDataModel> CREATOR = new Parcelable.Creator<NewsDataModel>() {
        @Override
        public NewsDataModel createFromParcel(Parcel source) {
            return new NewsDataModel(source);
        }

        @Override
        public NewsDataModel[] newArray(int size) {
            return new NewsDataModel[size];
        }
    };
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Content")
    @Expose
    private String content;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("Description_Description")
    @Expose
    private String descriptionDescription;
    @SerializedName("Brief")
    @Expose
    private String brief;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("Title_Title")
    @Expose
    private String titleTitle;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    public NewsDataModel() {
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them, from id through
     * imageUrl.
     */
    protected NewsDataModel(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.createdOn = in.readString();
        this.descriptionDescription = in.readString();
        this.brief = in.readString();
        this.date = in.readString();
        this.number = in.readString();
        this.titleTitle = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Sets all nine fields from its parameters, while the no-arg constructor leaves every field
     * null.
     */
    public NewsDataModel(String id, String content, String createdOn, String descriptionDescription, String brief, String date, String number, String titleTitle, String imageUrl) {
        this.id = id;
        this.content = content;
        this.createdOn = createdOn;
        this.descriptionDescription = descriptionDescription;
        this.brief = brief;
        this.date = date;
        this.number = number;
        this.titleTitle = titleTitle;
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrief() {
        return brief;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returned as stored, without the locale formatting that getDate applies.
     */
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * Arabic locale when Helpers.getCurrentLanguage returns Helpers.AR and US English otherwise;
     * the same locale is used for parsing and for output month names.
     */
    public String getDate(Context context) {
        Locale locale;
        int appLanguage = Helpers.getCurrentLanguage(context);
        // 1025 is the Arabic language id
        if (appLanguage == Helpers.AR)
            locale = new Locale("ar".toLowerCase());
        else
            locale = Locale.US;

        // Expects a four-digit year, month and day joined by hyphens.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);

        // A null date is replaced in the field by an empty string, which is then returned.
        if (date == null) {
            date = "";
        }

        if (!date.isEmpty()) {
            try {
                // Keeps the text before the first T, dropping any time part, and stores it back
                // into the date field, so later calls and parcels see the trimmed value; a value
                // with no T is kept whole.
                date = date.split("T")[0];
                Date date2 = inputFormat.parse(date);
                inputFormat = new SimpleDateFormat("dd MMM yyyy", locale);
                // Outputs a two-digit day, abbreviated month name in the chosen locale and
                // four-digit year.
                return inputFormat.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // On a parse failure the trimmed text is returned unchanged.
            return date;
        }
        return date;
    }

    public String getDescriptionDescription() {
        return descriptionDescription;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNumber() {
        return number;
    }

    public String getTitleTitle() {
        return titleTitle;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescriptionDescription(String descriptionDescription) {
        this.descriptionDescription = descriptionDescription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTitleTitle(String titleTitle) {
        this.titleTitle = titleTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.createdOn);
        dest.writeString(this.descriptionDescription);
        dest.writeString(this.brief);
        dest.writeString(this.date);
        dest.writeString(this.number);
        dest.writeString(this.titleTitle);
        dest.writeString(this.imageUrl);
    }
}
