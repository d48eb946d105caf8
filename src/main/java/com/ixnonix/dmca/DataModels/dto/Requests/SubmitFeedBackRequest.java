/*
 * Carries a feedback case under the JSON keys Description, CaseTitle and CaseType. Callers fill it
 * through setters after the default no-argument constructor.
 */
package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitFeedBackRequest {

    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * Starts as "New", so a request sent without calling setCaseTitle still carries a title.
     */
    @SerializedName("CaseTitle")
    @Expose
    private String caseTitle = "New";

    @SerializedName("CaseType")
    @Expose
    private int caseType;


    public String getCaseTitle() {
        return caseTitle;
    }

    public int getCaseType() {
        return caseType;
    }

    public String getDescription() {
        return description;
    }

    public void setCaseTitle(String caseTitle) {
        this.caseTitle = caseTitle;
    }

    public void setCaseType(int caseType) {
        this.caseType = caseType;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
