package com.ixnonix.dmca.common.base;

/**
 * Base of the app's views.
 */
public interface BaseView {
    void showProgress(boolean show);
}
