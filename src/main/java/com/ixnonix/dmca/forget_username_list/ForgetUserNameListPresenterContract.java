/*
 * Declares what the username selection presenter offers: accessors for the screen state, building
 * the request model, and sending or cancelling the select-username request.
 */
package com.ixnonix.dmca.forget_username_list;

import com.ixnonix.dmca.DataModels.ForgotUserName;
import com.ixnonix.dmca.DataModels.SelectedUserNameModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;

import java.util.ArrayList;

public interface ForgetUserNameListPresenterContract {
    void setUserNamesList(ArrayList<ForgotUserName> forgotUserNamesList);
    ArrayList<ForgotUserName> getUserNameList();
    int getNotificationMethod();
    void setNotificationMethod(int notificationMethod);
    /**
     * An index into the username list. A negative value means nothing is selected, and sending is
     * refused.
     */
    void setSelectedIndex(int selectedIndex);
    int getSelectedIndex();
    void setConnectionDetector(ConnectionDetector connectionDetector);
    ConnectionDetector getConnectionDetector();
    void setMobile(String mobile);
    void setEmail(String email);
    String getMobile();
    String getEmail();
    SelectedUserNameModel getRequestModel();
    void sendSelectedUserNameToServer();
    void cancelSelectedUserNameService();
}
