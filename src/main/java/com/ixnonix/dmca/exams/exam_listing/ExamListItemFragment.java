/*
 * Lists the exams of one ExamItem in a vertical RecyclerView and routes taps to the right screen.
 * newInstance stores the item and image id as arguments. onActivityCreated reads them into an
 * ExamListItemPresenter, whose loadData calls back initExamListAdapter to build the adapter. Exam
 * taps go through the presenter, which checks the url before opening ExamsWebViewActivity;
 * information taps open ExamInformationActivity directly.
 */
package com.ixnonix.dmca.exams.exam_listing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ExamItem;
import com.ixnonix.dmca.DataModels.ExamListItem;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;
import com.ixnonix.dmca.exams.exam_information.ExamInformationActivity;

import java.util.ArrayList;

public class ExamListItemFragment extends BaseFragment implements ExamListItemView,ExamListItemAdapter.ExamListInteraction {

    private static final String EXAM_ITEM = "exam_item";
    private static final String IMAGE_ID = "image_id";

    private Context context;
    private RecyclerView rvListExams;

    private ExamListItemPresenter listItemPresenter;

    protected void setListeners() {

    }

    /**
     * itemExam may be null. It is stored as a Parcelable under EXAM_ITEM beside the image id.
     */
    public static ExamListItemFragment newInstance(ExamItem itemExam, int imageId)
    {
        ExamListItemFragment examListItemFragment = new ExamListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXAM_ITEM,itemExam);
        bundle.putInt(IMAGE_ID,imageId);
        examListItemFragment.setArguments(bundle);
        return examListItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_list, container,false);
        initializeViews(view);
        setListeners();
        return view;
    }

    protected void initializeViews(View view) {
        rvListExams = view.findViewById(R.id.rvListExams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This context is used by the Toast, the adapter and both activity launches.
        context = getContext();
        // The ViewModel is scoped to this fragment. Missing arguments give a null item and
        // R.drawable.exam_marine_craft.
        listItemPresenter = new ExamListItemPresenter(context,this,
                ViewModelProviders.of(this).get(ExamListItemViewModel.class),
                (getArguments() != null) ? (ExamItem) getArguments().getParcelable(EXAM_ITEM) : null,
                (getArguments() != null) ? getArguments().getInt(IMAGE_ID): R.drawable.exam_marine_craft);

        listItemPresenter.loadData();
    }

    @Override
    public void showProgress(boolean showProgress) {

    }

    @Override
    public void navigateToExamWebView(String url, String title)
    {
        ExamsWebViewActivity.startActivity(context,url,title);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initExamListAdapter(ArrayList<ExamListItem> exmList, int imgId) {
        // A new adapter is created on each call, and this fragment receives its click callbacks.
        ExamListItemAdapter adapter =
                new ExamListItemAdapter(context,exmList,imgId,this);

        rvListExams.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        rvListExams.setAdapter(adapter);
    }

    @Override
    public void onExamItemClicked(String url, String examTitle)
    {
        listItemPresenter.openExamWebView(url,examTitle);
    }

    @Override
    public void onInformationClicked(String title, String description)
    {
        ExamInformationActivity.startActivity(context,title,description);
    }
}
