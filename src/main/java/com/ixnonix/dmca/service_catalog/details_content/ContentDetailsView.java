/*
 * Two display outcomes the presenter chooses between: an error message or HTML content.
 */
package com.ixnonix.dmca.service_catalog.details_content;

import com.ixnonix.dmca.common.base.BaseView;

public interface ContentDetailsView extends BaseView {
    void showError(String errorMsg);

    void showHTMLContent(String htmlText);
}
