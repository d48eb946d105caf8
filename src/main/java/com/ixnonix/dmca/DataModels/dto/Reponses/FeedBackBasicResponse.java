/*
 * Holds the status code and the two message strings that Gson reads from the capitalized "Status",
 * "InternalMessage" and "Message" keys; FeedBackResponse extends it. A missing "Status" leaves
 * status at 0, since it is a primitive int.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import com.google.gson.annotations.SerializedName;

public class FeedBackBasicResponse {

    @SerializedName("Status")
    private int status;

    @SerializedName("InternalMessage")
    private String internalMessage;

    @SerializedName("Message")
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
