package com.ixnonix.dmca.sim;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The phone's parts that the start command lends the app: the key store (DeviceKeyStore), other
 * apps (a browser, a mail app and share targets: ActivityStack hands their intents over) and,
 * with SIM_FINGERPRINT=1 in the environment, a fingerprint reader with one enrolled finger, a
 * secured lock screen and the USE_FINGERPRINT permission (in the window: Ctrl+F is a recognised
 * finger on the reader, Ctrl+G an unknown one).
 */
final class SimDevice {
    private SimDevice() {
    }

    static void setUp() {
        DeviceKeyStore.install();
        otherApps();
        if (!"1".equals(System.getenv("SIM_FINGERPRINT"))) return;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        reader().setIsHardwareDetected(true);
        reader().setHasEnrolledFingerprints(true);
    }

    /** One stand-in app that takes what a phone's browser, mail app and share targets take. */
    private static void otherApps() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName other = new ComponentName("org.example.other", "org.example.other.Handler");
        pm.addActivityIfNotPresent(other);
        for (String[] f : new String[][]{{Intent.ACTION_VIEW, "http"}, {Intent.ACTION_VIEW, "https"}, {Intent.ACTION_SENDTO, "mailto"},
                {Intent.ACTION_SEND, null, "text/plain"}, {Intent.ACTION_SEND_MULTIPLE, null, "image/*"}}) {
            IntentFilter filter = f[1] != null ? new IntentFilter(f[0]) : IntentFilter.create(f[0], f[2]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (f[1] != null) filter.addDataScheme(f[1]);
            pm.addIntentFilterForActivity(other, filter);
        }
    }

    private static NetworkInfo network;

    /** Ctrl+O: the network off (no active network, as the app's ConnectionDetector reads it) and on. */
    static void toggleNetwork() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        boolean on = cm.getActiveNetworkInfo() == null;
        if (!on) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
        System.out.println("SIM: network " + (on ? "on" : "off"));
    }

    static void finger(boolean recognised) {
        try {
            if (recognised) reader().authenticationSucceeds();
            else reader().authenticationFails();
        } catch (IllegalStateException e) {
            System.out.println("SIM: the reader is not waiting for a finger");
        }
    }

    private static ShadowFingerprintManager reader() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }
}
