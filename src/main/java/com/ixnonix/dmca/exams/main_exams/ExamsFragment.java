/*
 * Shows three exam cards whose titles come from the presenter, and turns card taps into exam
 * indices 0, 1 and 2. Views and click listeners are wired in onCreateView. The presenter, with a
 * ViewModel scoped to this fragment, is built and asked to load in onActivityCreated, which runs
 * afterwards. The presenter then calls back through the ExamsView methods to fill the titles, show
 * an error or launch the listing screen.
 */
package com.ixnonix.dmca.exams.main_exams;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.DataModels.ExamItem;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.exams.exam_listing.ExamListItemActivity;

public class ExamsFragment extends BaseFragment implements ExamsView {
    private ExamsPresenter examsPresenter;
    private CardView cvMarineCraft;
    private CardView cvSTCW;
    private CardView cvSelfLearning;
    private LinearLayout lnrExamsContainer;
    private TextView txtError;
    private TextView txtExamTitleMarineCraft;
    private TextView txtExamTitleSTC;
    private TextView txtExamTitleSelf;
    /**
     * Captured in onActivityCreated and later passed to the listing activity launcher.
     */
    private Context context;

    public ExamsFragment() {    }

    static ExamsFragment newInstance() {
        return new ExamsFragment();
    }

    protected void initializeViews(View rootView) {
        cvMarineCraft = rootView.findViewById(R.id.cvMarineCraft);
        cvSTCW = rootView.findViewById(R.id.cvSTCW);
        cvSelfLearning = rootView.findViewById(R.id.cvSelfLearning);
        lnrExamsContainer = rootView.findViewById(R.id.lnrExamsContainer);
        txtError = rootView.findViewById(R.id.txtExamsError);
        txtExamTitleMarineCraft = rootView.findViewById(R.id.txtExamTitleMarineCraft);
        txtExamTitleSTC = rootView.findViewById(R.id.txtExamTitleSTC);
        txtExamTitleSelf = rootView.findViewById(R.id.txtExamTitleSelf);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getContext();
        // ViewModelProviders.of(this) ties the ViewModel to this fragment, so a list already
        // loaded survives recreation and loadExams can skip reading the file again.
        examsPresenter = new ExamsPresenter(context, this, ViewModelProviders.of(this).get(ExamViewModel.class));
        examsPresenter.loadExams();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.exams_fragment, container, false);
        initializeViews(rootView);
        setListeners();
        return rootView;
    }

    /**
     * The listeners call examsPresenter, which is only assigned in onActivityCreated; the index
     * each one passes must match the order of items in the loaded list.
     */
    protected void setListeners() {
        cvMarineCraft.setOnClickListener(cvMarineCraftClickListener);
        cvSTCW.setOnClickListener(cvSTCWClickListener);
        cvSelfLearning.setOnClickListener(cvSelfLearningClickListener);
    }

    @Override
    public void updateUI(String marineCraftTitle, String stcwTitle, String selfLearningTitle) {
        // Success state, with the cards visible and the error text hidden; the reverse of
        // showToastMessage.
        lnrExamsContainer.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.GONE);
        txtExamTitleMarineCraft.setText(marineCraftTitle);
        txtExamTitleSTC.setText(stcwTitle);
        txtExamTitleSelf.setText(selfLearningTitle);
    }

    @Override
    public void showToastMessage(String message) {
        // The message goes into the inline error text rather than a toast, and the cards container
        // is hidden so only the message shows.
        txtError.setText(message);
        txtError.setVisibility(View.VISIBLE);
        lnrExamsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(boolean show) {
        
    }

    @Override
    public void startExamListingActivity(ExamItem examItem, int imgId) {
        ExamListItemActivity.startActivity(context, examItem, imgId);
    }

    private View.OnClickListener cvMarineCraftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Index 0 is the first exam in the loaded list; the presenter also maps it to the
            // marine craft image.
            examsPresenter.openExam(0);
        }
    };

    private View.OnClickListener cvSTCWClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            examsPresenter.openExam(1);
        }
    };

    private View.OnClickListener cvSelfLearningClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            examsPresenter.openExam(2);
        }
    };
}
