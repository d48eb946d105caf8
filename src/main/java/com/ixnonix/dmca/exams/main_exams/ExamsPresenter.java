/*
 * Loads the exam list from a language-specific JSON asset into the shared ViewModel and turns list
 * positions 0, 1 and 2 into card titles and images. loadExams must run before openExam, which only
 * finds items once the list is filled.
 */
package com.ixnonix.dmca.exams.main_exams;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixnonix.dmca.DataModels.ExamItem;
import com.ixnonix.dmca.Helpers.FileHelper;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.network.GsonWrapper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.util.ArrayList;

class ExamsPresenter extends BasePresenter {
    private ExamsView examsView;
    private Context context;
    private ExamViewModel examViewModel;

    ExamsPresenter(Context context, ExamsView examsView, ExamViewModel examViewModel) {
        this.context = context;
        this.examsView = examsView;
        this.examViewModel = examViewModel;
    }

    /**
     * Bounds-checked lookup: with two items loaded, type 2 returns null instead of throwing.
     */
    private ExamItem getExamByType(int type) {
        return getListExamItems().size() > type ? getListExamItems().get(type) : null;
    }

    /**
     * Any type other than 0 or 1, including out-of-range values, falls through to the
     * self-learning image.
     */
    private int getExamImgId(int type) {
        if (type == 0) {
            return R.drawable.exam_marine_craft;
        } else if (type == 1) {
            return R.drawable.exam_stcw;
        } else {
            return R.drawable.exam_self_learning;
        }
    }

    /**
     * A missing exam yields an empty title, so a short list still fills all three cards.
     */
    private String getExamTitleByType(int type) {
        return getExamByType(type) != null ? getExamByType(type).getTitle() : "";
    }

    private ArrayList<ExamItem> getListExamItems() {
        return examViewModel.getListExamItems();
    }

    private void setListExamItems(ArrayList<ExamItem> listExamItems) {
        examViewModel.setListExamItems(listExamItems);
    }

    void loadExams() {
        try {
            // An empty ViewModel list means nothing was loaded yet; otherwise the cached list is
            // reused without touching the file.
            if (getListExamItems().size() == 0) {
                String langFileName = LocaleHelper.isEnglishLanguage(context) ? "data/exams_data_en.json"
                        : "data/exams_data_ar.json";
                String resultJson = FileHelper.readStringFromFile(context, langFileName);

                resultJson = Utilities.replaceAppNameWithVoicedString(resultJson, context);
                ArrayList<ExamItem> listExams = GsonWrapper.getInstance().getGson()
                        .fromJson(resultJson, new TypeToken<ArrayList<ExamItem>>() {
                        }.getType());
                // An empty parse result is not stored, so the next call reads the file again and
                // shows the message again.
                if (listExams.size() > 0) {
                    setListExamItems(listExams);
                    examsView.updateUI(getExamTitleByType(0), getExamTitleByType(1), getExamTitleByType(2));
                } else {
                    examsView.showToastMessage(context.getString(R.string.no_exams_available));
                }
            } else {
                examsView.updateUI(getExamTitleByType(0), getExamTitleByType(1), getExamTitleByType(2));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            examsView.showToastMessage(context.getString(R.string.somethingWrong));
        }
    }

    void openExam(int type) {
        // Same bound as getExamByType: tapping a card with no matching item shows the generic
        // error.
        if (getListExamItems().size() > type) {
            examsView.startExamListingActivity(getListExamItems().get(type), getExamImgId(type));
        } else {
            examsView.showToastMessage(context.getString(R.string.somethingWrong));
        }
    }
}
