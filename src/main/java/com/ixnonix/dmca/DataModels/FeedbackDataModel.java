/*
 * Holds one feedback record read from JSON through Gson keys, with its message, description, type
 * id and name, creation time and replies, and passes it between Android components as a
 * Parcelable. writeToParcel and the parcel constructor must keep the same field order, and both
 * mark a null type id or reply list with a one-byte flag. getCreatedOn turns the stored timestamp
 * into a day, short month and year string in the app's current language.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeedbackDataModel implements Parcelable {
    public static final Parcelable.Creator<FeedbackDataModel> CREATOR = new Parcelable.Creator<FeedbackDataModel>() {
        @Override
        public FeedbackDataModel createFromParcel(Parcel source) {
            return new FeedbackDataModel(source);
        }

        @Override
        public FeedbackDataModel[] newArray(int size) {
            return new FeedbackDataModel[size];
        }
    };
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("FeedbackMessage")
    @Expose
    private String feedbackMessage;
    @SerializedName("FeedbackDescription")
    @Expose
    private String feedbackDescription;
    @SerializedName("FeedbackTypeId")
    @Expose
    private Integer feedbackTypeId;
    @SerializedName("FeedbackTypeString")
    @Expose
    private String feedbackTypeString;

    /**
     * Starts as an empty list, but the seven-argument constructor, setReplies or a parcel written
     * with a null list can make it null.
     */
    @SerializedName("Replies")
    @Expose
    private List<ReplyModel> replies = new ArrayList<>();

    public FeedbackDataModel() {

    }

    public FeedbackDataModel(String id, String createdOn, String feedbackMessage, String feedbackDescription, Integer feedbackTypeId, String feedbackTypeString, List<ReplyModel> replies) {
        this.id = id;
        this.createdOn = createdOn;
        this.feedbackMessage = feedbackMessage;
        this.feedbackDescription = feedbackDescription;
        this.feedbackTypeId = feedbackTypeId;
        this.feedbackTypeString = feedbackTypeString;
        this.replies = replies;
    }

    protected FeedbackDataModel(Parcel in) {
        this.id = in.readString();
        this.createdOn = in.readString();
        this.feedbackMessage = in.readString();
        this.feedbackDescription = in.readString();
        // Flag byte 0 means the id was null; any other value is followed by the int that
        // writeToParcel wrote.
        this.feedbackTypeId = in.readByte() == 0x00 ? null : in.readInt();
        this.feedbackTypeString = in.readString();
        // Only flag 1 means a list follows, and it is read into a fresh ArrayList using
        // ReplyModel's class loader.
        if (in.readByte() == 0x01) {
            this.replies = new ArrayList<ReplyModel>();
            in.readList(this.replies, ReplyModel.class.getClassLoader());
        } else {
            replies = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Output locale is Arabic when Helpers.getCurrentLanguage equals Helpers.AR and US English
     * otherwise, so month names follow the app language.
     */
    public String getCreatedOn(Context context) {
        Locale locale;
        int appLanguage = Helpers.getCurrentLanguage(context);
        // 1025 is the Arabic language id
        if (appLanguage == Helpers.AR)
            locale = new Locale("ar".toLowerCase());
        else
            locale = Locale.US;

        // Parsing uses the device default locale and expects month, day and four-digit year
        // separated by slashes.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");

        // A null timestamp is replaced in the field by an empty string, which is then returned
        // unchanged.
        if (createdOn == null) {
            createdOn = "";
        }

        if (!createdOn.isEmpty()) {
            try {
                // Keeps only the text before the first space, dropping any time part, and writes
                // it back to createdOn, so the field stays trimmed for later calls and parcels.
                createdOn = createdOn.split(" ")[0];
                Date date = inputFormat.parse(createdOn);
                inputFormat = new SimpleDateFormat("dd MMM yyyy", locale);
                // Reformats as two-digit day, abbreviated month name in the chosen locale and
                // four-digit year.
                return inputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // On a parse failure the trimmed text is returned as it is.
            return createdOn;
        }
        return createdOn;
    }

    public String getFeedbackDescription() {
        return feedbackDescription;
    }

    public String getFeedbackMessage() {
        return feedbackMessage;
    }

    public Integer getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public String getFeedbackTypeString() {
        return feedbackTypeString;
    }

    public String getId() {
        return id;
    }

    public List<ReplyModel> getReplies() {
        return replies;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setFeedbackDescription(String feedbackDescription) {
        this.feedbackDescription = feedbackDescription;
    }

    public void setFeedbackMessage(String feedbackMessage) {
        this.feedbackMessage = feedbackMessage;
    }

    public void setFeedbackTypeId(Integer feedbackTypeId) {
        this.feedbackTypeId = feedbackTypeId;
    }

    public void setFeedbackTypeString(String feedbackTypeString) {
        this.feedbackTypeString = feedbackTypeString;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReplies(List<ReplyModel> replies) {
        this.replies = replies;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.createdOn);
        dest.writeString(this.feedbackMessage);
        dest.writeString(this.feedbackDescription);
        if (this.feedbackTypeId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.feedbackTypeId);
        }
        dest.writeString(this.feedbackTypeString);
        if (replies == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList stores each reply through Parcel.writeValue, so every reply must be a type
            // Parcel can write or writing fails.
            dest.writeList(replies);
        }
    }
}
