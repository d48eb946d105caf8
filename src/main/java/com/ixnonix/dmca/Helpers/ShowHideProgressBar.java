/*
 * Callback contract that lets a screen show or hide its progress indicator and turn its views on
 * or off.
 */
package com.ixnonix.dmca.Helpers;

public interface ShowHideProgressBar {
    void showProgress();

    void hideProgress();

    void enableDisableViews(boolean enable);
}
