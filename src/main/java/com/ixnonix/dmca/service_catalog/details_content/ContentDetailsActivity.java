/*
 * Shows an HTML string passed by the caller inside a web view, under a toolbar carrying the passed
 * title. The text is kept in a lifecycle ViewModel through the presenter, whose loadData chooses
 * between the web view and an error text. showError and showHTMLContent each switch visibility so
 * only one of the two views shows.
 */
package com.ixnonix.dmca.service_catalog.details_content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Custom.CustomExtendedWebView;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ContentDetailsActivity extends BaseActivity implements ContentDetailsView {

    private Toolbar toolbar;
    private CustomExtendedWebView webView;
    private TextView txtContentDetailsError;
    private ContentDetailsPresenter contentDetailsPresenter;

    /**
     * Both values travel as string extras "title" and "html_text", which onCreate reads back under
     * the same keys.
     */
    public static void startActivity(Context context, String title, String htmlText) {
        Intent intent = new Intent(context, ContentDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html_text", htmlText);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.contentDetailsToolbar);
        webView = findViewById(R.id.wvContentDetails);
        txtContentDetailsError = findViewById(R.id.txtContentDetailsError);

        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport makes the page load zoomed out to fit the
        // screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_details);
        initViews();
        setListeners();

        if (getIntent() != null) {
            // ViewModelProviders.of(this) keeps the same ContentDetailsViewModel across
            // configuration changes, but the presenter constructor overwrites its text with the
            // intent extra each time.
            contentDetailsPresenter = new ContentDetailsPresenter(this,
                    this, getIntent().getStringExtra("html_text"),
                    ViewModelProviders.of(this).get(ContentDetailsViewModel.class));

            String title = getIntent().getStringExtra("title");
            // A null or empty title becomes "" so the toolbar never receives null.
            setToolbar(toolbar, TextUtils.isEmpty(title) ? "" : title, true, true);
            contentDetailsPresenter.loadData();
        } else {
            // Without an intent the no-data string is rendered as HTML content, not through
            // showError.
            showHTMLContent(getString(R.string.no_data_available));
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void showError(String errorMsg) {
        webView.setVisibility(View.GONE);
        txtContentDetailsError.setVisibility(View.VISIBLE);
        txtContentDetailsError.setText(errorMsg);
    }

    @Override
    public void showHTMLContent(String htmlText) {
        txtContentDetailsError.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Null base and history URLs; the string itself is loaded as UTF-8 HTML rather than
        // fetched from a URL.
        webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
    }

    @Override
    public void showProgress(boolean show) {

    }
}
