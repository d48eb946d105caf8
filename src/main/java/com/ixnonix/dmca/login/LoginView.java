/*
 * The screen contract LoginPresenter drives: showing and hiding progress, enabling inputs, showing
 * messages and field errors, filling in a logged-in user, and opening the registration and
 * forgot-user-name screens.
 */
package com.ixnonix.dmca.login;

import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.common.ValidationView;

public interface LoginView extends ValidationView {

    /**
     * User Actions
     */
    void getDataFromViews();

    void onLoginClicked();

    void onRegisterBtnClicked();

    void onUserPassFocusChanged(boolean hasFocus);

    void onUserMailFocusChanged(boolean hasFocus);

    /**
     * UI interface
     */

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void showUAEPassAlertMessage(String message);

    void enableDisableViews(boolean isEnable);

    /**
     * Operations
     */
    void initFlurry();

    /**
     * Called instead of push registration when the presenter was built with the home-login
     * constructor.
     */
    void loadUserDataIntoViews(UserDataModel user);

    void startRegistrationTypesActivityForResult(String titleMsgDialog, int registrationType);

    void startRegistrationTypeActivity();

    void navigateToForgotUserNameCorporate();

    void navigateToForgotUserNameIndividual();

    void navigateToRegistrationActivity();

}
