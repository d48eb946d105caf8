package com.ixnonix.dmca.common.base;

/**
 * Base of the app's presenters.
 */
public abstract class BasePresenter {
}
