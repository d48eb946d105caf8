/*
 * Holds the exam list and image id for ExamListItemFragment in an ExamListItemViewModel and
 * decides what an exam tap does. The constructor writes both values into the ViewModel, and
 * loadData sends them to the view's initExamListAdapter. openExamWebView either navigates or
 * reports that no content is available.
 */
package com.ixnonix.dmca.exams.exam_listing;

import android.content.Context;
import android.text.TextUtils;

import com.ixnonix.dmca.DataModels.ExamItem;
import com.ixnonix.dmca.DataModels.ExamListItem;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.util.ArrayList;

class ExamListItemPresenter extends BasePresenter {

    private Context context;
    private ExamListItemView examListItemView;
    private ExamListItemViewModel examListItemViewModel;

    ExamListItemPresenter(Context context, ExamListItemView examListItemView,
                          ExamListItemViewModel examListItemViewModel,
                          ExamItem examItem, int imgId)
    {
        this.context = context;
        this.examListItemView = examListItemView;
        this.examListItemViewModel = examListItemViewModel;
        setImgId(imgId);
        // With a null item the list is not written, so the ViewModel keeps whatever list it
        // already held. A fresh ViewModel holds null, which the adapter shows as zero rows.
        if (examItem != null)
            setExamItemList(examItem.getListExams());
    }

    private void setImgId(int imgId)
    {
        examListItemViewModel.setImgId(imgId);
    }

    private void setExamItemList(ArrayList<ExamListItem> list)
    {
        examListItemViewModel.setExamItemList(list);
    }

    int getImgId()
    {
        return examListItemViewModel.getImgId();
    }

    ArrayList<ExamListItem> getExamItemList()
    {
        return examListItemViewModel.getExamItemList();
    }

    void openExamWebView(String url ,String examTitle)
    {
        // TextUtils.isEmpty catches both null and "" urls, showing the no-content message instead
        // of navigating.
        if (TextUtils.isEmpty(url)) {
            examListItemView.showMessage(context.getString(R.string.no_content_available));
            return;
        }

        examListItemView.navigateToExamWebView(url, examTitle);
    }

    public void loadData()
    {
        // Reads both values back from the ViewModel, so they reflect what the constructor wrote.
        examListItemView.initExamListAdapter(getExamItemList(),getImgId());
    }
}
