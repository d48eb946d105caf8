/*
 * Drives the app's login flows end to end under Robolectric. Each test builds an ActivityStack,
 * runs the splash through start, then clicks buttons and settles the stack until the expected
 * screen is on top. Assertions read the views of the top activity and the strings saved through
 * SharedPreferenceHelper. backendStatus asks the backend directly whether a token still opens a
 * session. The static helpers are public or package-visible, so UaePassLoginJobsTest and the More
 * menu path reuse start, settleUntil and the clicking helpers.
 */
package com.ixnonix.dmca.login;

import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.login_options.LoginOptionsActivity;
import com.ixnonix.dmca.more_menu.MoreMenuActivity;
import com.ixnonix.dmca.sim.ActivityStack;
import com.ixnonix.dmca.splash.SplashScreenActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** Guest, login and the login at the next start, logout; against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the whole More menu on the screen
public class LoginJobsTest {

    @Before
    public void setUp() {
        StubServers.start();
        // language chosen and walkthrough seen: the start goes on to the login options
        SharedPreferenceHelper.addBoolean(RuntimeEnvironment.getApplication(), "firstTime", true);
        SharedPreferenceHelper.addBoolean(RuntimeEnvironment.getApplication(), "tutorial_shown", true);
    }


    /** The app's start: the splash animation runs to its end, then the stack follows what the app opens. */
    public static Activity start(ActivityStack s) throws InterruptedException {
        Activity splash = s.start(SplashScreenActivity.class);
        // The offscreen 360x640 canvas gives the splash's views a surface to draw on, so its
        // animation can run without a display.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        // Each check draws the splash only while it is still the top activity, advances the main
        // looper by 100 ms, then settles the stack. The check passes once settle returns anything
        // other than the splash, meaning the app has moved on.
        waitFor(() -> {
            if (s.top() == splash) splash.getWindow().getDecorView().draw(canvas);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return s.settle() != splash;
        });
        // Depending on the stored session, this is the login options screen or Home, as the tests
        // below show.
        return s.top();
    }

    public static Activity settleUntil(ActivityStack s, Class<?> cls) throws InterruptedException {
        // isInstance also accepts subclasses of cls. The stack is settled again on every check
        // until such an activity comes out.
        waitFor(() -> cls.isInstance(s.settle()));
        return s.top();
    }

