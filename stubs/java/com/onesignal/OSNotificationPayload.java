// Stand-in for com.onesignal.OSNotificationPayload (OneSignal 3.x; its runtime needs the old support libraries): only the members this app calls.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
