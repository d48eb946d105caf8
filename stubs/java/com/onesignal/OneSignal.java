// Stand-in for com.onesignal.OneSignal 3.x (its runtime needs the old support libraries): only the members this app calls.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps the handler registered by startInit(..).setNotificationOpenedHandler(..).init();
 * openNotification is how a push notification reaches it here (there is no push service).
 */
public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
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
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
