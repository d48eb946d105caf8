/*
 * Contract the help presenter uses to hand over step strings and description text, and to close
 * the screen.
 */
package com.ixnonix.dmca.registration_help;

import com.ixnonix.dmca.common.base.BaseView;

import java.util.ArrayList;

public interface ViewRegistrationHelp extends BaseView {

    void updateUI(ArrayList<String> listSteps, String briefDesc);
    void dismissHelpScreen();
}
