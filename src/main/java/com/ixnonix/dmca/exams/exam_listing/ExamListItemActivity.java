/*
 * Shows one exam category as a toolbar titled from an ExamItem and an ExamListItemFragment listing
 * its exams. startActivity packs the item and an image resource id into the intent. onCreate reads
 * them back with fallbacks and hands both to the fragment.
 */
package com.ixnonix.dmca.exams.exam_listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.DataModels.ExamItem;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ExamListItemActivity extends BaseActivity {

    private static final String EXAM_ITEM = "exam_item";
    private static final String IMAGE_ID = "image_id";

    private Toolbar toolbarExamListing;

    /**
     * item may be null. The toolbar then uses the generic exams string, and the fragment receives
     * a null item.
     */
    public static void startActivity(Context context , @Nullable ExamItem item , int imageId)
    {
        Intent intent = new Intent(context, ExamListItemActivity.class);
        intent.putExtra(EXAM_ITEM,item);
        intent.putExtra(IMAGE_ID,imageId);
        context.startActivity(intent);
    }

    private void loadFragment(ExamItem item, int imageId)
    {
        replaceFragment(ExamListItemFragment.newInstance(item,imageId), R.id.frameExamListingContainer);
    }

    @Override
    protected void initViews() {
        toolbarExamListing = findViewById(R.id.toolbarExamListing);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list_item);
        initViews();
        Intent intent = getIntent();
        ExamItem examItem = null;
        // Default image used when there is no intent or the intent lacks IMAGE_ID.
        int imageId = R.drawable.exam_marine_craft;
        if (intent != null)
        {
            examItem = getIntent().getParcelableExtra(EXAM_ITEM);
            imageId = getIntent().getIntExtra(IMAGE_ID, R.drawable.exam_marine_craft);
        }
        // Uses the item's title only when it is non-null and non-empty; otherwise it uses the
        // R.string.dmca_exams text.
        setToolbar(toolbarExamListing, (examItem != null && !TextUtils.isEmpty(examItem.getTitle())) ?
                examItem.getTitle() : getString(R.string.dmca_exams) , true,false);
        // Called on every onCreate, with no savedInstanceState check.
        loadFragment(examItem,imageId);
    }

    @Override
    protected void setListeners() {

    }
}
