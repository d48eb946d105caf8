/*
 * Checks the start-up path when the device has a fingerprint reader with an enrolled finger, and
 * the settings switch that turns that path on and off. Before each test, setUp uses Robolectric
 * shadows to grant the permission, secure the keyguard and report hardware plus an enrolled
 * finger, and it installs DeviceKeyStore. The start, login, more and settleUntil helpers come from
 * LoginJobsTest. Each new ActivityStack acts as a fresh start of the app, which reads what the
 * earlier login left stored.
 */
package com.ixnonix.dmca.fingerprint;

import static com.ixnonix.dmca.login.LoginJobsTest.login;
import static com.ixnonix.dmca.login.LoginJobsTest.more;
import static com.ixnonix.dmca.login.LoginJobsTest.settleUntil;
import static com.ixnonix.dmca.login.LoginJobsTest.start;
import static com.ixnonix.dmca.login.LoginJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.Switch;

import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Acivities.SettingActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.sim.ActivityStack;
import com.ixnonix.dmca.sim.DeviceKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import stubs.server.StubServers;

/** With a reader and an enrolled finger, the start asks for the finger before the stored login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the whole More menu on the screen
public class FingerprintLoginTest {
    /**
     * Kept as a field so each test can make the next fingerprint read fail or succeed whenever it
     * needs to.
     */
    private ShadowFingerprintManager reader;

    @Before
    public void setUp() {
        StubServers.start();
        DeviceKeyStore.install();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceHelper.addBoolean(app, "firstTime", true);
        SharedPreferenceHelper.addBoolean(app, "tutorial_shown", true);
        // The permission, a secure keyguard, detected hardware and an enrolled finger are all in
        // place before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setHasEnrolledFingerprints(true);
    }

    @Test
    public void startAsksForTheFingerThenLogsIn() throws Exception {
        ActivityStack s0 = new ActivityStack();
        // This first stack only logs in and waits for home. That leaves the stored login that the
        // later starts use.
        login(s0, "democorp", "Demo@1234", true);
        settleUntil(s0, HomeActivity.class);

        ActivityStack s = new ActivityStack();
        assertTrue(start(s) instanceof ActivityFingerPrint);
        // A failed read keeps the fingerprint screen open and shows txtError. Only the successful
        // read that follows leads to home with the stored user name.
        reader.authenticationFails();
        assertEquals(View.VISIBLE, s.top().findViewById(R.id.txtError).getVisibility());
        reader.authenticationSucceeds();
        Activity home = settleUntil(s, HomeActivity.class);
        assertEquals("democorp", text(home, R.id.txtUserName).getText().toString());

        ActivityStack s2 = new ActivityStack();
        // Choosing the password route instead opens LoginActivity with the stored user name
        // already filled in.
        start(s2).findViewById(R.id.txtUsePassword).performClick();
        Activity login = settleUntil(s2, LoginActivity.class);
        assertEquals("democorp", text(login, R.id.edtUserName).getText().toString());
    }

    @Test
    public void settingsSwitchTurnsTheFingerOffAndOn() throws Exception {
        ActivityStack s = new ActivityStack();
        login(s, "democorp", "Demo@1234", true);
        // The first pass turns the switch off: it is expected checked, and after the click the
        // preference is false and a fresh start lands on HomeActivity. The second pass turns it
        // back on: it is expected unchecked, and after the click the preference is true and a
        // fresh start lands on ActivityFingerPrint. The method then returns.
        for (boolean on : new boolean[]{false, true}) {
            more(s, "Settings");
            Switch sw = settleUntil(s, SettingActivity.class).findViewById(R.id.switchFingerprint);
            assertEquals(!on, sw.isChecked());
            sw.performClick();
            // The default is !on, so a preference that was never written fails this check instead
            // of passing on the default value.
            assertEquals(on, SharedPreferenceHelper.getBoolean(RuntimeEnvironment.getApplication(), "fingerprint_enabled", !on));
            // The next pass opens the More menu from this new stack, whose top is HomeActivity
            // after the fingerprint was turned off.
            s = new ActivityStack();
            Activity next = start(s);
            assertEquals(on ? ActivityFingerPrint.class : HomeActivity.class, next.getClass());
            if (on) return;
        }
    }
}
