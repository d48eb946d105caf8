package com.ixnonix.dmca.common;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.common.base.BaseView;

/**
 * A form view: presenters report a field's error by the field id the view and presenter agree on.
 */
public interface ValidationView extends BaseView {
    void displayValidationError(String message, int fieldId);

    void disableError(int fieldId);

    void showErrorOnField(String message, TextInputLayout layout);
}
