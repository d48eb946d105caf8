package com.ixnonix.dmca.Views.Custom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view client. Links a web view cannot load (tel:, sms:, geo: and other non-web
 * schemes) are handed to the app that handles them, and true is returned for them; web links
 * return false so the web view loads them.
 */
public class CustomWebView extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http:") || url.startsWith("https:") || url.startsWith("about:"))
            return false;
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
