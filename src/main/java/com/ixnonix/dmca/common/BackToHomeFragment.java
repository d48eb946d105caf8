package com.ixnonix.dmca.common;

/**
 * Implemented by a host activity: a fragment's cancel action calls back() to leave it.
 */
public interface BackToHomeFragment {
    void back();
}
