/*
 * Holds a set of news articles with its status and two messages, read by Gson from the capitalized
 * "Articles", "Status", "Message" and "InternalMessage" keys.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.NewsDataModel;

import java.util.ArrayList;
import java.util.List;

public class NewsResponces {

    /**
     * Starts as an empty list, so a reply without "Articles" gives an empty list; an explicit JSON
     * null, or a null passed to the constructor or setter, still makes it null.
     */
    @SerializedName("Articles")
    @Expose
    private List<NewsDataModel> articles = new ArrayList<>();

    /**
     * Boxed Integer, so an absent "Status" stays null; unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("InternalMessage")
    @Expose
    private String internalMessage;

    public NewsResponces()
    {

    }
    public NewsResponces(List<NewsDataModel> articles, Integer status, String message, String internalMessage) {
        super();
        this.articles = articles;
        this.status = status;
        this.message = message;
        this.internalMessage = internalMessage;
    }

    public List<NewsDataModel> getArticles() {
        return articles;
    }

    public void setArticles(List<NewsDataModel> articles) {
        this.articles = articles;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

}
