/*
 * Runs the UAE Pass library's public calls under Robolectric against the servers started once in
 * servers(). Each test issues a call, waits with waitFor for the library's dialog, finds the
 * dialog's web view and drives it by hand. followPage fetches the page the view last loaded,
 * expects a 302, and hands the Location to the view's client, as a web view would when following
 * the redirect. Callbacks write into small arrays, which the test polls until a result or an error
 * is set. The tests cover sign-in for a code, a token and a profile, document signing and
 * download, and refused or missing input.
 */
package ae.belvatro.libraryuaepass;

import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import ae.belvatro.libraryuaepass.business.Environment;
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassAccessTokenRequestModel;
import ae.belvatro.libraryuaepass.business.documentsigning.model.DocumentSigningRequestParams;
import ae.belvatro.libraryuaepass.business.documentsigning.model.SignerBean;
import ae.belvatro.libraryuaepass.business.documentsigning.model.TimestampBean;
import ae.belvatro.libraryuaepass.business.documentsigning.model.UAEPassDocumentDownloadRequestModel;
import ae.belvatro.libraryuaepass.business.documentsigning.model.UAEPassDocumentSigningRequestModel;
import ae.belvatro.libraryuaepass.business.documentsigning.model.ViewsBean;
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel;
import ae.belvatro.libraryuaepass.business.profile.model.UAEPassProfileRequestByAccessTokenModel;
import ae.belvatro.libraryuaepass.business.profile.model.UAEPassProfileRequestModel;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The library's public calls against the UAE Pass stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UAEPassControllerTest {
    /**
     * Values shared by the request models. The client id is also passed as the client secret in
     * every model built here.
     */
    static final String CLIENT = "sandbox_stage", REDIRECT = "https://eservices.dmca.ae/uaepass/callback",
            FINISH = "https://eservices.dmca.ae/uaepass/signed", SIGN_SCOPE = "urn:safelayer:eidas:sign:process:document";
    static final UAEPassController UAE_PASS = UAEPassController.INSTANCE;

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the whole class, before any test.
        stubs.server.StubServers.start();
    }


    /** The UAE Pass dialog on screen, once it shows. */
    public static WebView openPage() throws InterruptedException {
        // Blocks until the newest dialog exists and is showing, so the web view inside it is in
        // place.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.webView);
    }

    /** The stand-in's page answers with a redirect: fetched here as the web view would, and handed to its client. */
    public static void followPage(WebView w) throws Exception {
        // The page's answer is read with redirects off, so its Location can be routed through
        // shouldOverrideUrlLoading. That call must return true, meaning the client handles the URL
        // itself.
        String location = redirectOf(shadowOf(w).getLastLoadedUrl());
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, location));
    }

    static String redirectOf(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        // Any answer other than 302 fails the test here, before the client is called.
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    static UAEPassAccessTokenRequestModel signIn(String responseType, String state) {
        // Builds the sign-in model with the same values LoginActivity uses; the response type and
        // the state are chosen per test.
        return new UAEPassAccessTokenRequestModel(Environment.STAGING, CLIENT, CLIENT, "dmca", "uaepass.failure",
                "uaepass.success", REDIRECT, "urn:uae:digitalid:profile:general", responseType,
                "urn:safelayer:tws:policies:authentication:level:low", state);
    }

    static UAEPassDocumentSigningRequestModel signing(File document) {
        // A signing request for the given file; only the file differs between tests.
        DocumentSigningRequestParams params = new DocumentSigningRequestParams("urn:safelayer:eidas:processes:document:sign:esigp",
                new SignerBean("urn:safelayer:eidas:policies:sign:document:pdf", null), FINISH, new ViewsBean(null),
                new TimestampBean("urn:uae:tws:generation:policy:digitalid"), List.of(List.of("digitalid", "server")), List.of("en"));
        return new UAEPassDocumentSigningRequestModel(Environment.STAGING, CLIENT, CLIENT, "dmca", "uaepass.failure",
                "uaepass.success", REDIRECT, SIGN_SCOPE, document, params);
    }

    @Test
    public void signInGivesCodeTokenAndProfile() throws Exception {
        // Lambdas cannot assign local variables, so each callback argument is written into a slot
        // of these arrays, and the test polls the slots.
        Object[] code = new Object[2], token = new Object[3], profile = new Object[3], byToken = new Object[3];
        UAE_PASS.getAccessCode(RuntimeEnvironment.getApplication(), signIn("code", "s1"), (c, e) -> { code[0] = c; code[1] = e; });
        followPage(openPage());
        // Waits for either slot to be set, so a failure is reported by the asserts that follow
        // rather than by the wait.
        waitFor(() -> code[0] != null || code[1] != null);
        assertNull(code[1]);
        assertFalse(((String) code[0]).isEmpty());

        // The profile call runs its own sign-in through a second dialog with state s2, and its
        // callback returns that state unchanged.
        UAE_PASS.getUserProfile(RuntimeEnvironment.getApplication(), new UAEPassProfileRequestModel(Environment.STAGING, CLIENT, CLIENT,
                "dmca", "uaepass.failure", "uaepass.success", REDIRECT, "urn:uae:digitalid:profile:general", "code",
                "urn:safelayer:tws:policies:authentication:level:low", "s2"), (p, s, e) -> { profile[0] = p; profile[1] = s; profile[2] = e; });
        followPage(openPage());
        waitFor(() -> profile[1] != null);
        // Checks the English full name served with the profile.
        assertEquals("Salem Ahmed Al Mansoori", ((ProfileModel) profile[0]).getFullnameEN());
        assertEquals("s2", profile[1]);

        UAE_PASS.getAccessToken(RuntimeEnvironment.getApplication(), signIn("code", "s3"), (t, s, e) -> { token[0] = t; token[1] = s; token[2] = e; });
        followPage(openPage());
        waitFor(() -> token[1] != null);
        assertNull(token[2]);
        // The token from the previous step is used directly, with no dialog.
        UAE_PASS.getUserProfileByAccessToken(new UAEPassProfileRequestByAccessTokenModel(Environment.STAGING, CLIENT, (String) token[0], "s4"),
                (p, s, e) -> { byToken[0] = p; byToken[1] = s; byToken[2] = e; });
        waitFor(() -> byToken[1] != null);
        assertEquals("stub-uaepass-0001", ((ProfileModel) byToken[0]).getSub());
    }

    @Test
    public void signsDocumentThroughTheAppLinkAndDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = File.createTempFile("contract", ".pdf");
        // Known bytes, so the downloaded file can be checked to start with them.
        byte[] original = "%PDF-1.4\n% contract\n%%EOF".getBytes(StandardCharsets.UTF_8);
        Files.write(pdf.toPath(), original);
        String[] signed = new String[3];
        UAE_PASS.signDocument(app, signing(pdf), (id, url, e) -> { signed[0] = id; signed[1] = url; signed[2] = e; });
        WebView w = openPage();
        String page = shadowOf(w).getLastLoadedUrl();

        // The page hands over to the UAE Pass app, which comes back through the app's own link.
        String appLink = "uaepassstg://digitalid?successurl=" + Uri.encode(page) + "&failureurl=" + Uri.encode(FINISH + "?status=failed");
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, appLink));
        // The client starts the UAE Pass app with its success URL replaced by this app's scheme
        // and success host.
        assertEquals("dmca://uaepass.success", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("successurl"));
        // Blanking the view shows that the next resume reloads the page.
        w.loadUrl("about:blank");
        assertTrue(UAE_PASS.resume("dmca://uaepass.success"));
        assertEquals(page, shadowOf(w).getLastLoadedUrl());
        // The page's redirect, passed in as the app link would arrive, completes the signing and
        // fills in the id and the download URL.
        assertTrue(UAE_PASS.resume(redirectOf(page)));
        waitFor(() -> signed[0] != null);
        assertNull(signed[2]);

        Object[] doc = new Object[2];
        UAE_PASS.downloadDocument(app, new UAEPassDocumentDownloadRequestModel(Environment.STAGING, CLIENT, CLIENT, SIGN_SCOPE,
                "contract.pdf", signed[1]), (bytes, e) -> { doc[0] = bytes; doc[1] = e; });
        waitFor(() -> doc[0] != null || doc[1] != null);
        String content = new String((byte[]) doc[0], StandardCharsets.UTF_8);
        // Only the prefix is compared; the content is also checked below for the added signing
        // text.
        assertArrayEquals(original, Arrays.copyOf((byte[]) doc[0], original.length));
        assertTrue(content, content.contains("signed by the UAE Pass stand-in"));
    }

    @Test
    public void signInWithoutCodeReportsWhy() throws Exception {
        Object[] code = new Object[2], token = new Object[3];
        UAE_PASS.getAccessCode(RuntimeEnvironment.getApplication(), signIn("code", "c1"), (c, e) -> { code[0] = c; code[1] = e; });
        openPage();
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancelling the dialog ends the call with the error "canceled" and no code.
        d.cancel();
        waitFor(() -> code[1] != null);
        assertEquals("canceled", code[1]);
        assertNull(code[0]);

        // With response type token instead of code, the service's redirect carries
        // unsupported_response_type, which is passed on as the error.
        UAE_PASS.getAccessToken(RuntimeEnvironment.getApplication(), signIn("token", "c2"), (t, s, e) -> { token[0] = t; token[1] = s; token[2] = e; });
        followPage(openPage());
        waitFor(() -> token[1] != null);
        assertEquals("unsupported_response_type", token[2]);
        assertNull(token[0]);
    }

    @Test
    public void refusedCodeAndTokenPassTheServiceError() throws Exception {
        Object[] token = new Object[3], profile = new Object[3];
        UAE_PASS.getAccessToken(RuntimeEnvironment.getApplication(), signIn("code", "r1"), (t, s, e) -> { token[0] = t; token[1] = s; token[2] = e; });
        WebView w = openPage();
        // A redirect with a made-up code and the request's own state r1 is handed straight to the
        // client, skipping the page.
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, REDIRECT + "?code=forged&state=r1");
        waitFor(() -> token[1] != null);
        assertNull(token[0]);
        assertTrue(String.valueOf(token[2]), String.valueOf(token[2]).contains("invalid_grant"));

        // No dialog here either: the made-up token goes straight to the profile service, whose
        // error contains invalid_token.
        UAE_PASS.getUserProfileByAccessToken(new UAEPassProfileRequestByAccessTokenModel(Environment.STAGING, CLIENT, "forged", "r2"),
                (p, s, e) -> { profile[0] = p; profile[1] = s; profile[2] = e; });
        waitFor(() -> profile[1] != null);
        assertNull(profile[0]);
        assertTrue(String.valueOf(profile[2]), String.valueOf(profile[2]).contains("invalid_token"));
    }

    @Test
    public void missingDocumentIsReported() throws Exception {
        String[] signed = new String[3];
        // A path that does not exist: the call fails with "Document not found" and no dialog
        // opens.
        UAE_PASS.signDocument(RuntimeEnvironment.getApplication(), signing(new File("/nonexistent/contract.pdf")),
                (id, url, e) -> { signed[0] = id; signed[1] = url; signed[2] = e; });
        waitFor(() -> signed[2] != null);
        assertEquals("Document not found", signed[2]);
        assertNull(ShadowDialog.getLatestDialog());

        Object[] doc = new Object[2];
        // A document URL the service does not know; the callback gets an error and no bytes.
        UAE_PASS.downloadDocument(RuntimeEnvironment.getApplication(), new UAEPassDocumentDownloadRequestModel(Environment.STAGING, CLIENT,
                CLIENT, SIGN_SCOPE, "contract.pdf", "https://stg-id.uaepass.ae/trustedx-resources/esignsp/v2/documents/none/content"),
                (bytes, e) -> { doc[0] = bytes; doc[1] = e; });
        waitFor(() -> doc[1] != null);
        assertNull(doc[0]);
        assertNotNull(doc[1]);
    }
}
