package com.ixnonix.dmca.Helpers;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls for AsyncTasks. Each call returns the response body (also of an error
 * status) and leaves the HTTP status in {@link #status}; a call that fails to connect returns
 * null with status 0.
 */
public class ServiceHandler {

    private static final int TIMEOUT_MS = 30000;

    public int status;

    /**
     * GET.
     */
    public String makeServiceCall(String url, Context context) {
        return call("GET", url, null, null);
    }

    /**
     * GET on behalf of the signed-in user: the token goes in the Authorization header.
     */
    public String makeServiceCall(String url, Context context, String accessToken) {
        return call("GET", url, null, accessToken);
    }

    /**
     * POST with a JSON body.
     */
    public String makeServiceCall(String url, String jsonBody, Context context) {
        return call("POST", url, jsonBody, null);
    }

    private String call(String method, String url, String jsonBody, String accessToken) {
        status = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (accessToken != null) {
                connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            }
            if (jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return null;
            }
            try (InputStream body = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = body.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
