/*
 * Chooses the privacy policy address from the app language and passes it straight to the view,
 * with no network call of its own.
 */
package com.ixnonix.dmca.privacy_plicy;

import android.content.Context;

import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.common.base.BasePresenter;

class PrivacyPolicyPresenter extends BasePresenter {

    private PrivacyPolicyView view;

    private Context context;

    PrivacyPolicyPresenter(Context context, PrivacyPolicyView view) {
        this.context = context;
        this.view = view;
    }

    private String getPrivacyPolicyURL() {

        // Every language other than English gets the Arabic page.
        if (LocaleHelper.isEnglishLanguage(context)) {
            return "https://portal.example/en/About/PrivacyPolicy?mobileappview=1";
        } else {
            return "https://portal.example/ar/About/PrivacyPolicy?mobileappview=1";
        }
    }

    void loadPrivacyPolicy() {
        view.updateUI(getPrivacyPolicyURL());
    }
}
