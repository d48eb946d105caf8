/*
 * Logs in as accounts registered straight through the backend, whose mobile or e-mail is still
 * unverified, and walks the dialog the app shows after such a login. The dialog leads either
 * through the code screens to the home screen or through its resend link. Resend limits are driven
 * by seeding the counters the app keeps in shared preferences, built by counter() from a date
 * offset and a count, and reading them back after the tap. The code lookup, dialog helpers and
 * shared server log come from RegistrationJobsTest.
 */
package com.ixnonix.dmca.register;

import static com.ixnonix.dmca.register.RegistrationJobsTest.code;
import static com.ixnonix.dmca.register.RegistrationJobsTest.nextDialog;
import static com.ixnonix.dmca.register.RegistrationJobsTest.okDialog;
import static com.ixnonix.dmca.register.RegistrationJobsTest.register;
import static com.ixnonix.dmca.register.RegistrationJobsTest.type;
import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixnonix.dmca.DataModels.OtpAndEmailCounter;
import com.ixnonix.dmca.Helpers.DateAndTimeHelper;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.sim.ActivityStack;
import com.ixnonix.dmca.validate_email_otp.ValidateMailOTPActivity;
import com.ixnonix.dmca.validate_otp.ValidateOTPActivity;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The verification dialogs after a login whose answer has needVerfication set, and their resend limits. */
@RunWith(RobolectricTestRunner.class)
public class VerificationJobsTest {

    @BeforeClass
    public static void startServers() {
        // Delegates so both test classes share the same servers and log.
        RegistrationJobsTest.startServers();
    }

    /** Logs in on a new login screen and returns the verification dialog shown after it. */
    static Dialog logIn(ActivityStack stack, String user, int typeRadio) throws InterruptedException {
        // Each call opens a new login screen; the earlier dialog is recorded so that the one
        // returned is the dialog this login opens.
        Activity login = stack.start(LoginActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        type(login, R.id.edtUserName, user);
        type(login, R.id.edtPassword, "Secret@123");
        login.findViewById(typeRadio).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        return nextDialog(before);
    }

    /**
     * days shifts today by whole days in milliseconds, and the L literal keeps days * 86_400_000
     * in long arithmetic. For example, counter(-1, 3) stores yesterday's date with a count of 3.
     */
    static String counter(int days, int count) {
        return ParserHelper.otpCounterModelToStringJson(new OtpAndEmailCounter(
                DateAndTimeHelper.convertDateToString(new Date(System.currentTimeMillis() + days * 86_400_000L)), count));
    }

    @Test
    public void unverifiedLoginLeadsThroughSmsAndEmailCodesToHome() throws Exception {
        String user = "unver" + System.nanoTime() % 1_000_000;
        // The account is created without verification, which is what makes the login ask for a
        // code.
        register(user, false);
        ActivityStack stack = new ActivityStack();
        Dialog dialog = logIn(stack, user, R.id.rdbtnIndividual);
        assertTrue(((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString().contains("mobile number is not verified"));
        dialog.findViewById(R.id.txtValidate).performClick();
        Activity sms = stack.settle();
        assertTrue(sms instanceof ValidateOTPActivity);
        type(sms, R.id.edtValidateOtp, code("SMS", user));
        sms.findViewById(R.id.btnValidate).performClick();
        stack.leaveAndReturn(); // the answer still comes after a look at another app
        okDialog(dialog, "mobile number has been verified");
        assertTrue(stack.settle() instanceof ValidateMailOTPActivity);
        // Backing out of the e-mail code screen leads home while the e-mail stays unverified, so
        // the next login asks for it.
        assertTrue(stack.back() instanceof HomeActivity);

        dialog = logIn(stack, user, R.id.rdbtnIndividual);
        assertTrue(((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString().contains("e-mail address is not verified"));
        dialog.findViewById(R.id.txtValidate).performClick();
        Activity mail = stack.settle();
        assertTrue(mail instanceof ValidateMailOTPActivity);
        type(mail, R.id.edtValidateOtp, code("e-mail", user));
        mail.findViewById(R.id.btnValidate).performClick();
        // dialog is still the login's verification dialog, so okDialog waits for the newer success
        // dialog.
        okDialog(dialog, "e-mail address has been verified");
        assertTrue(stack.settle() instanceof HomeActivity);
    }

    @Test
    public void resendFromTheDialogsIsLimitedToThreeADay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String user = "resend" + System.nanoTime() % 1_000_000, corporate = "rcorp" + System.nanoTime() % 1_000_000;
        register(user, false);
        String first = code("SMS", user);
        // Today's SMS count is seeded at 2, so one more resend is allowed and raises it to 3.
        SharedPreferenceHelper.addString(app, "COUNTER_VALIDATION_KEY", counter(0, 2));
        ActivityStack stack = new ActivityStack();
        logIn(stack, user, R.id.rdbtnIndividual).findViewById(R.id.txtResend).performClick();
        waitFor(() -> stack.settle() instanceof ValidateOTPActivity);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("new verification code"));
        String second = code("SMS", user);
        // The resent code must differ from the one sent at registration.
        assertNotEquals(first, second);
        assertEquals(3, ParserHelper.stringJsontoOtpCounterModel(SharedPreferenceHelper.getString(app, "COUNTER_VALIDATION_KEY")).getCounter());

        // At a count of 3 the resend is refused: the app goes home with the reachTheMax toast, and
        // the log gains no newer SMS.
        logIn(stack, user, R.id.rdbtnIndividual).findViewById(R.id.txtResend).performClick();
        assertTrue(stack.settle() instanceof HomeActivity);
        assertEquals(app.getString(R.string.reachTheMax), ShadowToast.getTextOfLatestToast());
        assertEquals(second, code("SMS", user));

        // a corporate is asked for its e-mail; yesterday's three e-mails do not count today
        register(corporate, true);
        String mail = code("e-mail", corporate);
        SharedPreferenceHelper.addString(app, "EMAIL_COUNTER_VALIDATION_KEY", counter(-1, 3));
        ((AlertDialog) logIn(stack, corporate, R.id.rdbtnCorporate)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stack.settle() instanceof HomeActivity);
        // The positive button on the corporate dialog sent a new e-mail code.
        assertNotEquals(mail, code("e-mail", corporate));
        // Because the stored date was yesterday, the count restarts at 1 rather than going from 3
        // to 4.
        assertEquals(1, ParserHelper.stringJsontoOtpCounterModel(SharedPreferenceHelper.getString(app, "EMAIL_COUNTER_VALIDATION_KEY")).getCounter());
    }
}
