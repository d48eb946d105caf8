/*
 * Callbacks the registration-type presenter uses on its screen: result, title display and closing.
 */
package com.ixnonix.dmca.registration_types;

import com.ixnonix.dmca.common.base.BaseView;

public interface ViewRegistrationTypes extends BaseView {

    void onTypeSelected(int selectedUserType);

    void setPopUPTextTitle();

    void dismiss();
}
