/*
 * Covers Settings flows through an ActivityStack, using helpers and server setup from
 * AccountRecoveryJobsTest: changing the password with success, each validation error and a wrong
 * old password; switching language between English (1033) and Arabic (1025); and the privacy
 * page's URL per language. openFromMore reaches a More-menu row from Home's toolbar, and shows
 * searches a view tree for an exact text, used to wait for localized content to appear. The
 * password tests each make a new account, so a changed password cannot break another test's login.
 */
package com.ixnonix.dmca.Views.Acivities;

import static com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest.error;
import static com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest.logIn;
import static com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest.newAccount;
import static com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest.pressDialog;
import static com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest.type;
import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.change_password.ChangePasswordActivity;
import com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.privacy_plicy.PrivacyPolicyActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Change password, change language (both in Settings), privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Adapter positions in the More list; they must follow the menu's row order.
     */
    static final int PRIVACY_ROW = 5, SETTINGS_ROW = 8;

    @BeforeClass
    public static void startServers() {
        // Reuses AccountRecoveryJobsTest's server setup, which the accounts and login helpers here
        // depend on.
        AccountRecoveryJobsTest.startServers();
    }

    /** Home's toolbar item "more", then the row of the More menu. */
    public static Activity openFromMore(ActivityStack stack, Activity home, int row) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.more, 0);
        // settle returns the top activity, here the More menu that the toolbar action opened.
        RecyclerView rows = stack.settle().findViewById(R.id.rvMoreMenu);
        // Rows off screen have no view holder until scrolled to; idling the main looper lets the
        // scroll and layout run before the row is looked up.
        rows.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return stack.settle();
    }

    static boolean shows(View view, String text) {
        // Depth-first: it stops at the first TextView whose whole text equals the given string, so
        // partial matches do not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Fills the three fields in order and taps confirm; errors show on the matching input layouts
     * and are read with error.
     */
    static void changePassword(Activity screen, String old, String next, String confirm) {
        type(screen, R.id.edittext_old_password, old);
        type(screen, R.id.edittext_new_password, next);
        type(screen, R.id.edittext_confirm_password, confirm);
        screen.findViewById(R.id.button_confirm).performClick();
    }

    @Test
    public void changePasswordInSettingsThenLogInWithTheNewOne() throws Exception {
        // The account logs in with Secret@123 below, and changing its password here leaves other
        // tests' users untouched.
        String user = newAccount("chpw");
        ActivityStack stack = new ActivityStack();
        Activity settings = openFromMore(stack, logIn(stack, stack.start(LoginActivity.class), user, "Secret@123"), SETTINGS_ROW);
        assertTrue(settings instanceof SettingActivity);
        settings.findViewById(R.id.btnChangePassword).performClick();
        Activity screen = stack.settle();
        assertTrue(screen instanceof ChangePasswordActivity);
        changePassword(screen, "Secret@123", "Fresh@2024", "Fresh@2024");
        // The request goes out only after the confirmation dialog's positive button; success ends
        // on the login screen with a toast.
        pressDialog(screen.getString(R.string.areYouSureChangePassword), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> stack.settle() instanceof LoginActivity);
        assertEquals(screen.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows the server accepted the change.
        logIn(stack, stack.top(), user, "Fresh@2024");
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() throws Exception {
        String user = newAccount("chpwbad");
        ActivityStack stack = new ActivityStack();
        logIn(stack, stack.start(LoginActivity.class), user, "Secret@123");
        Activity screen = stack.start(ChangePasswordActivity.class);
        // With all fields empty, errors are expected on the old and confirm fields; the new
        // field's error is not checked here.
        changePassword(screen, "", "", "");
        assertEquals(screen.getString(R.string.validate_password), error(screen, R.id.tin_old_password));
        assertEquals(screen.getString(R.string.validate_password_confirm), error(screen, R.id.tin_confirm_password));
        // weakpass fails the new-password rule, so the error lands on the new field.
        changePassword(screen, "Secret@123", "weakpass", "weakpass");
        assertEquals(screen.getString(R.string.changepassworderror), error(screen, R.id.tin_new_password));
        changePassword(screen, "Secret@123", "Fresh@2024", "Fresh@2025");
        assertEquals(screen.getString(R.string.validate_match_password), error(screen, R.id.tin_confirm_password));
        // A mismatch also empties the new password field, besides flagging the confirm field.
        assertEquals("", ((TextView) screen.findViewById(R.id.edittext_new_password)).getText().toString());
        changePassword(screen, "Secret@123", "Secret@123", "Secret@123");
        // A new password equal to the old one is refused on screen.
        assertEquals(screen.getString(R.string.validate_notconfirm_old), error(screen, R.id.tin_new_password));
        changePassword(screen, "Wrong@1234", "Fresh@2024", "Fresh@2024");
        pressDialog(screen.getString(R.string.areYouSureChangePassword), DialogInterface.BUTTON_POSITIVE);
        // A wrong old password passes the screen's checks and is refused by the server, whose
        // message appears as a toast; the screen stays open.
        waitFor(() -> "The current password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stack.settle() instanceof ChangePasswordActivity);
    }

    @Test
    public void languageSwitchesTheWholeAppToArabicAndBack() throws Exception {
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", 1033);
        ActivityStack stack = new ActivityStack();
        Activity settings = openFromMore(stack, stack.start(HomeActivity.class), SETTINGS_ROW);
        // Declining the dialog for either choice must leave English checked; afterwards lang must
        // still be 1033.
        for (int tapped : new int[]{R.id.rdbtnArabic, R.id.rdbtnEnglish}) {
            settings.findViewById(tapped).performClick();
            pressDialog(settings.getString(R.string.areYourSureYouWantToChangeLang), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(((RadioButton) settings.findViewById(R.id.rdbtnEnglish)).isChecked());
        }
        assertEquals(1033, SharedPreferenceHelper.getInt(settings, "lang", 0));

        settings.findViewById(R.id.rdbtnArabic).performClick();
        pressDialog(settings.getString(R.string.areYourSureYouWantToChangeLang), DialogInterface.BUTTON_POSITIVE);
        // Confirming Arabic leads to a HomeActivity laid out right-to-left, with lang stored as
        // 1025 and the Arabic title.
        Activity home = stack.settle();
        assertTrue(home instanceof HomeActivity);
        assertEquals(1025, SharedPreferenceHelper.getInt(home, "lang", 0));
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());
        assertEquals("سلطة مدينة دبي الملاحية", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        // Tab content arrives after the screen starts, so the Arabic text is polled for.
        waitFor(() -> shows(home.getWindow().getDecorView(), "المراكب البحرية"));

        settings = openFromMore(stack, home, SETTINGS_ROW);
        assertTrue(((RadioButton) settings.findViewById(R.id.rdbtnArabic)).isChecked());
        settings.findViewById(R.id.rdbtnEnglish).performClick();
        pressDialog(settings.getString(R.string.areYourSureYouWantToChangeLang), DialogInterface.BUTTON_POSITIVE);
        Activity english = stack.settle();
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
        waitFor(() -> shows(english.getWindow().getDecorView(), "Marine Crafts"));
        // back returning null means the new English Home is the only screen left, so screens
        // opened in the old language were finished.
        assertNull("no screen of the old language is left behind", stack.back());
    }

    @Test
    public void privacyPolicyLoadsThePageOfTheChosenLanguage() {
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", 1033);
        ActivityStack stack = new ActivityStack();
        Activity privacy = openFromMore(stack, stack.start(HomeActivity.class), PRIVACY_ROW);
        assertTrue(privacy instanceof PrivacyPolicyActivity);
        assertEquals("https://portal.example/en/About/PrivacyPolicy?mobileappview=1",
                shadowOf((WebView) privacy.findViewById(R.id.wvPrivacyPolicy)).getLastLoadedUrl());
        // Only the preference changes; going back to Home and reopening the page shows the URL is
        // built from lang when loaded, 1025 giving the ar path.
        SharedPreferenceHelper.addInt(privacy, "lang", 1025);
        privacy = openFromMore(stack, stack.back(), PRIVACY_ROW);
        assertEquals("https://portal.example/ar/About/PrivacyPolicy?mobileappview=1",
                shadowOf((WebView) privacy.findViewById(R.id.wvPrivacyPolicy)).getLastLoadedUrl());
    }
}
