/*
 * Maps a tapped option index to a navigation call on ViewLoginOptions; the getters expose the
 * index constants so the activity passes the same values the presenter compares against.
 */
package com.ixnonix.dmca.login_options;

import android.content.Context;

import com.ixnonix.dmca.common.base.BasePresenter;

public class PresenterLoginOptions extends BasePresenter {
    private final int LOGIN_INDEX = 0, REGISTRATION_INDEX = 1, HOME_INDEX = 2;
    private Context context;
    private ViewLoginOptions viewLoginOptions;


    PresenterLoginOptions(Context context, ViewLoginOptions viewLoginOptions) {
        this.context = context;
        this.viewLoginOptions = viewLoginOptions;
    }

    void openScreen(int index) {
        // Index 0 opens login and 1 opens the registration-type picker; any other value, not only
        // 2, falls through to home.
        if (index == getLoginIndex())
            viewLoginOptions.startLoginActivity();
        else if (index == getRegistrationIndex())
            viewLoginOptions.startRegistrationTypesActivity();
        else
            viewLoginOptions.startHomeActivity();
    }

    public int getLoginIndex() {
        return LOGIN_INDEX;
    }

    public int getRegistrationIndex() {
        return REGISTRATION_INDEX;
    }

    public int getHomeIndex() {
        return HOME_INDEX;
    }
}
