/*
 * Navigation callbacks that the login-options presenter invokes on its activity, one per
 * destination screen.
 */
package com.ixnonix.dmca.login_options;

import com.ixnonix.dmca.common.base.BaseView;

public interface ViewLoginOptions extends BaseView {
    void startLoginActivity();

    void startRegistrationTypesActivity();

    void startHomeActivity();

    void navigateToRegistrationActivity(int userType);
}
