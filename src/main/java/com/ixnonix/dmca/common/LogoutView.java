package com.ixnonix.dmca.common;

import com.ixnonix.dmca.common.base.BaseView;

/**
 * A view whose presenter can log the user out (LogoutPresenter).
 */
public interface LogoutView extends BaseView {
}
