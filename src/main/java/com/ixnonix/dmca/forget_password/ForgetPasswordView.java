/*
 * Contract between the forgot-password screen and its presenter: progress and form locking,
 * validation on focus loss, sending, showing the result, and the two ways to reach login. Display
 * of validation errors comes from ValidationView.
 */
package com.ixnonix.dmca.forget_password;

import com.ixnonix.dmca.common.ValidationView;

public interface ForgetPasswordView extends ValidationView {

    void showProgress();

    void enableDisableViews(boolean isEnable);

    void hideProgress();

    void onUsernameFocusChanged(boolean focus);

    void onEmailFocusChanged(boolean focus);

    void setDataFromFields();

    void onSendBtnClicked();

    void onForgotPasswordSuccess(String message);

    void navigateToLogin();

    void startLoginActivityForResult();


    void showMessage(String message);


}
