/*
 * Covers account recovery against StubServers: a forgotten password sent by SMS, a corporate
 * user's forgotten user name sent by e-mail, and an individual picking one of several names. It
 * also covers field checks and the server's error toasts. Public static helpers back these tests.
 * A Tee on System.out copies everything printed into LOG, and sent() finds the SMS and e-mail
 * texts printed there. This lets newAccount register and verify an account over plain HTTP calls,
 * and lets tests read the codes and passwords that are sent. startServers puts the tee in place
 * before the servers start, so LOG holds every message printed after that.
 */
package com.ixnonix.dmca.forget_password;

import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.forget_username.ForgetUserNameActivity;
import com.ixnonix.dmca.forget_username_individual.ForgetUserNameIndividualActivity;
import com.ixnonix.dmca.forget_username_list.ForgetUserNameListActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** Forgot password, forgot user name (corporate; individual picking from a list). */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryJobsTest {
    /** The stand-in's log (its SMS and e-mail) from the start of this class on. */
    public static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServers() {
        // If System.out is already a Tee, wrapping it again would write every line into LOG twice.
        if (!(System.out instanceof Tee)) System.setOut(new Tee(System.out));
        StubServers.start();
    }

    /**
     * The tee flushes automatically and sends each byte-array write both to the wrapped stream and
     * to LOG. Because the method is synchronized, writes from several threads reach LOG in the
     * same order as the console.
     */
    static final class Tee extends PrintStream {
        Tee(OutputStream out) { super(out, true); }
        @Override public synchronized void write(byte[] b, int off, int len) { super.write(b, off, len); LOG.write(b, off, len); }
    }

    /** The last text of the stand-in's SMS or e-mail to user that matches regex (group 1). */
    public static String sent(String user, String regex) {
        // Matches log lines of the form "[stub-backend] SMS to <target> (<user>): <text>" or the
        // same with e-mail. The caller's regex must contain a capturing group, because group 1 is
        // what gets returned.
        Matcher m = Pattern.compile("\\[stub-backend] (?:SMS|e-mail) to \\S+ \\(" + user + "\\): " + regex).matcher(LOG.toString());
        String last = null;
        while (m.find()) last = m.group(1);
        // A null result means no message for that user has been printed yet. The test then fails,
        // naming the regex and the user.
        assertNotNull(regex + " for " + user, last);
        return last;
    }

    /**
     * Posts JSON to one of the accounts calls and requires HTTP 200. It then reads the whole
     * response body so the exchange is complete before the next call.
     */
    static void post(String call, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://eservices.dmca.ae/MobileServices/api/accounts/" + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }

    /** A new verified individual account (password Secret@123), set up over the stand-in's own calls. */
    public static String newAccount(String prefix) throws Exception {
        // The remainder gives a suffix of up to six digits; for example, "forgot" with a nanoTime
        // ending in 123456 becomes "forgot123456". Names therefore differ from run to run, with
        // only a small chance of a clash.
        String user = prefix + System.nanoTime() % 1_000_000;
        post("IndividualRegister", "{\"UserName\":\"" + user + "\",\"Email\":\"" + user + "@example.com\",\"Password\":\"Secret@123\","
                + "\"ConfirmPassword\":\"Secret@123\",\"Mobile\":\"0509876543\",\"BirthDate\":\"1/2/1990\"}");
        // Each sent() call runs after the post before it, so it picks up the newest code printed
        // for this user at that point.
        post("ValidateOTPAndSendEmail", "{\"UserName\":\"" + user + "\",\"Code\":\"" + sent(user, "your verification code is (\\d+)") + "\"}");
        post("ValidateEmailOTP", "{\"UserName\":\"" + user + "\",\"Code\":\"" + sent(user, "your verification code is (\\d+)") + "\"}");
        return user;
    }


    /** Waits for a new alert, checks that its message contains text and presses the button. */
    public static void pressDialog(String text, int button) throws InterruptedException {
        // The dialog only appears once the request has been answered, so this polls until the
        // latest dialog is an AlertDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(text));
        dialog.getButton(button).performClick();
        // Runs the work posted by the button click, such as dismissing the dialog or starting the
        // next screen, before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the layout shows no error, so callers can compare it against an expected
     * string or null.
     */
    public static String error(Activity a, int layout) {
        CharSequence e = ((TextInputLayout) a.findViewById(layout)).getError();
        return e == null ? null : e.toString();
    }

    /** Logs in on the login screen and waits for home. */
    public static Activity logIn(ActivityStack stack, Activity login, String user, String password) throws InterruptedException {
        type(login, R.id.edtUserName, user);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.rdbtnIndividual).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> stack.settle() instanceof HomeActivity);
        return stack.top();
    }

    @Test
    public void forgotPasswordSendsANewOneThatLogsIn() throws Exception {
        String user = newAccount("forgot");
        ActivityStack stack = new ActivityStack();
        stack.start(LoginActivity.class).findViewById(R.id.txtForgotPassword).performClick();
        Activity forget = stack.settle();
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.edittext_username, user);
        type(forget, R.id.edittext_email, user + "@example.com");
        forget.findViewById(R.id.rdbtnSms).performClick();
        forget.findViewById(R.id.button_send).performClick();
        // The positive button closes the confirmation, after which LoginActivity is expected on
        // top again.
        pressDialog("sent to your mobile number", DialogInterface.BUTTON_POSITIVE);
        // The new password is read from the printed SMS, then used for a real login.
        String password = sent(user, "your new password is (\\S+)");
        Activity login = stack.settle();
        assertTrue(login instanceof LoginActivity);
        logIn(stack, login, user, password);
    }

    @Test
    public void forgotPasswordChecksItsFieldsAndShowsTheServerAnswer() throws Exception {
        ActivityStack stack = new ActivityStack();
        Activity forget = stack.start(ForgetPasswordActivity.class);
        forget.findViewById(R.id.button_send).performClick();
        // Pressing send with both fields empty shows both errors at once.
        assertEquals(forget.getString(R.string.validate_user_name), error(forget, R.id.tin_forget_username_password));
        assertEquals(forget.getString(R.string.validate_email), error(forget, R.id.tin_forget_email_password));
        type(forget, R.id.edittext_username, "nobody");
        type(forget, R.id.edittext_email, "nobody@");
        forget.findViewById(R.id.button_send).performClick();
        // "nobody@" is rejected by the e-mail format check before any request is sent.
        assertEquals(forget.getString(R.string.EmailInvalid), error(forget, R.id.tin_forget_email_password));
        type(forget, R.id.edittext_email, "nobody@example.com");
        forget.findViewById(R.id.button_send).performClick();
        // Valid fields reach the server, whose answer shows as a toast. The send button must be
        // enabled again afterwards so the user can retry.
        waitFor(() -> "No account matches this user name and e-mail address.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.findViewById(R.id.button_send).isEnabled());
    }

    @Test
    public void forgotUserNameOfACorporateIsSentByEmail() throws Exception {
        ActivityStack stack = new ActivityStack();
        Activity login = stack.start(LoginActivity.class);
        // The account type chosen on login decides which forgot-user-name screen opens: corporate
        // here, individual in the next test.
        login.findViewById(R.id.rdbtnCorporate).performClick();
        login.findViewById(R.id.txtForgotUserName).performClick();
        Activity forget = stack.settle();
        assertTrue(forget instanceof ForgetUserNameActivity);
        forget.findViewById(R.id.button_send).performClick();
        // Both fields are empty, so the e-mail error and the empty-mobile error appear together.
        assertEquals(forget.getString(R.string.validate_email), error(forget, R.id.inputLayoutEmail));
        assertEquals(forget.getString(R.string.MobileEmpty), error(forget, R.id.inputLayoutUserMobile));
        type(forget, R.id.edittext_email_forget_username, "corp@example.com");
        type(forget, R.id.edittext_mobile, "0501234568");
        forget.findViewById(R.id.button_send).performClick();
        pressDialog("sent to your e-mail", DialogInterface.BUTTON_POSITIVE);
        // The given e-mail and mobile lead the backend to democorp, whose user name must appear in
        // the printed e-mail.
        assertEquals("democorp", sent("democorp", "your user name is (\\w+)"));
        assertTrue(stack.settle() instanceof LoginActivity);
    }

    @Test
    public void forgotUserNameOfAnIndividualPicksOneOfTheList() throws Exception {
        ActivityStack stack = new ActivityStack();
        Activity login = stack.start(LoginActivity.class);
        login.findViewById(R.id.rdbtnIndividual).performClick();
        login.findViewById(R.id.txtForgotUserName).performClick();
        Activity forget = stack.settle();
        assertTrue(forget instanceof ForgetUserNameIndividualActivity);
        type(forget, R.id.edtEmail, "demo@example.com");
        forget.findViewById(R.id.btnSend).performClick();
        waitFor(() -> stack.settle() instanceof ForgetUserNameListActivity);
        Activity list = stack.top();
        assertEquals(list.getString(R.string.multiple_email), ((TextView) list.findViewById(R.id.txtCardTitle)).getText().toString());
        list.findViewById(R.id.btnContinue).performClick();
        // Continue with no name selected shows a toast and stays on the list.
        assertEquals(list.getString(R.string.validate_select_username), ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list.findViewById(R.id.rvUserNames);
        // The e-mail matches two user names. Position 1 holds "demo2", and clicking its radio
        // button selects it for Continue.
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rdbtnUserName);
        assertEquals("demo2", second.getText().toString());
        second.performClick();
        list.findViewById(R.id.btnContinue).performClick();
        pressDialog("sent to your e-mail", DialogInterface.BUTTON_POSITIVE);
        assertEquals("demo2", sent("demo2", "your user name is (\\w+)"));
        assertTrue(stack.settle() instanceof LoginActivity);
    }

    @Test
    public void forgotUserNameOfAnIndividualChecksTheMobileAndShowsTheServerAnswer() throws Exception {
        ActivityStack stack = new ActivityStack();
        Activity forget = stack.start(ForgetUserNameIndividualActivity.class);
        forget.findViewById(R.id.rdbtnSms).performClick();
        // Choosing SMS swaps the e-mail field for the mobile field; idling applies the change in
        // visibility before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forget.findViewById(R.id.inputLayoutMobile).isShown() && !forget.findViewById(R.id.inputLayoutEmail).isShown());
        type(forget, R.id.edtMobile, "0601234567");
        forget.findViewById(R.id.btnSend).performClick();
        // The first number fails the app's own mobile check. The second number passes it and
        // reaches the server, which answers with the toast below.
        assertEquals(forget.getString(R.string.MobileInvalid), error(forget, R.id.inputLayoutMobile));
        type(forget, R.id.edtMobile, "0507770001");
        forget.findViewById(R.id.btnSend).performClick();
        waitFor(() -> "No account matches the details you entered.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
