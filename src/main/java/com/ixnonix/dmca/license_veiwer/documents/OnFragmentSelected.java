/*
 * Callback that lets a caller ask the screen to re-run its logged-in check.
 */
package com.ixnonix.dmca.license_veiwer.documents;

public interface OnFragmentSelected {
    void checkLoggedInDevice();
}
