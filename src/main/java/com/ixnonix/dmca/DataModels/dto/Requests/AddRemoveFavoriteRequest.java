/*
 * Carries one favourite item's id and its type as JSON keys itemId and type; the constructor takes
 * type before id.
 */
package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddRemoveFavoriteRequest {
    @SerializedName("itemId")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private int type;

    public AddRemoveFavoriteRequest(int type,String id){
        this.id=id;
        this.type=type;
    }
}
