/*
 * Displays an exam's title and description taken from the launching intent, and closes when the
 * user taps the OK button or the surrounding container. onCreate binds the views, attaches the
 * listeners, and hands the intent values to ExamInformationPresenter. The presenter keeps them in
 * an ExamInformationViewModel and pushes them back through updateUI when loadData runs.
 */
package com.ixnonix.dmca.exams.exam_information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ExamInformationActivity extends BaseActivity implements ExamInformationView {

    /**
     * Intent extra keys written by startActivity and read back in onCreate.
     */
    private static final String EXAM_TITLE = "title";
    private static final String EXAM_DESCRIPTION = "description";

    private RelativeLayout rlExamInformationContainer;
    private TextView txtTitle;
    private TextView txtDescription;
    private TextView btnOk;

    private ExamInformationPresenter examInformationPresenter;

    /**
     * Tapping anywhere on the container closes the screen, the same as pressing OK.
     */
    private View.OnClickListener rlExamInformationContainerContainerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissInformationScreen();
        }
    };

    private View.OnClickListener btnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissInformationScreen();
        }
    };

    @Override
    protected void initViews() {
        rlExamInformationContainer = findViewById(R.id.rlExamInformationContainer);
        txtTitle = findViewById(R.id.txtExamTitle);
        txtDescription = findViewById(R.id.txtDescription);
        btnOk = findViewById(R.id.btnOk);
    }

    @Override
    protected void logScreenName() {

    }

    /**
     * Both values may be null; updateUI shows null as empty text.
     */
    public static void startActivity(Context context ,@Nullable String title, @Nullable String description)
    {
        Intent intent = new Intent(context,ExamInformationActivity.class);
        intent.putExtra(EXAM_TITLE,title);
        intent.putExtra(EXAM_DESCRIPTION,description);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_information);
        // initViews must run before setListeners, which attaches listeners to the views that
        // initViews finds.
        initViews();
        setListeners();
        Intent intent = getIntent();
        // The ViewModel comes from ViewModelProviders scoped to this activity, but the presenter
        // constructor overwrites its title and description with the intent values on every
        // onCreate.
        examInformationPresenter = new ExamInformationPresenter(this, this,
                ViewModelProviders.of(this).get(ExamInformationViewModel.class),
                intent != null? getIntent().getStringExtra(EXAM_TITLE) : "",
                intent != null? getIntent().getStringExtra(EXAM_DESCRIPTION) : "");

        // Fills the title and description views through updateUI.
        examInformationPresenter.loadData();
    }

    @Override
    public void setListeners() {
        rlExamInformationContainer.setOnClickListener(rlExamInformationContainerContainerListener);
        btnOk.setOnClickListener(btnOkClickListener);
    }

    @Override
    public void showProgress(boolean showProgress) {

    }

    @Override
    public void dismissInformationScreen() {
        finish();
    }

    @Override
    public void updateUI(String title, String description) {
        // Null and empty values both end up as an empty string in the views.
        if (TextUtils.isEmpty(title))
            txtTitle.setText("");
        else
            txtTitle.setText(title);

        if (TextUtils.isEmpty(description))
            txtDescription.setText("");
        else
            txtDescription.setText(description);
    }
}
