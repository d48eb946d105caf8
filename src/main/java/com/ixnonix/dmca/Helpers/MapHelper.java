package com.ixnonix.dmca.Helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a location over to a maps app or to the share sheet.
 */
public class MapHelper {

    /**
     * Opens the point in the maps app, or in the browser where there is none.
     */
    public static void openMaps(Context context, String lat, String lng) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMapsUrl(lat, lng))));
    }

    /**
     * Shares a Google Maps link to the point as plain text.
     */
    public static void shareLocation(Context context, String lat, String lng) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getMapsUrl(lat, lng));
        context.startActivity(Intent.createChooser(intent, null));
    }

    private static String getMapsUrl(String lat, String lng) {
        return "https://maps.google.com/?q=" + lat + "," + lng;
    }
}
