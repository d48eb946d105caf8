/*
 * Callbacks the privacy policy screen implements for its presenter.
 */
package com.ixnonix.dmca.privacy_plicy;

import com.ixnonix.dmca.common.base.BaseView;

public interface PrivacyPolicyView extends BaseView {

    void initToolbar();

    void initWebView();

    void updateUI(String url);
}
