/*
 * Callbacks the fingerprint presenter uses to drive the screen, plus the screen's own
 * password-link actions.
 */
package com.ixnonix.dmca.fingerprint;

import com.ixnonix.dmca.common.base.BaseView;

public interface ViewFingerPrint extends BaseView {

    void displayError(String message);

    void OnAuthenticationsSuccess();

    void onUsePasswordClicked();

    void setUsePasswordText();
}
