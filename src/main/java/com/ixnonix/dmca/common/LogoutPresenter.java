package com.ixnonix.dmca.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.common.base.BasePresenter;

/**
 * Ends the session: tells the server and removes the stored session (what
 * LoginHelper.saveUserInPrefersnces writes, plus the UAE Pass token) and the user's own rows
 * (licences with their URLs, favourites). Views and navigation stay with the caller.
 */
public class LogoutPresenter extends BasePresenter {

    private static final String[] SESSION_KEYS = {"userObject", "user_id", "type", "expire-time", "password",
            "username", "crm_id", "Login", "access_token", "UAEPassToken"};

    private Context context;
    private ConnectionDetector connectionDetector;

    public LogoutPresenter(Context context, LogoutView logoutView) {
        this.context = context;
        // Set directly: a subclass's setConnectionDetector may rely on fields not yet assigned.
        connectionDetector = new ConnectionDetector(context);
    }

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    public void logout() {
        logout2();
    }

    public void logout2() {
        ServicesHelper.getInstance().logout(context);
        ServicesHelper.getInstance().removePushNotification(context, SharedPreferenceHelper.getString(context, "crm_id"),
                Integer.parseInt(SharedPreferenceHelper.getString(context, "type", "1")));
        SharedPreferences.Editor editor = context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
        for (String key : SESSION_KEYS)
            editor.remove(key);
        editor.apply();
        final DMCADataBase database = DMCADataBase.getInstance(context);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                database.getItemLicenseDao().clearTable();
                database.getUrlDao().clearTable();
                database.getFavoriteTypesDao().clearTable();
                database.getContactUsLocationDao().clearFavorites();
                database.getServiceCategoryItemDao().clearFavorites();
            }
        });
    }
}
