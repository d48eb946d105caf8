/*
 * Adds the list of feedback entries read from the "Feedbacks" key to the inherited status and
 * messages; the getter returns null, not an empty list, when the key is absent.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import com.google.gson.annotations.SerializedName;
import com.ixnonix.dmca.DataModels.FeedbackDataModel;

import java.util.ArrayList;

public class FeedBackResponse extends FeedBackBasicResponse {

    @SerializedName("Feedbacks")
    private ArrayList<FeedbackDataModel> feedbackDataModelArrayList;

    public ArrayList<FeedbackDataModel> getFeedbackDataModelArrayList() {
        return feedbackDataModelArrayList;
    }

    public void setFeedbackDataModelArrayList(ArrayList<FeedbackDataModel> feedbackDataModelArrayList) {
        this.feedbackDataModelArrayList = feedbackDataModelArrayList;
    }
}
