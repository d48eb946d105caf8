/*
 * Receives the username entry the user ticked in the list adapter.
 */
package com.ixnonix.dmca.forget_username_list;

import com.ixnonix.dmca.DataModels.ForgotUserName;

public interface SelectUserNameListener {
    void onUserNameSelected(ForgotUserName userName);
}
