// Stand-in for com.onesignal.OSNotificationOpenResult (OneSignal 3.x; its runtime needs the old support libraries): only the members this app calls.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
