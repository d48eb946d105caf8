/*
 * Plain holder for the popup title string that the presenter sets once and reads back.
 */
package com.ixnonix.dmca.registration_types;

class RegistrationTypeViewModel {
    private String popUpTitle;

    String getPopUpTitle() {
        return popUpTitle;
    }

    void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }
}
