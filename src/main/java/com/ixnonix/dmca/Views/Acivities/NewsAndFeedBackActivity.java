/*
 * Hosts two tabs, news and feedback, in an RtlViewPager and opens the previous-feedback list when
 * the feedback fragment asks for it. initViews binds NewsAndFeedBackAdapter to the pager, links
 * the TabLayout to it and then gives each tab an inflated icon-and-label view.
 * openPreviousFeedBack, called through the FeedbackFragment.PreviousFeedBack interface, sends
 * logged-out users to login after a confirmation dialog and sends logged-in users straight to
 * FeedbackActivity.
 */
package com.ixnonix.dmca.Views.Acivities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.Adapters.NewsAndFeedBackAdapter;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.feedback.FeedbackActivity;
import com.ixnonix.dmca.feedback.FeedbackFragment;
import com.ixnonix.dmca.login.LoginActivity;

public class NewsAndFeedBackActivity extends BaseActivity implements FeedbackFragment.PreviousFeedBack {

    private Toolbar toolbar;
    private TabLayout tabs;
    private View tab1, tab2;
    private RtlViewPager container;
    private NewsAndFeedBackAdapter newsAndFeedBackAdapter;

    public static void startActivity(Context context){
        Intent intent=new Intent(context,NewsAndFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabs = findViewById(R.id.tabs);
        container = findViewById(R.id.container);

        setTitle(R.string.newsAndFeedback);
        newsAndFeedBackAdapter = new NewsAndFeedBackAdapter(getSupportFragmentManager());
        container.setAdapter(newsAndFeedBackAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so it must run before
        // getTabAt; getTabAt(0) and getTabAt(1) rely on the adapter having at least two pages.
        tabs.setupWithViewPager(container);

        // Inflating with a null parent leaves the root's layout parameters unapplied; the views
        // are attached afterwards as custom tab views.
        tab1 = LayoutInflater.from(this).inflate(R.layout.tab_image_with_text, null);
        tab2 = LayoutInflater.from(this).inflate(R.layout.tab_image_with_text, null);

        ((ImageView) tab1.findViewById(R.id.tab_img)).setImageResource(R.drawable.news);
        ((TextView) tab1.findViewById(R.id.txtName)).setText(R.string.news_activity_title);
        tabs.getTabAt(0).setCustomView(tab1);

        ((ImageView) tab2.findViewById(R.id.tab_img)).setImageResource(R.drawable.feedback);
        ((TextView) tab2.findViewById(R.id.txtName)).setText(R.string.title_activity_feedback);
        tabs.getTabAt(1).setCustomView(tab2);

    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_and_feed_back);
        initViews();
        // The up button is enabled after initViews, because the support action bar exists only
        // once setSupportActionBar has been called there.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void openPreviousFeedBack() {
        if (!LoginHelper.isLoggedIn(NewsAndFeedBackActivity.this)) {
            // The dialog cannot be dismissed by back or outside taps; the user must pick OK or
            // Cancel, and Cancel only closes it.
            new AlertDialog.Builder(NewsAndFeedBackActivity.this)
                    .setMessage(R.string.loginfirstfeedback)
                    .setCancelable(false)
                    .setPositiveButton(R.string.okfeedback, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(NewsAndFeedBackActivity.this, LoginActivity.class);
                            startActivity(intent);
                            // This screen is finished after starting login, so returning from
                            // login does not come back here.
                            finish();
                        }
                    }).setNegativeButton(R.string.cancelfeedback, null).show();
        } else {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        }
    }

}
