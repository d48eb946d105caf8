/*
 * Shows a vertical list of three safety entries and routes each tap to its destination. onCreate
 * builds the items from the parallel images and titles arrays and binds them through
 * SafetyMainListAdapter with this activity as click listener, so onItemClick receives the tapped
 * position. The first position opens SafetyFirstActivity; the other two open ExamsWebViewActivity
 * with a URL and title.
 */
package com.ixnonix.dmca.Views.Acivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.Adapters.SafetyMainListAdapter;
import com.ixnonix.dmca.DataModels.SafetyModel;
import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;

import java.util.ArrayList;

public class DMCASafetyActivity extends BaseActivity implements SafetyMainListAdapter.SafetyListClicklistner {

    /**
     * These indexes must match the order of the images and titles arrays, since onItemClick
     * switches on the list position.
     */
    public static final int SAFETY_FIRST_INDEX = 0;
    public static final int MANUAL_INDEX = 1;
    public static final int QUIZ_INDEX = 2;
    private Toolbar toolbar;
    private RecyclerView rvSafety;
    private ArrayList<SafetyModel> safetyModelArrayList;
    private SafetyMainListAdapter safetyMainListAdapter;

    /**
     * images and titles are parallel arrays and must have the same length, because initArrayData
     * loops over images.length and indexes titles with the same i.
     */
    private int[] images = {R.drawable.safety_first, R.drawable.manual, R.drawable.quiz};
    private int[] titles = {R.string.safety_first, R.string.manual, R.string.quiz};

    private void initArrayData() {
        safetyModelArrayList = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            safetyModelArrayList.add(new SafetyModel(images[i], getString(titles[i])));
        }
    }

    public static  void startActivity(Context context){
        Intent intent=new Intent(context,DMCASafetyActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.dmca_safety));
        rvSafety = findViewById(R.id.rvSafety);

    }

    @Override
    protected void logScreenName() {
        FireBaseAnalyticsHelper.logScreenName(this,"safety","safety");


    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmcasafety);
        initViews();
        // initViews must come first so rvSafety is found, and initArrayData must fill
        // safetyModelArrayList before it is handed to the adapter.
        initArrayData();
        safetyMainListAdapter = new SafetyMainListAdapter(this, safetyModelArrayList, this);
        rvSafety.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSafety.setAdapter(safetyMainListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreenName();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = null;

        switch (position) {
            case SAFETY_FIRST_INDEX:
                intent = new Intent(this, SafetyFirstActivity.class);
                break;
            case MANUAL_INDEX:
                // The manual opens in the web view inside an embedded viewer page, with the
                // address from Helpers.get_Manual_url appended as its url query value.
                intent = new Intent(this, ExamsWebViewActivity.class).putExtra("url", "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Helpers.get_Manual_url(this)).putExtra("Title", getString(R.string.manual));
                break;
            case QUIZ_INDEX:
                // The isArabic flag chooses between two quiz links, one per language.
                String quizUrl = (!isArabic) ? "https://www.classmarker.com/online-test/start/?quiz=6n652c527c1ede16" : "https://www.classmarker.com/online-test/start/?quiz=3yy52f9ef9f1b0a5";
                intent = new Intent(this, ExamsWebViewActivity.class).putExtra("url", quizUrl).putExtra("Title", getString(R.string.quiz));
                break;
        }
        // A position outside the three constants leaves intent null, so the tap does nothing.
        if (intent != null)
            startActivity(intent);
    }
}
