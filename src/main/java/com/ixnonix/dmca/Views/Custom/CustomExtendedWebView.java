package com.ixnonix.dmca.Views.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view, created in code by WebViewFragment and from layouts.
 */
public class CustomExtendedWebView extends WebView {

    public CustomExtendedWebView(Context context) {
        super(context);
    }

    public CustomExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
