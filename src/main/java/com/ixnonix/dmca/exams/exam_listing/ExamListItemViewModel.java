/*
 * Keeps the exam list and image id for the exam list screen, with plain setters and getters and no
 * logic of its own.
 */
package com.ixnonix.dmca.exams.exam_listing;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.ExamListItem;

import java.util.ArrayList;

public class ExamListItemViewModel extends ViewModel {

    /**
     * Stays zero until setImgId is called, and the list stays null until setExamItemList is
     * called.
     */
    private int imgId;
    private ArrayList<ExamListItem> examItemList;

    public void setImgId(int imgId)
    {
        this.imgId = imgId;
    }

    public void setExamItemList(ArrayList<ExamListItem> examItemList)
    {
        // Stores the passed list reference itself, not a copy.
        this.examItemList = examItemList;
    }

    public int getImgId()
    {
        return this.imgId;
    }

    public ArrayList<ExamListItem> getExamItemList() {
        return examItemList;
    }
}
