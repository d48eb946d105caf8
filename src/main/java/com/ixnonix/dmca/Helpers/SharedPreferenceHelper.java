/*
 * Wraps one private SharedPreferences file named "Setting" with static put, get, contains and
 * clear calls, keyed by strings the caller supplies. Every method reopens the file from the passed
 * Context, so values written through any method here can be read by the others. Writes go through
 * apply(), which updates the in-memory copy at once and saves to disk in the background, so a read
 * right after a write already sees the new value.
 */
package com.ixnonix.dmca.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

public class SharedPreferenceHelper {

    /**
     * A -1 value callers can pass as the default to getInt; a stored -1 is indistinguishable from
     * a missing key when this default is used.
     */
    public static final int DEFAULT_INT = -1;
    public static final String COUNTER_VALIDATION_KEY = "COUNTER_VALIDATION_KEY";
    public static final String EMAIL_COUNTER_VALIDATION_KEY = "EMAIL_COUNTER_VALIDATION_KEY";


    public static void addInt(Context mContext,String key, int value){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE).edit();

        editor.putInt(key, value);
        editor.apply();
    }

    public static void addString(Context mContext,String key, String value){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE).edit();

        editor.putString(key, value);
        editor.apply();
    }

    public static void addBoolean(Context mContext,String key, boolean value){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE).edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reading a key stored under another type, such as one written by addInt, throws
     * ClassCastException instead of returning the default.
     */
    public static boolean getBoolean(Context mContext,String key, boolean defaultValue){
        SharedPreferences editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE);

        return editor.getBoolean(key, defaultValue);
    }

    public static int getInt(Context mContext,String key, int defaultValue){
        SharedPreferences editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE);

        return editor.getInt(key, defaultValue);
    }

    public static String getString(Context mContext,String key, String defaultValue){
        SharedPreferences editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE);

        return editor.getString(key, defaultValue);
    }

    /**
     * Returns null when the key was never stored.
     */
    public static String getString(Context mContext,String key){
        SharedPreferences editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE);

        return editor.getString(key, null);
    }

    public static void addLong(Context mContext,String key, long value){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE).edit();

        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defer){
        SharedPreferences editor = context.getSharedPreferences("Setting", MODE_PRIVATE);

        return editor.getLong(key, defer);
    }

    public static boolean hasValue(Context mContext,String key){
        SharedPreferences preferences = mContext.getSharedPreferences("Setting", MODE_PRIVATE);

        return preferences.contains(key);
    }

    /**
     * Removes every key in the file, including the counter keys above.
     */
    public static void clearAll(Context mContext){
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Setting", MODE_PRIVATE).edit();

        editor.clear();
        editor.apply();
    }


}
