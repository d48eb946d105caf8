/*
 * Keeps the chosen language as an int ID under "lang" in the private "Setting" preferences and
 * maps it to a locale code. onAttach reads the stored ID, defaulting to Helpers.EN, and passes it
 * to setLocale. setLocale saves the ID again and, only before API 24, pushes the locale into the
 * context's resources. From API 24 on, setLocale returns the context unchanged.
 */
package com.ixnonix.dmca.Helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;


public class LocaleHelper {


    public static int getLanguage(Context context) {
        int persistedLangID = SharedPreferenceHelper.getInt(context, "lang", Helpers.EN);
        return persistedLangID;
    }
    public static boolean isEnglishLanguage(Context context) {
        int persistedLangID = SharedPreferenceHelper.getInt(context, "lang",0);
        return persistedLangID == Helpers.EN;
    }
    /**
     * Only Helpers.EN maps to "en"; every other ID yields "ar".
     */
    public static String getLocale(int lang) {
        if (lang == Helpers.EN)
            return "en";
        else
            return "ar";
    }


    public static Context onAttach(Context context) {
        int lang = getPersistedData(context, Helpers.EN);
        return setLocale(context, lang);
    }
    /**
     * Saving first means the choice is stored even on API 24+, where the method returns the
     * context without touching its resources.
     */
    public static Context setLocale(Context context, int langID) {
        persist(context, langID);
        String lang = getLocale(langID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context;
        }
        return updateResourcesLegacy(context, lang);
    }


    private static void persist(Context context, int langID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("lang", langID);
        editor.apply();
    }

    private static int getPersistedData(Context context, int defaultLangId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        int localeId = sharedPreferences.getInt("lang", defaultLangId);
        return localeId;
    }

    /**
     * Sets the JVM default locale as well as the resource configuration, and the layout direction
     * follows the locale, so "ar" switches layouts to right-to-left.
     */
    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        return context;
    }

    /**
     * Same steps as the legacy path, but sets the locale through setLocale instead of the
     * deprecated field.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        return context;
    }


}
