/*
 * Callbacks the presenter uses to update the screen, show messages and navigate.
 */
package com.ixnonix.dmca.forget_username_individual;

import com.ixnonix.dmca.DataModels.ForgotUserName;
import com.ixnonix.dmca.common.ValidationView;

import java.util.ArrayList;

public interface ForgetUserNameIndividualView extends ValidationView {

    void displayMessage(String message);
    void enableDisableViews(boolean enabled);
    void navigateToLoginScreen();
    void navigateToUserNameListScreen(ArrayList<ForgotUserName> forgotUserNames);
    void onForgetUsernameSuccess(String message);
    void setEmailVisibility(boolean visibility);
    void setMobileVisibility(boolean visibility);
    void startValidation();
    /**
     * Returns true when the editor action id was handled and should count as consumed.
     */
    boolean validateUserInput(int id);
}
