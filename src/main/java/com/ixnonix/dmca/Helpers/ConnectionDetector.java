package com.ixnonix.dmca.Helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnonix.dmca.R;

/**
 * Tells whether the device has a network connection, and shows the "no connection" style message
 * in a screen's error text.
 */
public class ConnectionDetector {

    /**
     * The colour the error text is drawn in.
     */
    public enum NetworkErrorColor {
        BLUE(R.color.colorPrimary);

        private final int colorRes;

        NetworkErrorColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the message in the given text view, in the given colour.
     */
    public static void internetIsOff(Context context, TextView txtError, String message, NetworkErrorColor color) {
        txtError.setText(message);
        txtError.setTextColor(ContextCompat.getColor(context, color.colorRes));
        txtError.setVisibility(View.VISIBLE);
    }
}
