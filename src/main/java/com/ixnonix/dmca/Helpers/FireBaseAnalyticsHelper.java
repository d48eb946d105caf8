/*
 * Thin wrappers over Firebase Analytics that log the standard login and sign-up events with the
 * sign-in method as a parameter and record the current screen; each call is skipped when its
 * Context or Activity is null.
 */
package com.ixnonix.dmca.Helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseAnalyticsHelper {
    public static void logInEvent(Context context, String method) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        // The bundle is built before the null check, so a null context only skips the logging.
        if (context != null)
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, params);
    }

    public static void logScreenName(Activity activity, String action, String screenClass) {
        if (activity != null)
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, action, screenClass);
    }

    public static void registerEvent(Context context, String method) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        if (context != null)
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
    }
}
