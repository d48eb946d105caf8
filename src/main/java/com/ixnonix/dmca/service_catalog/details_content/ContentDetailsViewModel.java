package com.ixnonix.dmca.service_catalog.details_content;

import androidx.lifecycle.ViewModel;

/**
 * Keeps the HTML text shown by ContentDetailsActivity across configuration changes.
 */
public class ContentDetailsViewModel extends ViewModel {

    private String htmlText;

    public String getHtmlText() {
        return htmlText;
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
    }
}
