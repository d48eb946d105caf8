/*
 * Drives the registration screens end to end under Robolectric against a stub backend whose shared
 * LOG records the SMS and e-mail texts it sends. Static helpers open the registration form, type
 * into fields, wait for and confirm dialogs, and pull a user's latest six-digit code out of that
 * log, so tests can enter codes the app never shows them. Each test builds its own ActivityStack
 * and follows whichever activity is on top after each tap through settle(). User names get a
 * System.nanoTime suffix so that runs sharing one log do not collide. register() lets a test skip
 * the form by posting the registration straight to the backend.
 */
package com.ixnonix.dmca.register;

import static com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest.LOG;
import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.login_options.LoginOptionsActivity;
import com.ixnonix.dmca.registration_help.ActivityRegistrationHelp;
import com.ixnonix.dmca.sim.ActivityStack;
import com.ixnonix.dmca.validate_email_otp.ValidateMailOTPActivity;
import com.ixnonix.dmca.validate_otp.ValidateOTPActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Register as an individual (SMS and e-mail codes) or as a corporate, then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    @BeforeClass
    public static void startServers() {
        // Runs once before any test of this class, so every test reads its codes from the same
        // log.
        AccountRecoveryJobsTest.startServers(); // which keeps the stand-in's log (its SMS and e-mail)
    }

    /** The last verification code the stand-in sent to user by "SMS" or "e-mail". */
    static String code(String channel, String user) {
        // The channel and fixed prefix are matched literally, \S+ skips the recipient, and the
        // user name in parentheses ties the line to this account; group 1 is the six digits. For
        // example, "[stub-backend] SMS to 0501112233 (indiv123): your verification code is 482913"
        // yields "482913".
        Matcher m = Pattern.compile(Pattern.quote("[stub-backend] " + channel + " to ") + "\\S+ \\(" + user + "\\): your verification code is (\\d{6})")
                .matcher(LOG.toString());
        // Every match is scanned and only the last is kept, so after a resend the newest code wins
        // over earlier ones for the same user.
        String last = null;
        while (m.find()) last = m.group(1);
        // Fails the test, naming the channel and user, when the log holds no code for them yet.
        assertNotNull(channel + " code for " + user, last);
        return last;
    }


    /**
     * Waits until the newest dialog is a different object from before and is showing; passing null
     * accepts whatever dialog is shown. Callers capture ShadowDialog.getLatestDialog() just before
     * the tap that opens the dialog, because an older dialog that is still showing would otherwise
     * be returned at once.
     */
    static Dialog nextDialog(Dialog before) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a new dialog, checks that its message contains text and presses OK. */
    static void okDialog(Dialog before, String text) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) nextDialog(before);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The full message is the assertion text, so a failure shows what the dialog actually
        // said.
        assertTrue(message, message.contains(text));
        // Pressing the positive button closes the dialog so the app can move on; callers then pick
        // up the next screen with stack.settle().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Login options, Create account, the type popup, then the help popup closed with OK. */
    static RegisterActivity openRegistration(ActivityStack stack, int typeRadio) {
        // Each settle() returns the activity then on top of the stack. The steps must run in this
        // order because the type popup, the help screen and the form open one after another.
        stack.start(LoginOptionsActivity.class).findViewById(R.id.btnCreateAccount).performClick();
        Activity types = stack.settle();
        types.findViewById(typeRadio).performClick();
        types.findViewById(R.id.btnContinue).performClick();
        Activity help = stack.settle();
        // Checks that Continue led to the help screen before its OK button is looked up.
        assertTrue(help instanceof ActivityRegistrationHelp);
        help.findViewById(R.id.btnOk).performClick();
        // The cast throws a ClassCastException if anything other than the form ends up on top.
        return (RegisterActivity) stack.settle();
    }

    @Test
    public void registerIndividualConfirmSmsAndEmailCodesThenLogIn() throws InterruptedException {
        ActivityStack stack = new ActivityStack();
        RegisterActivity register = openRegistration(stack, R.id.rdbtnIndividualDialog);
        // nanoTime modulo 1_000_000 leaves at most six digits, e.g. "indiv407215". This keeps
        // names short and makes a clash with an earlier run's user in the same log unlikely.
        String user = "indiv" + System.nanoTime() % 1_000_000;
        type(register, R.id.edittext_user_name, user);
        type(register, R.id.edittext_email, user + "@example.com");
        type(register, R.id.edittext_mobile, "0501112233");
        type(register, R.id.edittext_userpassword, "Secret@123");
        type(register, R.id.edittext_confirm_password, "Secret@123");
        // Tapping the date field opens a DatePickerDialog; idling the main looper runs the posted
        // work, so the picker is the latest dialog when it is read.
        register.findViewById(R.id.txt_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // its buttons are the app's MaterialButtons: readable, not white on the white dialog
        assertEquals(register.getColor(R.color.colorPrimary), picker.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // DatePickerDialog months are zero-based, so 4 is May; after OK the field reads
        // "5/15/1990" as month/day/year.
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/15/1990", ((TextView) register.findViewById(R.id.txt_data)).getText().toString());

        register.findViewById(R.id.button_register).performClick();
        // The picker is the latest dialog before the register tap, so okDialog waits for the
        // confirmation that comes after it.
        okDialog(picker, "created");
        Activity sms = stack.settle();
        assertTrue(sms instanceof ValidateOTPActivity);
        // The SMS code is read from the log only after registering, because registration is what
        // sent it.
        type(sms, R.id.edtValidateOtp, code("SMS", user));
        // Taken after typing and before the tap, so only the dialog opened by validation counts.
        Dialog before = ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.btnValidate).performClick();
        okDialog(before, "mobile number has been verified");
        Activity mail = stack.settle();
        assertTrue(mail instanceof ValidateMailOTPActivity);
        type(mail, R.id.edtValidateOtp, code("e-mail", user));
        before = ShadowDialog.getLatestDialog();
        mail.findViewById(R.id.btnValidate).performClick();
        okDialog(before, "e-mail address has been verified");
        Activity login = stack.settle();
        // With both codes confirmed, the app ends on the login screen.
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.edtUserName, user);
        type(login, R.id.edtPassword, "Secret@123");
        login.findViewById(R.id.btnLogin).performClick();
        // Login answers asynchronously, so settle() is retried until the home screen is on top.
        waitFor(() -> stack.settle() instanceof HomeActivity);
        assertEquals(user, SharedPreferenceHelper.getString(login, "username"));
        String saved = SharedPreferenceHelper.getString(login, "userObject");
        // The saved user object must carry the birth date and mobile number typed on the form.
        assertTrue(saved, saved.contains("5/15/1990") && saved.contains("0501112233"));
    }

    @Test
    public void registerCorporateWithLicenceFileThenLogInAsCorporate() throws Exception {
        // Grants the storage permissions up front so the app's file picker can list external
        // storage without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String user = "corp" + System.nanoTime() % 1_000_000;
        ActivityStack stack = new ActivityStack();
        // The file name carries the user name, so the picker row can be found by name among files
        // left by other runs.
        File licence = new File(Environment.getExternalStorageDirectory(), user + "-licence.pdf");
        Files.write(licence.toPath(), "%PDF-1.4 trade licence".getBytes());
        RegisterActivity register = openRegistration(stack, R.id.rdbtnCorporateDialog);
        Spinner nationality = register.findViewById(R.id.spinnerNationality), mop = register.findViewById(R.id.spinner_MOPs_Provider);
        // Both spinners fill only after the app loads their lists. More than two entries are
        // needed because position 2 is chosen below.
        waitFor(() -> nationality.getCount() > 2 && mop.getCount() > 2);
        type(register, R.id.edittext_user_name_corporate, user);
        type(register, R.id.edittext_email_corporate, user + "@example.com");
        type(register, R.id.edittext_mobile_corporate, "0504445566");
        type(register, R.id.edittext_userpassword_corporate, "Secret@123");
        type(register, R.id.edittext_confirm_password_corporate, "Secret@123");
        type(register, R.id.edittext_company_name_corporate, "Blue Harbour LLC");
        type(register, R.id.edittext_trade_license_number_corporate, "TL-" + user);
        type(register, R.id.edittext_english_trade_Name_corporate, "Blue Harbour");
        type(register, R.id.edittext_arabic_trade_Name_corporate, "\u0627\u0644\u0645\u064a\u0646\u0627\u0621");
        nationality.setSelection(2);
        // The provider checkbox is ticked before a provider type is chosen; the stored request is
        // later checked for that type.
        register.findViewById(R.id.chk_MOPs_Provider).performClick();
        mop.setSelection(2);

        register.findViewById(R.id.imge_attach).performClick();
        // The attach icon opens a chooser dialog, and its PDF option starts the file picker
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_pdf).performClick();
        Activity picker = stack.settle();
        // The picker's list is taken as the first child of its content view.
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Scans the rows until one equals the licence file name; the found position is then passed
        // as both position and id to select it.
        int position = 0;
        while (!files.getItemAtPosition(position).equals(licence.getName())) position++;
        files.performItemClick(null, position, position);
        // Choosing the file finishes the picker and puts the form back on top, where testfilename
        // shows the chosen name.
        assertEquals(register, stack.settle());
        assertEquals(licence.getName(), ((TextView) register.findViewById(R.id.testfilename)).getText().toString());

        Dialog before = ShadowDialog.getLatestDialog();
        register.findViewById(R.id.button_register).performClick();
        okDialog(before, "company account has been created");
        // Only the log after "account <user> registered" is searched, so requests from earlier
        // runs cannot satisfy the checks. If that line is missing, indexOf returns -1 and
        // substring throws.
        String stored = LOG.toString().substring(LOG.toString().indexOf("account " + user + " registered"));
        // Checks that the nationality and provider type picked at position 2, the licence file
        // name and the phone number reached the stored request under these JSON keys.
        assertTrue(stored, stored.contains("\"CompanyNationality\":\"SAU\"") && stored.contains("\"CompanyMOPsProviderType\":\"100000001\"")
                && stored.contains("\"FileLicCopyName\":\"" + licence.getName() + "\"") && stored.contains("\"PhoneNumber\":\"0504445566\""));
        Activity login = stack.settle();
        assertTrue(login instanceof LoginActivity);

        // Captured before logging in so that the dialog waited for is the one the corporate login
        // opens.
        before = ShadowDialog.getLatestDialog();
        type(login, R.id.edtUserName, user);
        type(login, R.id.edtPassword, "Secret@123");
        login.findViewById(R.id.rdbtnCorporate).performClick();
        // The corporate login opens a dialog, and its negative button leads to the home screen.
        login.findViewById(R.id.btnLogin).performClick();
        ((AlertDialog) nextDialog(before)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(stack.settle() instanceof HomeActivity);
        // A corporate login is stored with type "2" in shared preferences.
        assertEquals("2", SharedPreferenceHelper.getString(login, "type"));
    }

    /**
     * Compares the layout's error text with the string resource. A missing error becomes null and
     * so fails against any expected message.
     */
    static void assertError(Activity a, int layout, int message) {
        CharSequence error = ((TextInputLayout) a.findViewById(layout)).getError();
        assertEquals(a.getString(message), error == null ? null : error.toString());
    }

    static void assertShown(Activity a, int... ids) {
        // The resource entry name is the failure message, so a failing check names the view that
        // is not visible.
        for (int id : ids) assertEquals(a.getResources().getResourceEntryName(id), View.VISIBLE, a.findViewById(id).getVisibility());
    }

    @Test
    public void individualFieldChecksShowTheirMessages() {
        ActivityStack stack = new ActivityStack();
        RegisterActivity r = openRegistration(stack, R.id.rdbtnIndividualDialog);
        // Submitting the untouched form sets a message on each field and makes the date error view
        // visible.
        r.findViewById(R.id.button_register).performClick();
        assertError(r, R.id.tin_user_name, R.string.validate_user_name);
        assertError(r, R.id.tin_email, R.string.validate_email);
        assertError(r, R.id.tin_user_mobile, R.string.MobileEmpty);
        assertError(r, R.id.tin_userpassword, R.string.validate_password);
        assertError(r, R.id.tin_confirm_password, R.string.validate_password_confirm);
        assertShown(r, R.id.txt_data_error);

        // In the second round each value is malformed in one way and gets its own message; the
        // confirmation field is not asserted here.
        type(r, R.id.edittext_user_name, "abc");
        type(r, R.id.edittext_email, "someone@example");
        type(r, R.id.edittext_mobile, "971501234567");
        type(r, R.id.edittext_userpassword, "password1");
        r.findViewById(R.id.button_register).performClick();
        assertError(r, R.id.tin_user_name, R.string.invalid_username_number_char);
        assertError(r, R.id.tin_email, R.string.EmailInvalid);
        assertError(r, R.id.tin_user_mobile, R.string.MobileInvalid);
        assertError(r, R.id.tin_userpassword, R.string.changepassworderror);

        // "abc_def1" gets past the previous name message but now draws the special-character one,
        // and the differing confirmation draws the match message.
        type(r, R.id.edittext_user_name, "abc_def1");
        type(r, R.id.edittext_userpassword, "Secret@123");
        type(r, R.id.edittext_confirm_password, "Secret@124");
        r.findViewById(R.id.button_register).performClick();
        assertError(r, R.id.tin_user_name, R.string.invalid_username_special_char);
        assertError(r, R.id.tin_confirm_password, R.string.validate_match_password);
        // After a mismatch the password field is emptied, so both passwords must be typed again.
        assertEquals("", ((EditText) r.findViewById(R.id.edittext_userpassword)).getText().toString());
    }

    @Test
    public void corporateFieldChecksShowTheirMessages() throws InterruptedException {
        ActivityStack stack = new ActivityStack();
        RegisterActivity r = openRegistration(stack, R.id.rdbtnCorporateDialog);
        Spinner nationality = r.findViewById(R.id.spinnerNationality);
        // Waiting for the nationality list lets the form finish loading before the focus checks
        // begin.
        waitFor(() -> nationality.getCount() > 2);
        // leaving the confirmation checks the confirmation, not the password
        EditText password = r.findViewById(R.id.edittext_userpassword_corporate), confirm = r.findViewById(R.id.edittext_confirm_password_corporate);
        // Focus is moved field by field because the confirmation is checked when focus leaves it;
        // moving on to the company name is what brings up the mismatch message.
        password.requestFocus();
        password.setText("Secret@123");
        confirm.requestFocus();
        confirm.setText("Secret@124");
        r.findViewById(R.id.edittext_company_name_corporate).requestFocus();
        assertError(r, R.id.tin_confirm_password_corporate, R.string.validate_match_password);

        // Ticks the provider checkbox so that the submit below also checks the provider type.
        r.findViewById(R.id.chk_MOPs_Provider).performClick();
        r.findViewById(R.id.button_register).performClick();
        assertError(r, R.id.tin_user_name_corporate, R.string.validate_user_name);
        assertError(r, R.id.tin_user_trade_license_number_corporate, R.string.validate_CompanyTradeLicenseNumber);
        assertError(r, R.id.tin_english_trade_Name_corporate, R.string.validate_CompanyEnglishTradeNameCorporate);
        assertError(r, R.id.tin_arabic_trade_Name_corporate, R.string.validate_CompanyArabicTradeNameCorporate);
        assertError(r, R.id.tin_confirm_password_corporate, R.string.validate_match_password);
        // As on the individual form, a mismatch empties the password field.
        assertEquals("", password.getText().toString());
        // Nationality, provider type and licence copy have no TextInputLayout; their errors are
        // separate views made visible.
        assertShown(r, R.id.Nationality_error, R.id.mop_type_error, R.id.Trade_License_Copy_error);

        // A second tap on the checkbox followed by another submit brings up the corporate type
        // error.
        r.findViewById(R.id.chk_MOPs_Provider).performClick();
        r.findViewById(R.id.button_register).performClick();
        assertShown(r, R.id.Corporate_type_error);
    }

    /** Registers an individual (or a corporate) at the stand-in as the app's registration does; its first code is then in the log. */
    static void register(String user, boolean corporate) throws IOException {
        // Posts straight to the registration endpoint, choosing the corporate or individual path;
        // both paths get the same body, which carries both kinds' fields.
        HttpURLConnection c = (HttpURLConnection) new URL("https://eservices.dmca.ae/MobileServices/api/accounts/"
                + (corporate ? "CorporateRegister" : "IndividualRegister")).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The JSON is built by string concatenation, so user must hold only characters that need
        // no escaping, as the generated letter-and-digit names do.
        c.getOutputStream().write(("{\"UserName\":\"" + user + "\",\"Email\":\"" + user + "@example.com\",\"Password\":\"Secret@123\","
                + "\"ConfirmPassword\":\"Secret@123\",\"PhoneNumber\":\"0507778899\",\"BirthDate\":\"1/2/1980\","
                + "\"CompanyName\":\"Reef Works\",\"CompanyTradeLicenseNumber\":\"TL-" + user + "\"}").getBytes(StandardCharsets.UTF_8));
        // The call counts as a success only if the reply contains "Status":0. The backend's first
        // verification code is then in the log for code() to find.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"Status\":0"));
    }

    @Test
    public void wrongCodeShowsItsMessageAndExpiredCodeAsksToLogInBeforeResend() throws Exception {
        String user = "late" + System.nanoTime() % 1_000_000;
        register(user, false);
        ActivityStack stack = new ActivityStack();
        // Starts the SMS code screen directly with the extras it reads, skipping the form; the
        // mobile number is the one register() posts.
        Activity sms = stack.start(new Intent(RuntimeEnvironment.getApplication(), ValidateOTPActivity.class)
                .putExtra("username", user).putExtra("Mobile", "0507778899"));
        // Five digits can never equal a six-digit code, so this submit must fail.
        type(sms, R.id.edtValidateOtp, "12345");
        sms.findViewById(R.id.btnValidate).performClick();
        TextInputLayout field = sms.findViewById(R.id.tinUserCode);
        // The answer arrives asynchronously, so the error is polled rather than read at once.
        waitFor(() -> field.getError() != null);
        assertTrue(field.getError().toString().contains("Invalid Code"));
        // A wrong code also clears the input.
        assertEquals("", ((EditText) sms.findViewById(R.id.edtValidateOtp)).getText().toString());

        type(sms, R.id.edtValidateOtp, code("SMS", user));
        System.setProperty("stub.codeTtl", "1"); // the e-mail code the stand-in now makes has expired when it is typed
        // Clearing the property in finally keeps later tests on normal codes even if the dialog
        // check fails.
        try {
            sms.findViewById(R.id.btnValidate).performClick();
            // Passing null accepts the first dialog shown after the tap.
            okDialog(null, "verified");
        } finally {
            System.clearProperty("stub.codeTtl");
        }
        Activity mail = stack.settle();
        type(mail, R.id.edtValidateOtp, code("e-mail", user));
        Dialog before = ShadowDialog.getLatestDialog();
        mail.findViewById(R.id.btnValidate).performClick();
        AlertDialog expired = (AlertDialog) nextDialog(before);
        // The expired code brings up an alert rather than a field error.
        assertTrue(((TextView) expired.findViewById(android.R.id.message)).getText().toString().contains("expired"));
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast asking the user to log in first is posted to the main looper, hence the idle
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mail.getString(R.string.loginFirst), ShadowToast.getTextOfLatestToast());
    }
}
