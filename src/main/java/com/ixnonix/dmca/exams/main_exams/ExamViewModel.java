/*
 * Holds the exam list for a screen in a ViewModel so it outlives view recreation; the getter
 * lazily creates an empty list, so callers never receive null.
 */
package com.ixnonix.dmca.exams.main_exams;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.ExamItem;

import java.util.ArrayList;

public class ExamViewModel extends ViewModel {
    private ArrayList<ExamItem> listExamItems;

    public ArrayList<ExamItem> getListExamItems() {
        if (listExamItems == null)
            listExamItems = new ArrayList<ExamItem>();
        return listExamItems;
    }

    public void setListExamItems(ArrayList<ExamItem> listExamItems) {
        this.listExamItems = listExamItems;
    }
}
