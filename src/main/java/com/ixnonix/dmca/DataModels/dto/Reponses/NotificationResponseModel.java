/*
 * Carries the single value Gson reads from the "IsWorkSpace" key; callers that unbox it to an int
 * must handle null first or get a NullPointerException.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import com.google.gson.annotations.SerializedName;

public class NotificationResponseModel {

    /**
     * This is null when "IsWorkSpace" is absent.
     */
    @SerializedName("IsWorkSpace")
    private Integer isWorkSpace;

    public Integer getIsWorkSpace() {
        return isWorkSpace;
    }

    public void setIsWorkSpace(Integer isWorkSpace) {
        this.isWorkSpace = isWorkSpace;
    }
}
