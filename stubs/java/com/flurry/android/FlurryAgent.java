// Stand-in for com.flurry.android.FlurryAgent (served versions lack these static calls): only the members this app calls.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

/** Analytics that records nothing: init only writes a log line (when logging is on). */
public class FlurryAgent {

    private static final String TAG = "FlurryAgent";
    private static int logLevel = Log.WARN;
    private static boolean logEnabled;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogEvents(boolean logEvents) {
    }

    public static void init(Context context, String apiKey) {
        if (logEnabled)
            Log.println(logLevel, TAG, "init (stand-in, nothing is sent) key=" + apiKey);
    }
}
