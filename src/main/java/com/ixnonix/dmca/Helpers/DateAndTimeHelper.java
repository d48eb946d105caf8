package com.ixnonix.dmca.Helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in fixed English digits, whatever the app language.
 */
public class DateAndTimeHelper {

    /**
     * The day of the date, e.g. "25/12/2020". Two dates of the same day give equal strings.
     */
    public static String convertDateToString(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date);
    }

    /**
     * Reformats a date string from one pattern to another. A value that does not match the input
     * pattern is returned unchanged.
     */
    public static String formatDate(String inPattern, String outPattern, String value) {
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return value;
        }
    }
}
