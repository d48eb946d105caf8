/*
 * Holds one reply as Gson reads it from JSON, mapping the capitalized keys Comments, CreatedOn, Id
 * and ReplyMessage onto private fields with plain getters and setters.
 */
package com.ixnonix.dmca.DataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReplyModel
{
    /**
     * A key missing from the JSON leaves its field null, so callers must check the list and the
     * strings before use.
     */
    @SerializedName("Comments")
    private ArrayList<String> commentsArrayList;
    @SerializedName("CreatedOn")
    private String createdOn;
    @SerializedName("Id")
    private String id;
    @SerializedName("ReplyMessage")
    private String replyMessage;

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this model.
     */
    public ArrayList<String> getCommentsArrayList()
    {
        return commentsArrayList;
    }

    public String getCreatedOn()
    {
        return createdOn;
    }

    public String getId()
    {
        return id;
    }

    public String getReplyMessage()
    {
        return replyMessage;
    }

    public void setCommentsArrayList(
            ArrayList<String> commentsArrayList)
    {
        this.commentsArrayList = commentsArrayList;
    }

    public void setCreatedOn(String createdOn)
    {
        this.createdOn = createdOn;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setReplyMessage(String replyMessage)
    {
        this.replyMessage = replyMessage;
    }
}
