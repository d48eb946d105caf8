package com.ixnonix.dmca.Helpers.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.R;

/**
 * Turns a Volley failure into a message for the user. An empty VolleyError (no response, no
 * cause), as ServicesHelper reports a request it could not build, gives the generic message.
 */
public class VolleyErrorHandler {

    public static String getErrorMessage(Context context, VolleyError error) {
        // NoConnectionError is a NetworkError.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            return context.getString(R.string.no_connection);
        }
        if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError) {
            return context.getString(R.string.server_error);
        }
        return context.getString(R.string.someThingWentWrong);
    }
}
