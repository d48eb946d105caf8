// Stand-in for com.onesignal.OSNotification (OneSignal 3.x; its runtime needs the old support libraries): only the members this app calls.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
