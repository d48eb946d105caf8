/*
 * Callbacks the presenter uses to drive the screen: progress overlay, locking the fields, toasts,
 * the success dialog, navigation to login and the two field focus handlers.
 */
package com.ixnonix.dmca.forget_username;

import com.ixnonix.dmca.common.ValidationView;

public interface ForgetUsernameView extends ValidationView {
    void showProgress();

    void hideProgress();

    void enableDisableViews(boolean enable);

    void showMessage(String message);

    void navigateToLoginActivity();

    void onForgetUsernameSuccess(String message);

    void onEmailFocusChanged(boolean hasFocus);

    void onMobileFocusChanged(boolean hasFocus);

}
