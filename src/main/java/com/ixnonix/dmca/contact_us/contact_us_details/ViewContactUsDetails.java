/*
 * Callbacks the details presenter uses to drive its screen, together with the click actions the
 * screen offers for links, calls and the phone number.
 */
package com.ixnonix.dmca.contact_us.contact_us_details;

import com.ixnonix.dmca.DataModels.ContactUsContacts;
import com.ixnonix.dmca.common.base.BaseView;

interface ViewContactUsDetails extends BaseView {

    void onSocialMediaClick(String url);


    void onDMCAClick();

    void updateUI(ContactUsContacts contactUsContacts);

    void showError(String message);

    void callPhone(String phoneNumber);

}
