/*
 * Opens the system dialer with the given number filled in; ACTION_DIAL lets the user place the
 * call themselves.
 */
package com.ixnonix.dmca.Helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneHelper {

    public static void callIntent(Context context, String phoneStr){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneStr));

        context.startActivity(intent);
    }

}
