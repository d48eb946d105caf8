/*
 * Keeps the popup title in the view model and converts a checked radio button id into a numeric
 * user type that it passes back to the view.
 */
package com.ixnonix.dmca.registration_types;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

class PresenterRegistrationTypes extends BasePresenter {

    private RegistrationTypeViewModel registrationTypeViewModel;
    private ViewRegistrationTypes viewRegistrationTypes;

    PresenterRegistrationTypes(ViewRegistrationTypes viewRegistrationTypes, RegistrationTypeViewModel registrationTypeViewModel, String popuptitle) {
        this.viewRegistrationTypes = viewRegistrationTypes;
        this.registrationTypeViewModel = registrationTypeViewModel;
        // Stored at construction so getPopUpTitle can return it at any later point.
        setPopUpTitle(popuptitle);
    }

    private void setPopUpTitle(String popUpTitle) {
        registrationTypeViewModel.setPopUpTitle(popUpTitle);
    }

    // maps the checked radio button to a user type: 1 = individual, 2 = corporate, 0 = none
    void selectUserType(int checkedRadioButtonId) {
        // Starting at 0 means an unchecked group (-1) or any other id falls through the switch and
        // is reported as 0.
        int selectedUserType = 0;
        switch (checkedRadioButtonId) {
            case R.id.rdbtnIndividualDialog:
                selectedUserType = 1;
                break;
            case R.id.rdbtnCorporateDialog:
                selectedUserType = 2;
                break;
        }
        // Reports back even for 0, so the view finishes the screen with RESULT_OK in every case.
        viewRegistrationTypes.onTypeSelected(selectedUserType);
    }

    String getPopUpTitle() {
        return registrationTypeViewModel.getPopUpTitle();
    }
}
