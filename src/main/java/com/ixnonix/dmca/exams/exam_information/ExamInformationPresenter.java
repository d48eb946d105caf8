/*
 * Passes the title and description from ExamInformationActivity into an ExamInformationViewModel
 * at construction. On loadData it reads them back and sends them to the view's updateUI. The
 * getters and setters delegate to the ViewModel and hold no copy of their own.
 */
package com.ixnonix.dmca.exams.exam_information;

import android.content.Context;

import com.ixnonix.dmca.common.base.BasePresenter;

public class ExamInformationPresenter extends BasePresenter {

    private Context context;
    private ExamInformationView informationView;
    private ExamInformationViewModel viewModel;

    public ExamInformationPresenter(Context context, ExamInformationView informationView,
                                    ExamInformationViewModel viewModel,
                                    String title, String description) {
        this.context = context;
        this.informationView = informationView;
        this.viewModel = viewModel;
        // Writes straight through to the ViewModel, replacing any values it held before.
        setTitle(title);
        setDescription(description);
    }

    public void loadData()
    {
        // Reads whatever the ViewModel currently holds, so later setTitle or setDescription calls
        // are reflected here.
        informationView.updateUI(getTitle(), getDescription());
    }

    public void setTitle(String title)
    {
        viewModel.setTitle(title);
    }

    public void setDescription(String description)
    {
        viewModel.setDescription(description);
    }

    public String getTitle()
    {
        return viewModel.getTitle();
    }

    public String getDescription()
    {
        return viewModel.getDescription();
    }
}
