package com.ixnonix.dmca.Helpers.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A JSON request that speaks for the signed-in user: when a token is stored (LoginHelper saves it
 * as "access_token") it is sent as "Authorization: Bearer ...". Listeners may be null; Volley then
 * drops the result.
 */
public class CustomJsonObjectRequest extends JsonObjectRequest {

    private static final int TIMEOUT_MS = 30000;

    private final String accessToken;

    /**
     * Sent once, without retries, so a slow POST is not repeated.
     */
    public CustomJsonObjectRequest(Context context, int method, String url, @Nullable JSONObject body,
                                   @Nullable Response.Listener<JSONObject> listener,
                                   @Nullable Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        accessToken = SharedPreferenceHelper.getString(context, "access_token");
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        if (!TextUtils.isEmpty(accessToken)) {
            headers.put("Authorization", "Bearer " + accessToken);
        }
        return headers;
    }
}
