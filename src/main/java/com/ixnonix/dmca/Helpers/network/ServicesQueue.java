package com.ixnonix.dmca.Helpers.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue. It is built on the application context, so it outlives the screen
 * that first asked for it; screens cancel their requests by tag.
 */
public class ServicesQueue {
    private static ServicesQueue mInstance;
    private final RequestQueue requestQueue;

    private ServicesQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized ServicesQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ServicesQueue(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
