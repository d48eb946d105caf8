/*
 * Holds two plain strings with getters and setters. Both are null until set, and the instance
 * outlives configuration changes of the screen that owns it.
 */
package com.ixnonix.dmca.exams.exam_information;

import androidx.lifecycle.ViewModel;

/**
 * Keeps the exam title and description shown by ExamInformationActivity.
 */
public class ExamInformationViewModel extends ViewModel {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
