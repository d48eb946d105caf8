/*
 * Screen contract for the exam list: show a short message, build the list adapter, or open an
 * exam's web page.
 */
package com.ixnonix.dmca.exams.exam_listing;

import com.ixnonix.dmca.DataModels.ExamListItem;
import com.ixnonix.dmca.common.base.BaseView;

import java.util.ArrayList;

public interface ExamListItemView extends BaseView {
    void showMessage(String message);
    void initExamListAdapter(ArrayList<ExamListItem> exmList, int imgId);
    void navigateToExamWebView(String url , String examTitle);
}
