/*
 * Tests the More menu reached from Home's toolbar, and provides helpers reused by other content
 * tests. row builds a list row without layout. logIn creates a session by calling the backend
 * directly and saving it as the login screen does. installHandler registers another app for an
 * intent. The guest test clicks every row in turn, reopening the menu each time because a click
 * finishes it, and checks the screen that opens. The user test seeds stored licences and a
 * favourite branch, logs out from the last row, and checks that the user's data is cleared while
 * the shared branch remains.
 */
package com.ixnonix.dmca.more_menu;

import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.FavoriteType;
import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.DataModels.UserLoginData;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.ServiceHandler;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Acivities.AboutUSActivity;
import com.ixnonix.dmca.Views.Acivities.SettingActivity;
import com.ixnonix.dmca.about_smart_dmca.AboutSmartDMCAActivity;
import com.ixnonix.dmca.contact_us.ContactUsActivity;
import com.ixnonix.dmca.favorite.FavoritesJobsTest;
import com.ixnonix.dmca.favorite.branchs.ActivityFavoriteBranches;
import com.ixnonix.dmca.favorite.services.FavoriteServicesActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.privacy_plicy.PrivacyPolicyActivity;
import com.ixnonix.dmca.sim.ActivityStack;
import com.ixnonix.dmca.walkthrough.WalkthroughActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServers;

/** The More menu, opened from Home's toolbar; also the helpers the other content tests share. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuJobsTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }


    /** Row i of a list as its adapter binds it (rows below the screen are not laid out here). */
    public static View row(RecyclerView list, int i) {
        // The holder is created and bound through the adapter itself, so any position works even
        // if the RecyclerView never laid it out. Clicks on the returned view run whatever the
        // binding set up.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(row, i);
        return row.itemView;
    }

    /** Logs the seeded user in at the backend and keeps the session as the login screen does. */
    public static void logIn(Context context) {
        // Uses the app's own ServiceHandler and ParserHelper, so the request body and the parsing
        // of the answer match the app's.
        ServiceHandler handler = new ServiceHandler();
        String json = handler.makeServiceCall("https://eservices.portal.example/MobileServices/api/accounts/Login",
                ParserHelper.userLoginDataModelToStringJson(new UserLoginData("demo", "Demo@1234", 1)), context);
        // The password is passed separately because it is saved next to the parsed user data.
        LoginHelper.saveUserInPrefersnces(context, ParserHelper.stringJsonToUserDataModel(json), "Demo@1234");
    }

    /** Lets another app answer intents like this one (share, e-mail, browser). */
    public static void installHandler(Intent intent) {
        // Robolectric's package manager resolves an intent only to the ResolveInfo entries added
        // to it. Adding this one lets the app find a handler for the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    static Activity openMoreFromHome(ActivityStack stack) {
        // Home is started directly, with no splash and no session.
        HomeActivity home = (HomeActivity) stack.start(HomeActivity.class);
        stack.settle();
        // Calls the activity's own menu handler with the toolbar's More item, then settles to get
        // the screen it opened.
        home.onOptionsItemSelected(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.more));
        return stack.settle();
    }

    @Test
    public void guestMenuOpensEachItemsScreenAndEndsWithLogin() {
        // index 4, share the app, is checked in InfoScreensJobsTest
        Class<?>[] screens = {AboutUSActivity.class, WalkthroughActivity.class, ContactUsActivity.class,
                AboutSmartDMCAActivity.class, null, PrivacyPolicyActivity.class, ActivityFavoriteBranches.class,
                FavoriteServicesActivity.class, SettingActivity.class, LoginActivity.class};
        ActivityStack stack = new ActivityStack();
        Activity more = openMoreFromHome(stack);
        RecyclerView list = more.findViewById(R.id.rvMoreMenu);
        // The guest menu must have exactly the ten entries listed, with Login last.
        assertEquals(screens.length, list.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Skipped entries are not clicked. The next entry reopens the menu through the i > 0
            // branch anyway.
            if (screens[i] == null) continue;
            // Each row click finishes the More screen (asserted below), so every entry after the
            // first needs a freshly started menu.
            if (i > 0) {
                stack.start(MoreMenuActivity.class);
                more = stack.settle();
                list = more.findViewById(R.id.rvMoreMenu);
            }
            View row = row(list, i);
            row.performClick();
            // The last row's title confirms that a guest sees Login in that place.
            if (i == screens.length - 1)
                assertEquals("Login", ((TextView) row.findViewById(R.id.txtMoreMenuTitle)).getText().toString());
            Activity screen = stack.settle();
            assertEquals(screens[i], screen.getClass());
            assertTrue(more.isFinishing());
            screen.finish(); // closed again before its own calls answer
            // Settling removes the finished screen before the next round starts the menu again.
            stack.settle();
        }
    }

    @Test
    public void userMenuEndsWithLogoutWhichEndsTheSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A real session makes the menu end with Logout and gives the logout stored user data to
        // clear.
        logIn(context);
        // the user's stored licence and favourite branch; the branch itself is shared data
        DMCADataBase database = FavoritesJobsTest.database();
        ItemLicense licence = new ItemLicense();
        licence.setId("logout-licence");
        licence.setLang("en");
        licence.setUrLs(new ArrayList<>(List.of("https://eservices.agency.example/front.png")));
        ContactUsLocation branch = new ContactUsLocation();
        branch.setId("logout-branch");
        branch.setLanguage("en");
        branch.setFavorite(true);
        FavoritesJobsTest.db(() -> {
            DatabaseHelper.insertLicenses(new ArrayList<>(List.of(licence)), "craft_license", database.getItemLicenseDao(), database.getUrlDao());
            database.getContactUsLocationDao().insert(branch);
            // Links the branch by id as one of the user's favourites.
            database.getFavoriteTypesDao().insert(new FavoriteType(1, "logout-branch"));
            return null;
        });
        ActivityStack stack = new ActivityStack();
        // Home sits under More, so that after the logout is confirmed the stack settles back on
        // Home.
        stack.start(HomeActivity.class);
        stack.start(MoreMenuActivity.class);
        Activity more = stack.settle();
        RecyclerView list = more.findViewById(R.id.rvMoreMenu);
        // For a signed-in user, Logout is the last row.
        View row = row(list, list.getAdapter().getItemCount() - 1);
        row.performClick();
        assertEquals("Logout", ((TextView) row.findViewById(R.id.txtMoreMenuTitle)).getText().toString());
        // Idling lets the click show the confirmation dialog before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(stack.settle() instanceof HomeActivity);
        assertFalse(LoginHelper.isLoggedIn(context));
        // The licences, their URLs and the favourites may be cleared after Home returns, so the
        // database is polled until all three are empty.
        waitFor(() -> FavoritesJobsTest.db(() -> database.getItemLicenseDao().getAllLicenses("en").isEmpty()
                && database.getUrlDao().getAllUrls().isEmpty() && database.getFavoriteTypesDao().getMyFavoriteLocations("en").isEmpty()));
        List<ContactUsLocation> branches = FavoritesJobsTest.db(() -> database.getContactUsLocationDao().getAllContactUsLocations("en"));
        // The branch row must still exist, now with isFavorite false.
        assertTrue(branches.stream().anyMatch(b -> b.getId().equals("logout-branch") && !b.isFavorite()));
    }
}
