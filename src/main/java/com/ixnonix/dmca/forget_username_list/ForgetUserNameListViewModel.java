/*
 * Holds the state of the username selection screen in plain fields with no logic. The presenter
 * reads and writes all of it.
 */
package com.ixnonix.dmca.forget_username_list;

import com.ixnonix.dmca.DataModels.ForgotUserName;
import com.ixnonix.dmca.Helpers.ConnectionDetector;

import java.util.ArrayList;

class ForgetUserNameListViewModel {

    /**
     * Starts empty, but the presenter replaces it with the list from the Intent, which may be
     * null. The same list object is shared with the adapter.
     */
    private ArrayList<ForgotUserName> forgotUserNames = new ArrayList<>();
    /**
     * 0 picks the email title on the screen; any other value picks the mobile title.
     */
    private int notificationMethod;
    /**
     * -1 means no username has been chosen yet. sendSelectedUserNameToServer refuses to send while
     * this value is negative.
     */
    private int selectedIndex = -1;
    private String mobile;
    private String email;
    private ConnectionDetector connectionDetector;

    ArrayList<ForgotUserName> getForgotUserNames(){
        return forgotUserNames;
    }

    int getNotificationMethod() {
        return notificationMethod;
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    void setForgotUserNames(ArrayList<ForgotUserName> forgotUserNames){
        this.forgotUserNames = forgotUserNames;
    }
    void setNotificationMethod(int notificationMethod){
        this.notificationMethod = notificationMethod;
    }

    void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
