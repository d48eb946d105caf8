/*
 * Callbacks the exams presenter uses to drive its screen; updateUI receives titles in index order
 * 0, 1, 2.
 */
package com.ixnonix.dmca.exams.main_exams;

import com.ixnonix.dmca.DataModels.ExamItem;
import com.ixnonix.dmca.common.base.BaseView;

public interface ExamsView extends BaseView {
    void updateUI(String examTitleMarineCraft, String examTitleStc, String examTitleSelf);

    void showToastMessage(String message);

    void startExamListingActivity(ExamItem examItem, int imgId);
}
