package com.ixnonix.dmca.Helpers.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson with default settings: every field is (de)serialised, @Expose or not, and null
 * fields are left out of the output.
 */
public class GsonWrapper {
    private static GsonWrapper mInstance;
    private final Gson gson;

    private GsonWrapper() {
        gson = new GsonBuilder().create();
    }

    public static synchronized GsonWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new GsonWrapper();
        }
        return mInstance;
    }

    public Gson getGson() {
        return gson;
    }
}
