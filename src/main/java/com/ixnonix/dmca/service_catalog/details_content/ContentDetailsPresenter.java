/*
 * Stores the HTML text in the view model and, on loadData, shows it, or shows the no-details
 * message when it is null or empty.
 */
package com.ixnonix.dmca.service_catalog.details_content;

import android.content.Context;
import android.text.TextUtils;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

public class ContentDetailsPresenter extends BasePresenter {

    private Context context;
    private ContentDetailsView view;
    private ContentDetailsViewModel viewModel;

    ContentDetailsPresenter(Context context, ContentDetailsView view, String htmlText,
                            ContentDetailsViewModel viewModel) {
        this.context = context;
        this.view = view;
        this.viewModel = viewModel;
        // Set before any loadData call, so loadData reads the constructor's value unless
        // setHtmlText replaces it.
        viewModel.setHtmlText(htmlText);
    }

    private String getHtmlText() {
        return viewModel.getHtmlText();
    }

    public void loadData() {
        if (TextUtils.isEmpty(getHtmlText())) {
            view.showError(context.getString(R.string.no_details_available));
        } else {
            view.showHTMLContent(getHtmlText());
        }
    }

    /**
     * Replaces the stored text; the view changes only on the next loadData.
     */
    public void setHtmlText(String htmlText) {
        viewModel.setHtmlText(htmlText);
    }
}
