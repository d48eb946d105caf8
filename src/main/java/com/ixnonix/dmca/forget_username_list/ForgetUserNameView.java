/*
 * Callbacks the presenter uses to drive the screen: locking and unlocking it, progress, messages,
 * the success dialog and the error state.
 */
package com.ixnonix.dmca.forget_username_list;

public interface ForgetUserNameView {
    void disableEnableViews(boolean enableValue);
    void showProgress(boolean show);
    void setCardTitle();
    void initRecyclerView();
    void onForgetUsernameSuccess(String msg);
    void showMessage(String msg);
    void navigateToLoginScreen();
    void displayErrorText();
}
