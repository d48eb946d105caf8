/*
 * Holds one library file entry, with numeric id, file name, URL and file type mapped from
 * snake_case JSON keys, and carries it through parcels, including inside MarineLibraryCategory
 * lists.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarineLibraryItem implements Parcelable {
    public static final Parcelable.Creator<MarineLibraryItem> CREATOR = new Parcelable.Creator<MarineLibraryItem>() {
        @Override
        public MarineLibraryItem createFromParcel(Parcel source) {
            return new MarineLibraryItem(source);
        }

        @Override
        public MarineLibraryItem[] newArray(int size) {
            return new MarineLibraryItem[size];
        }
    };
    /**
     * A JSON object without an id key leaves this primitive at 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("file_type")
    @Expose
    private String fileType;

    /**
     * Reads fields in the order writeToParcel wrote them: id, fileName, url, fileType; a new field
     * has to go at the same position in both methods.
     */
    protected MarineLibraryItem(Parcel in) {
        this.id = in.readInt();
        this.fileName = in.readString();
        this.url = in.readString();
        this.fileType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The CREATOR rebuilds items from this layout when MarineLibraryCategory reads its typed
        // list, so this order also fixes the category's parcel format.
        dest.writeInt(this.id);
        dest.writeString(this.fileName);
        dest.writeString(this.url);
        dest.writeString(this.fileType);
    }
}
