/*
 * Tests WebViewFragment in Home's tabs and in ExamsWebViewActivity: which URL it loads, whether
 * the session's access token goes with it as a Bearer header, and how its shouldOverrideUrlLoading
 * and shouldInterceptRequest route requests. Tab 2 (workspace) asks guests to log in while tab 3
 * (happiness) loads for them; portal links keep the token, other hosts go without headers, and
 * account pages open native screens with fixed request codes. waitFor and logIn are public and
 * used by other tests, such as PushJobsTest. The fragment's webView and lnrLogin fields are read
 * directly and inspected through Robolectric shadows.
 */
package com.ixnonix.dmca.Views.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.change_password.ChangePasswordActivity;
import com.ixnonix.dmca.contact_us.ContactUsActivity;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;
import com.ixnonix.dmca.forget_password.ForgetPasswordActivity;
import com.ixnonix.dmca.forget_username.ForgetUserNameActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.register.RegisterActivity;
import com.ixnonix.dmca.sim.ActivityStack;
import com.ixnonix.dmca.validate_otp.ValidateOTPActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The workspace and happiness tabs, the web-view activity, and the pages that lead to native screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceJobsTest {
    /** Helpers.Get_Base_url with no language stored (Arabic). */
    static final String BASE = "https://eservices.agency.example/ar/";

    /**
     * The servers must be up before any test logs in or loads a page.
     */
    @BeforeClass
    public static void servers() {
        stubs.server.StubServers.start();
    }

    public static Activity waitFor(ActivityStack s, BooleanSupplier done) {
        // Up to 500 rounds of 20 ms sleep, about 10 seconds in all, settling the stack each round
        // so started activities and main-thread work advance; the assert after the loop fails the
        // test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            s.settle();
        }
        assertTrue(done.getAsBoolean());
        // Returns whatever activity is on top once the condition holds.
        return s.top();
    }

    /** Logs in on the login screen on top as a seeded individual; returns the screen that follows it. */
    public static Activity logIn(ActivityStack s, String user) {
        // The login screen is captured before the click so the wait can tell when another activity
        // has replaced it.
        Activity login = s.top();
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("Demo@1234");
        // The password is fixed, so this helper can only log in users seeded with Demo@1234.
        login.findViewById(R.id.btnLogin).performClick();
        // The screen returned may be a new Home or an activity already lower in the stack that
        // receives the login result.
        return waitFor(s, () -> s.top() != login);
    }

    static WebViewFragment tab(ActivityStack s, int i) {
        FragmentActivity home = (FragmentActivity) s.top();
        ((TabLayout) home.findViewById(R.id.tabLayoutHome)).getTabAt(i).select();
        // Selecting the tab moves the pager; the lookup uses FragmentPagerAdapter's tag format for
        // that position.
        return (WebViewFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerHome + ":" + i);
    }

    static WebViewClient client(WebViewFragment f) {
        // The client the fragment set on its WebView, so tests can call its callbacks directly as
        // the WebView would.
        return shadowOf(f.webView).getWebViewClient();
    }

    static String bearer(WebViewFragment f) {
        // Headers given with the last loadUrl call; null when that load passed none.
        return shadowOf(f.webView).getLastAdditionalHttpHeaders().get("Authorization");
    }

    static String token() {
        // The token login stored in preferences; matching against it shows the page uses the
        // current session.
        return SharedPreferenceHelper.getString(org.robolectric.RuntimeEnvironment.getApplication(), "access_token");
    }

    @Test
    public void signedInTabsLoadTheirPagesWithTheSessionToken() {
        ActivityStack s = new ActivityStack();
        s.start(LoginActivity.class);
        assertTrue(logIn(s, "demo") instanceof HomeActivity);

        WebViewFragment workspace = tab(s, 2);
        s.settle();
        // With no language stored the pages use the Arabic base, hence BASE.
        assertEquals(BASE + "workspace/?mobileappview=1", shadowOf(workspace.webView).getLastLoadedUrl());
        assertEquals("Bearer " + token(), bearer(workspace));
        assertEquals(View.GONE, workspace.lnrLogin.getVisibility());
        WebViewFragment happiness = tab(s, 3);
        s.settle();
        assertEquals(BASE + "happiness/?mobileappview=1", shadowOf(happiness.webView).getLastLoadedUrl());
        assertEquals("Bearer " + token(), bearer(happiness));

        // a link to another portal page keeps the token; one to another host does not get it
        assertTrue(client(workspace).shouldOverrideUrlLoading(workspace.webView, BASE + "services/list"));
        // Returning true means the fragment loaded the link itself, and it sent the header again.
        assertEquals(BASE + "services/list", shadowOf(workspace.webView).getLastLoadedUrl());
        assertEquals("Bearer " + token(), bearer(workspace));
        // A link to another host is loaded with no extra headers, as the null check below
        // confirms.
        client(workspace).shouldOverrideUrlLoading(workspace.webView, "https://www.example.org/page");
        assertEquals("https://www.example.org/page", shadowOf(workspace.webView).getLastLoadedUrl());
        assertNull(shadowOf(workspace.webView).getLastAdditionalHttpHeaders());

        // a link to the portal's home page opens the native Home
        Activity home = s.top();
        // Helpers.BaseLink + "en/" counts as the portal's home, so a new HomeActivity is started
        // instead of loading the page.
        client(workspace).shouldOverrideUrlLoading(workspace.webView, Helpers.BaseLink + "en/");
        Activity next = s.settle();
        assertTrue(next instanceof HomeActivity && next != home);
    }

    @Test
    public void guestOpeningWorkspaceIsAskedToLogInWhileHappinessLoads() {
        ActivityStack s = new ActivityStack();
        HomeActivity home = (HomeActivity) s.start(HomeActivity.class);
        s.settle();
        WebViewFragment workspace = tab(s, 2);
        s.settle();
        assertEquals(View.VISIBLE, workspace.lnrLogin.getVisibility());
        // For a guest the workspace WebView only holds about:blank behind the login prompt.
        assertEquals("about:blank", shadowOf(workspace.webView).getLastLoadedUrl());
        WebViewFragment happiness = tab(s, 3);
        s.settle();
        assertEquals(View.GONE, happiness.lnrLogin.getVisibility());
        assertEquals(View.VISIBLE, happiness.webView.getVisibility());
        assertEquals(BASE + "happiness/?mobileappview=1", shadowOf(happiness.webView).getLastLoadedUrl());

        // Cancel on the prompt returns the pager to page 0; the prompt's login button then opens
        // LoginActivity.
        home.findViewById(R.id.tv_cancel).performClick();
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewPagerHome)).getCurrentItem());
        tab(s, 2).lnrLogin.findViewById(R.id.tv_login).performClick();
        assertTrue(s.settle() instanceof LoginActivity);
    }

    @Test
    public void expiredSessionLogsInAgainBeforeThePageLoads() {
        ActivityStack s = new ActivityStack();
        s.start(LoginActivity.class);
        logIn(s, "demo");
        String old = token();
        // An expire-time one second in the past makes the stored session expired before the tab
        // loads.
        SharedPreferenceHelper.addLong(s.top(), "expire-time", System.currentTimeMillis() - 1000);

        WebViewFragment workspace = tab(s, 2);
        // Nothing loads until the new login finishes, so the first read is null and the wait polls
        // for a load.
        assertNull(shadowOf(workspace.webView).getLastLoadedUrl());
        waitFor(s, () -> shadowOf(workspace.webView).getLastLoadedUrl() != null);
        assertNotEquals(old, token());
        // The new login stores an expiry in the future and a different token.
        assertTrue(SharedPreferenceHelper.getLong(s.top(), "expire-time", 0) > System.currentTimeMillis());
        assertEquals(BASE + "workspace/?mobileappview=1", shadowOf(workspace.webView).getLastLoadedUrl());
        // (the happiness tab, built beside it, logs in again too: each page carries a new token)
        assertTrue(bearer(workspace).startsWith("Bearer ") && !bearer(workspace).equals("Bearer " + old));
    }

    @Test
    public void pageLoginLinkOpensNativeLoginAndThePageComesBackSignedIn() {
        ActivityStack s = new ActivityStack();
        HomeActivity home = (HomeActivity) s.start(HomeActivity.class);
        s.settle();
        WebViewFragment happiness = tab(s, 3);
        s.settle();
        // A portal login link is handled natively: the fragment starts LoginActivity carrying its
        // own request code.
        assertTrue(client(happiness).shouldOverrideUrlLoading(happiness.webView, BASE + "Account/Login?ReturnUrl=%2Fhappiness"));
        Activity login = s.settle();
        assertTrue(login instanceof LoginActivity);
        assertEquals(WebViewFragment.LOGIN_REQUEST_CODE_FRAGMENT, login.getIntent().getIntExtra(LoginActivity.LOGIN_CODE_KEY, 0));

        // The login result returns to the same Home, and the happiness page reloads with the new
        // token.
        assertSame(home, logIn(s, "demo2"));
        assertEquals(BASE + "happiness/?mobileappview=1", shadowOf(happiness.webView).getLastLoadedUrl());
        assertEquals("Bearer " + token(), bearer(happiness));
    }

    @Test
    public void webViewActivityRoutesAccountPagesToTheirScreens() {
        ActivityStack s = new ActivityStack();
        ExamsWebViewActivity.startActivity(s.start(HomeActivity.class), BASE + "enquiry/?mobileappview=1", "Enquiry");
        FragmentActivity page = (FragmentActivity) s.settle();
        WebViewFragment f = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.frmWebViewContainer);
        assertEquals(BASE + "enquiry/?mobileappview=1", shadowOf(f.webView).getLastLoadedUrl());
        ShadowActivity shadow = shadowOf(page);

        // Each route is {path, screen, request code}; paths differ in letter case, and every
        // screen is started for a result with its code, from 1000 to 5000.
        Object[][] routes = {{"Account/Register/Individual", RegisterActivity.class, 1000},
                {"account/forgot-username", ForgetUserNameActivity.class, 2000},
                {"Account/ForgotPassword", ForgetPasswordActivity.class, 3000},
                {"account/change-password", ChangePasswordActivity.class, 4000},
                {"Account/VerifyPhoneNumber", ValidateOTPActivity.class, 5000}};
        for (Object[] r : routes) {
            assertTrue(client(f).shouldOverrideUrlLoading(f.webView, BASE + r[0]));
            assertEquals(((Class<?>) r[1]).getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            assertEquals(r[2], shadow.getNextStartedActivityForResult().requestCode);
        }
        // The contact page opens ContactUsActivity, checked only by its class name.
        assertTrue(client(f).shouldOverrideUrlLoading(f.webView, BASE + "contact"));
        assertEquals(ContactUsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // An ordinary portal path returns false, so the WebView loads it itself and no activity is
        // started.
        assertFalse(client(f).shouldOverrideUrlLoading(f.webView, BASE + "services/list"));
        assertNull(shadow.getNextStartedActivity());

        // a screen left without a result comes back to the page as it was
        WebView before = f.webView;
        // The change-password route is taken again, this time letting the screen open and then
        // backing out of it.
        client(f).shouldOverrideUrlLoading(f.webView, BASE + "account/change-password");
        assertTrue(s.settle() instanceof ChangePasswordActivity);
        assertSame(page, s.back());
        // The same WebView instance shows the page was kept, not rebuilt.
        assertSame(before, f.webView);
    }

    @Test
    public void webViewActivityTurnedThenSignedInFromItsPageLoadsItAgain() {
        ActivityStack s = new ActivityStack();
        ExamsWebViewActivity.startActivity(s.start(HomeActivity.class), BASE + "enquiry/?mobileappview=1", "Enquiry");
        s.settle();
        // recreate rebuilds the activity as a configuration change does, so the fragment is
        // fetched again from the new activity.
        FragmentActivity page = (FragmentActivity) s.recreate();
        WebViewFragment f = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.frmWebViewContainer);
        assertTrue(client(f).shouldOverrideUrlLoading(f.webView, BASE + "Account/Login"));
        assertTrue(s.settle() instanceof LoginActivity);
        // The login result still reaches the rebuilt page, which reloads its URL with the token.
        assertSame(page, logIn(s, "demo"));
        assertEquals(BASE + "enquiry/?mobileappview=1", shadowOf(f.webView).getLastLoadedUrl());
        assertEquals("Bearer " + token(), bearer(f));
    }

    @Test
    public void downloadLinksAreFetchedWithTheSessionToken() throws IOException {
        ActivityStack s = new ActivityStack();
        s.start(LoginActivity.class);
        logIn(s, "demo");
        WebViewFragment workspace = tab(s, 2);
        s.settle();

        // The download is fetched with the session token; the body names invoice 77 and user demo,
        // and is read as ISO-8859-1 because it holds raw file bytes.
        WebResourceResponse invoice = client(workspace).shouldInterceptRequest(workspace.webView, request(BASE + "workspace/DownloadInvoice?id=77"));
        assertTrue(new String(invoice.getData().readAllBytes(), StandardCharsets.ISO_8859_1).contains("DownloadInvoice-77-demo.pdf"));
        // another host gets no token, and its answer is handed on as it comes
        WebResourceResponse other = client(workspace).shouldInterceptRequest(workspace.webView, request("https://eservices.portal.example/en/DownloadReceipt?id=5"));
        // The other host's reply, a refusal, is handed on as it came.
        assertTrue(new String(other.getData().readAllBytes(), StandardCharsets.UTF_8).contains("denied"));
        // A plain stylesheet is not intercepted: null leaves the WebView to load it itself.
        assertNull(client(workspace).shouldInterceptRequest(workspace.webView, request(BASE + "workspace/styles.css")));
    }

    static WebResourceRequest request(String url) {
        // A minimal GET for a subresource with no headers; only the URL varies between calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
