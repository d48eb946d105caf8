// Stand-in for com.onesignal.OneSignal 3.x (its runtime needs the old support libraries): only the members this app calls.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Keeps the handler registered by startInit(..).setNotificationOpenedHandler(..).init();
 * openNotification is how a push notification reaches it here (there is no push service).
 * init() gives the device its player id (a UUID kept in the app's preferences, as the SDK keeps
 * its own), which idsAvailable hands out.
 */
public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static NotificationOpenedHandler openedHandler;
    private static String playerId;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        if (playerId != null)
            handler.idsAvailable(playerId, null);
    }

    /** Hands an opened notification carrying additionalData to the registered handler, if any. */
    public static void openNotification(JSONObject additionalData) {
        if (openedHandler == null)
            return;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = additionalData;
        openedHandler.notificationOpened(result);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler handler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
            SharedPreferences prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            if (!prefs.contains("player_id"))
                prefs.edit().putString("player_id", UUID.randomUUID().toString()).apply();
            playerId = prefs.getString("player_id", null);
        }
    }
}