    /**
     * Gives null for a key never stored or already removed, which the tests use to check failed
     * logins and logouts.
     */
    public static String pref(String key) {
        return SharedPreferenceHelper.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /**
     * The generic findViewById return is narrowed to TextView, so a view of another type fails
     * with ClassCastException at this return.
     */
    public static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Logs in on LoginActivity as the user clicks it, from the login options of the start. */
    public static Activity login(ActivityStack s, String user, String password, boolean corporate) throws InterruptedException {
        // The button is looked up on whatever start returns, so this needs a start that ends on
        // the login options, meaning no session may be stored.
        start(s).findViewById(R.id.btnLogin).performClick();
        return fill(settleUntil(s, LoginActivity.class), user, password, corporate);
    }

    static Activity fill(Activity login, String user, String password, boolean corporate) {
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        // The account type is chosen by clicking its radio button, so the screen's own listeners
        // run. In loginKeepsSession, corporate ends up stored as type "2".
        login.findViewById(corporate ? R.id.rdbtnCorporate : R.id.rdbtnIndividual).performClick();
        // Returns the login activity itself, not the next screen. The click may only start a
        // request, so callers settle afterwards.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Clicks the row or button that shows the text. */
    public static boolean clickText(View v, String label) {
        // contentEquals compares the label with any CharSequence the view shows. On a match, it
        // climbs through parents until one has a click listener, since the text usually sits
        // inside a clickable row.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v.performClick();
        }
        // Searches depth-first in child order, so the first matching view wins. Returns false when
        // nothing in the tree shows the label.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    /** Opens the More menu from the toolbar of Home and clicks an entry. */
    public static void more(ActivityStack s, String entry) throws InterruptedException {
        ((Toolbar) settleUntil(s, HomeActivity.class).findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.more, 0);
        // The More item is picked from the toolbar's menu by id. The entry's text is then searched
        // for in the More screen's whole decor view, and the assertion fails if no view shows it.
        assertTrue(clickText(settleUntil(s, MoreMenuActivity.class).getWindow().getDecorView(), entry));
    }

    /** What the backend answers to a call made with the token (401: the session has ended). */
    static int backendStatus(String token) {
        try {
            // Calls a favourites endpoint with the token as a Bearer header, bypassing the app,
            // and reads only the status code.
            HttpURLConnection c = (HttpURLConnection) new URL("https://eservices.dmca.ae/MobileServices/api/mob/GetFavoritesList/1").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            return c.getResponseCode();
        } catch (IOException e) {
            // Rethrown unchecked so this method can be called inside waitFor's BooleanSupplier
            // lambda, which cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void guestOpensHomeWithLoginInPlaceOfName() throws Exception {
        ActivityStack s = new ActivityStack();
        Activity options = start(s);
        // With only the first-run flags stored there is no session, so the start must stop at the
        // login options.
        assertTrue(options instanceof LoginOptionsActivity);
        options.findViewById(R.id.btnContinueGuest).performClick();
        Activity home = settleUntil(s, HomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtLogin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.txtLogout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.txtUserName).getVisibility());
    }

    @Test
    public void loginKeepsSessionAndNextStartLogsInAgain() throws Exception {
        ActivityStack s = new ActivityStack();
        login(s, "democorp", "Demo@1234", true);
        Activity home = settleUntil(s, HomeActivity.class);
        assertEquals("democorp", text(home, R.id.txtUserName).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtLogout).getVisibility());
        assertEquals("Demo@1234", pref("password"));
        // Corporate account type is stored as "2".
        assertEquals("2", pref("type"));
        String token = pref("access_token");

        // A new stack starts the app again with the stored preferences kept. It must skip the
        // login options and reach Home with the same user.
        Activity again = start(new ActivityStack());
        assertTrue(again instanceof HomeActivity);
        assertEquals("democorp", text(again, R.id.txtUserName).getText().toString());
        // The new start logs in again, so a fresh access token replaces the one stored before.
        assertFalse(token.equals(pref("access_token")));
    }

    @Test
    public void loginShowsFieldErrorsAndTheServersMessage() throws Exception {
        ActivityStack s = new ActivityStack();
        // An empty user name and a one-space password must both fail the field checks, putting
        // errors on both layouts.
        Activity login = login(s, "", " ", false);
        assertEquals(login.getString(R.string.validate_user_name), ((TextInputLayout) login.findViewById(R.id.tinUserName)).getError().toString());
        assertEquals(login.getString(R.string.validate_password), ((TextInputLayout) login.findViewById(R.id.tinPassword)).getError().toString());

        ((EditText) login.findViewById(R.id.edtUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("Wrong@1234");
        login.findViewById(R.id.btnLogin).performClick();
        // The wrong password reaches the backend, and its rejection arrives later as a toast, so
        // this waits until any toast exists.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The user name, password or account type is incorrect.", ShadowToast.getTextOfLatestToast());
        // A rejection from the server clears the field errors, keeps the button usable and stores
        // no token.
        assertFalse(((TextInputLayout) login.findViewById(R.id.tinUserName)).isErrorEnabled());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        assertNull(pref("access_token"));
    }

    @Test
    public void logoutFromHomeAndFromMoreEndsTheSession() throws Exception {
        ActivityStack s = new ActivityStack();
        login(s, "democorp", "Demo@1234", true);
        // The same checks run twice: first logging out through Home's text, then, after logging in
        // again, through the More menu.
        for (boolean fromMore : new boolean[]{false, true}) {
            Activity home = settleUntil(s, HomeActivity.class);
            String token = pref("access_token");
            // Before each logout, the backend must still accept the token.
            assertEquals(200, backendStatus(token));
            // A UAE Pass token is stored as well, to check that logout removes it along with the
            // login keys.
            SharedPreferenceHelper.addString(home, "UAEPassToken", "a-stored-uae-pass-token");
            if (fromMore) more(s, home.getString(R.string.logout));
            else home.findViewById(R.id.txtLogout).performClick();
            // button1 is the dialog's positive button; clicking it confirms the logout.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            home = settleUntil(s, HomeActivity.class);
            assertEquals(View.VISIBLE, home.findViewById(R.id.txtLogin).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.txtUserName).getVisibility());
            for (String key : new String[]{"access_token", "username", "password", "type", "UAEPassToken"})
                assertNull(key, pref(key));
            // The backend may end the session after the local keys are gone, so this polls until
            // the old token gets 401.
            waitFor(() -> backendStatus(token) == 401);
            if (!fromMore) { // Login in place of the name leads to the login screen
                home.findViewById(R.id.txtLogin).performClick();
                // Logs in again so the second round has a session to end from the More menu.
                fill(settleUntil(s, LoginActivity.class), "democorp", "Demo@1234", true);
            }
        }
        // No credentials remain after the last logout, so a new start stops at the login options.
        assertTrue(start(new ActivityStack()) instanceof LoginOptionsActivity);
    }
}
