/*
 * Screen contract: show a title and description, or close the information screen.
 */
package com.ixnonix.dmca.exams.exam_information;

import com.ixnonix.dmca.common.base.BaseView;

public interface ExamInformationView extends BaseView {
    void dismissInformationScreen();
    void updateUI(String title, String description);
}
