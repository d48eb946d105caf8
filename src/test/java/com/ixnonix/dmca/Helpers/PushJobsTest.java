/*
 * Checks push registration and notification routing by driving the app's activities through an
 * ActivityStack against the servers StubServers starts. Logging in must add a key, made of the
 * push player id and the stored CRM id, to the backend's device list, and confirming logout must
 * remove it and clear the login state. Notifications are opened with and without an IsWorkSpace
 * value, and the test checks which Home tab each one leaves shown.
 */
package com.ixnonix.dmca.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Fragments.WorkspaceJobsTest;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.sim.ActivityStack;
import com.ixnonix.dmca.splash.SplashScreenActivity;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The device is registered for push on login; an opened notification goes to workspace or home. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @BeforeClass
    public static void servers() {
        // Runs once for the class, before either test makes a request; both tests rely on the
        // backend these servers answer for.
        stubs.server.StubServers.start();
    }

    /** The devices the stand-in backend holds as registered (JSON: "{player id}/{CRM id}" -> details). */
    static String devices() throws IOException {
        // The response is read whole as UTF-8 text and only searched for substrings, so no JSON is
        // parsed here.
        try (InputStream in = new URL("https://eservices.portal.example/stub/devices").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loginRegistersTheDeviceAndLogoutUnregistersIt() throws IOException {
        ActivityStack s = new ActivityStack();
        s.start(SplashScreenActivity.class);
        // Starting the splash screen must leave the push id set, because the device key built
        // below is made from it.
        assertNotNull(Helpers.ONE_SIGNAL_ID);
        s.start(LoginActivity.class);
        Activity home = WorkspaceJobsTest.logIn(s, "demo2");
        // The key matches the device list's format: player id, a slash, then the CRM id that login
        // stored in preferences.
        String device = Helpers.ONE_SIGNAL_ID + "/" + SharedPreferenceHelper.getString(home, "crm_id");
        assertTrue(devices().contains("\"" + device + "\":\"ANDROID flag false language 1025\""));

        home.findViewById(R.id.txtLogout).performClick();
        // Idling the main looper lets the logout confirmation dialog appear before its positive
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Unregistering finishes asynchronously, so the list is polled until the key is gone; an
        // IOException fails the test rather than counting as gone.
        WorkspaceJobsTest.waitFor(s, () -> {
            try {
                return !devices().contains(device);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(LoginHelper.isLoggedIn(home));
    }

    @Test
    public void openedNotificationGoesToWorkspaceOrHome() throws Exception {
        ActivityStack s = new ActivityStack();
        s.start(SplashScreenActivity.class);
        // Each pair is {IsWorkSpace, expected page index}: 1 leads to page 2, while 0 and a
        // missing key both lead to page 0.
        int[][] cases = {{1, 2}, {0, 0}, {-1, 0}}; // IsWorkSpace (-1: absent) -> tab shown
        for (int[] c : cases) {
            // A negative first value builds an empty payload, so the case with no IsWorkSpace key
            // is covered.
            OneSignal.openNotification(c[0] < 0 ? new JSONObject() : new JSONObject().put("IsWorkSpace", c[0]));
            Activity top = s.settle();
            assertTrue(top instanceof HomeActivity);
            assertEquals(c[1], ((ViewPager) top.findViewById(R.id.viewPagerHome)).getCurrentItem());
        }
    }
}
