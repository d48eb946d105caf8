package com.ixnonix.dmca.Helpers.uae_pass;

import android.content.Context;

import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;

/**
 * Gives back the UAE Pass access token that LoginPresenter stores after a UAE Pass login.
 */
public class UaePassLoginHelper {

    /**
     * Returns null when no token is stored.
     */
    public static String getUaePassAccessToken(Context context) {
        return SharedPreferenceHelper.getString(context, "UAEPassToken");
    }
}
