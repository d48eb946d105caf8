/*
 * Wraps favourite details of any type T with an integer type code and record, item and user ids,
 * mapped to and from JSON by Gson through the SerializedName keys.
 */
package com.ixnonix.dmca.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteItem<T> {
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("ItemID")
    @Expose
    private String itemID;
    @SerializedName("UserID")
    @Expose
    private String userID;

    @SerializedName("FavoriteDetails")
    @Expose
    private T favoriteDetails;

    @SerializedName("Type")
    @Expose
    private int type;

    /**
     * Leaves iD at 0 and itemID and userID null until setters or deserialization fill them.
     */
    public FavoriteItem(T favoriteDetails, int type) {
        this.favoriteDetails = favoriteDetails;
        this.type = type;
    }

    public T getFavoriteDetails() {
        return favoriteDetails;
    }

    public int getID() {
        return iD;
    }

    public String getItemID() {
        return itemID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public void setFavoriteDetails(T favoriteDetails) {
        this.favoriteDetails = favoriteDetails;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


}
