/*
 * Covers sign-in through UAE Pass from the login screen, using UAEPassControllerTest to open the
 * sign-in page and then follow or cancel it. It reuses LoginJobsTest's start and settleUntil to
 * check what a later start does with the token that UaePassLoginHelper keeps. A successful sign-in
 * must show the person's name on Home, and the session must survive a restart until logout removes
 * the token. A cancelled page must raise an error alert. A stored token the backend no longer
 * accepts must send the start to the login screen.
 */
package com.ixnonix.dmca.login;

import static com.ixnonix.dmca.login.LoginJobsTest.settleUntil;
import static com.ixnonix.dmca.login.LoginJobsTest.start;
import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.uae_pass.UaePassLoginHelper;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.sim.ActivityStack;

import ae.belvatro.libraryuaepass.UAEPassControllerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServers;

/** Login with UAE Pass from the login screen, the next start with the stored token, logout. */
@RunWith(RobolectricTestRunner.class)
public class UaePassLoginJobsTest {
    /**
     * The display name Home must show after a UAE Pass sign-in.
     */
    static final String PERSON = "Salem Ahmed Al Mansoori";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServers.start();
        SharedPreferenceHelper.addBoolean(app, "firstTime", true);
        SharedPreferenceHelper.addBoolean(app, "tutorial_shown", true);
    }

    static void waitForName(Activity home) throws InterruptedException {
        // The name may arrive after Home has opened, so its text is polled rather than read once.
        waitFor(() -> PERSON.equals(((TextView) home.findViewById(R.id.txtUserName)).getText().toString()));
    }

    static Activity loginScreen(ActivityStack s) throws InterruptedException {
        start(s).findViewById(R.id.btnLogin).performClick();
        Activity login = settleUntil(s, LoginActivity.class);
        // The click starts the UAE Pass sign-in; callers then open its page and follow or cancel
        // it.
        login.findViewById(R.id.btnUaePass).performClick();
        return login;
    }

    @Test
    public void uaePassLoginOpensHomeAndNextStartUsesTheStoredToken() throws Exception {
        ActivityStack s = new ActivityStack();
        loginScreen(s);
        UAEPassControllerTest.followPage(UAEPassControllerTest.openPage());
        waitForName(settleUntil(s, HomeActivity.class));
        String token = UaePassLoginHelper.getUaePassAccessToken(app);
        // A successful sign-in must leave a non-empty token stored.
        assertTrue(token != null && !token.isEmpty());

        Activity home = start(new ActivityStack());
        assertTrue(home instanceof HomeActivity);
        waitForName(home);
        home.findViewById(R.id.txtLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the confirmation finish before the token
        // is read.
        shadowOf(getMainLooper()).idle();
        assertNull(UaePassLoginHelper.getUaePassAccessToken(app));
    }

    @Test
    public void cancelledSignInAlertsAndStaleTokenLeadsToLogin() throws Exception {
        Activity login = loginScreen(new ActivityStack());
        UAEPassControllerTest.openPage();
        // Cancelling the page's dialog gives up the sign-in. The app must answer with an
        // AlertDialog carrying the error text and store no token.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(login.getString(R.string.uae_pass_error_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(UaePassLoginHelper.getUaePassAccessToken(app));

        // A token the backend rejects must send the start to the login screen, not Home.
        SharedPreferenceHelper.addString(app, "UAEPassToken", "no-longer-valid");
        assertTrue(start(new ActivityStack()) instanceof LoginActivity);
    }
}
