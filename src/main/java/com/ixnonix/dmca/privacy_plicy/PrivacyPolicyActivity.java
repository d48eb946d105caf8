/*
 * Shows the privacy policy page inside a WebView. onCreate inflates the layout and builds a
 * presenter that gets this activity as both Context and view. It then finds the views, sets the
 * toolbar and enables JavaScript, and only after that asks the presenter to load, which calls back
 * updateUI with the address for the current language.
 */
package com.ixnonix.dmca.privacy_plicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity implements PrivacyPolicyView {

    private PrivacyPolicyPresenter presenter;

    private WebView wvPrivacyPolicy;
    private Toolbar mToolbar;

    /**
     * Opens this screen with an intent that carries no extras.
     */
    public static void startActivity(Context mContext) {
        Intent mIntent = new Intent(mContext, PrivacyPolicyActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        presenter = new PrivacyPolicyPresenter(this, this);

        // initViews must run first, because the toolbar setup, the WebView setup and updateUI all
        // use the fields it fills and would throw a NullPointerException before it.
        initViews();
        initToolbar();
        initWebView();
        setListeners();

        presenter.loadPrivacyPolicy();
    }


    // init methods

    @Override
    public void initToolbar() {
        setToolbar(mToolbar, getString(R.string.privacyPolicy), true, false);

    }

    @Override
    protected void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        wvPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);
    }

    @Override
    public void initWebView() {
        // JavaScript is switched on only when the WebView returns a settings object.
        if (wvPrivacyPolicy.getSettings() != null)
            wvPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void setListeners() {

    }
    // end init methods

    // UI methods

    @Override
    public void updateUI(String url) {
        wvPrivacyPolicy.loadUrl(url);
    }

    @Override
    public void showProgress(boolean visible) {

    }

    // end UI methods

    @Override
    protected void logScreenName() {

    }
}
