/*
 * Supplies the helpers the job tests share and uses them to test favourite services. waitFor
 * alternates real sleeps, which let background threads progress, with advancing the main looper,
 * so network replies and Room writes reach the UI before the condition is read. backend calls the
 * portal API directly: logIn uses it to create and sign in a user, store them as the app does and
 * return a token, and serverFavourites uses it to read what the server holds. db runs Room queries
 * on one background thread. Tests compare the screens with both the server and Room, then cut the
 * network with offline to see what Room alone supplies.
 */
package com.ixnonix.dmca.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.network.GsonWrapper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.favorite.services.FavoriteServicesActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.service_catalog.service_details.ServiceDetailsActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Favourite services, against the stand-in backend: add and remove from a service's details,
 * the favourites list online and (from Room) offline, and the guest, offline and empty branches.
 * The static helpers are shared with the contact us and documents job tests.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobsTest {
    /**
     * Service A is added and removed in the details tests. In the list test both are seeded: A's
     * row reads "Register a marine craft" and B's reads "Cancel a craft registration".
     */
    static final String SERVICE_A = "b7e2c9d4-5a60-4f3b-8c11-2d9e4f6a0101", SERVICE_B = "b7e2c9d4-5a60-4f3b-8c11-2d9e4f6a0104";
    /**
     * One thread, so Room calls made through db run one at a time off the main thread, where Room
     * refuses queries by default.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    @Before
    public void servers() {
        stubs.server.StubServers.start();
    }

    // ------------------------------------------------------------ helpers shared by the job tests

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 steps of 20 ms each, giving the ten seconds in the failure message.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // The clock moves on too, so delayed work (Picasso's batches, animations) comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is read once more after the loop, so a condition met on the last step
        // still passes.
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }

    /** A call to the stand-in backend's portal API, as the app's requests reach it. */
    public static JsonObject backend(String path, String body, String token) throws Exception {
        // Every call uses the same base URL and a JSON content type; passing a token adds a Bearer
        // header.
        HttpURLConnection c = (HttpURLConnection) new URL("https://eservices.dmca.ae/MobileServices/api/" + path).openConnection();
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // Writing a body turns the request into a POST; without one it stays a GET, as
        // serverFavourites uses.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        // The reply must be a JSON object. An error status makes getInputStream throw, so a failed
        // call fails the test.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs in as the app stores a login (registering the user first unless it is "demo"); returns the token. */
    public static String logIn(String userName) throws Exception {
        // The user name is spliced into the JSON unescaped, so it must contain no quote or
        // backslash. Every user gets the same password, which the login below relies on.
        if (!userName.equals("demo"))
            backend("accounts/IndividualRegister", "{\"UserName\":\"" + userName + "\",\"Password\":\"Demo@1234\",\"ConfirmPassword\":\"Demo@1234\","
                    + "\"Email\":\"" + userName + "@example.com\",\"Mobile\":\"0509999999\",\"BirthDate\":\"01/01/1990\"}", null);
        JsonObject login = backend("accounts/Login", "{\"UserName\":\"" + userName + "\",\"Password\":\"Demo@1234\",\"CustomerType\":1}", null);
        // The reply is parsed with the app's own Gson into the model the app stores, so the saved
        // preferences look like those of a real login.
        UserDataModel user = GsonWrapper.getInstance().getGson().fromJson(login, UserDataModel.class);
        LoginHelper.saveUserInPrefersnces(app(), user, "Demo@1234");
        return user.getAccessToken();
    }

    public static String unique(String prefix) {
        // Appends System.nanoTime(), so "fav" becomes "fav" followed by a long run of digits, and
        // each run registers a user with no earlier favourites.
        return prefix + System.nanoTime();
    }

    /** The item ids of the user's favourites of one type, as the stand-in keeps them. */
    public static List<String> serverFavourites(String token, int type) throws Exception {
        List<String> ids = new ArrayList<>();
        // Reads the "Favorite" array of the favourites list; tests pass type 2 for services and 1
        // for branches.
        for (JsonElement e : backend("mob/Getfavoriteslist/" + type, null, token).getAsJsonArray("Favorite"))
            ids.add(e.getAsJsonObject().get("ItemID").getAsString());
        return ids;
    }

    /** Runs a Room call off the main thread, as the app's tasks do. */
    public static <T> T db(Callable<T> call) {
        // Blocks until the call finishes on BACKGROUND. Any failure is rethrown wrapped in
        // IllegalStateException, so the helper can be used inside waitFor's lambdas, which cannot
        // throw checked exceptions.
        try {
            return BACKGROUND.submit(call).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static DMCADataBase database() {
        return DMCADataBase.getInstance(app());
    }

    public static void offline() {
        // With no active network info, connectivity lookups see no network for the screens opened
        // afterwards.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        // False when the view is absent, or when it or any ancestor is not visible.
        return v != null && v.isShown();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void clickDialog(int which) {
        // Handles both AppCompat and framework AlertDialogs; any other kind of latest dialog fails
        // the cast.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(which).performClick();
        else ((android.app.AlertDialog) d).getButton(which).performClick();
    }

    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> roomFavouriteServices() {
        List<String> ids = new ArrayList<>();
        for (ServiceCategoryItem s : db(() -> database().getFavoriteTypesDao().getMyFavoriteServices("en"))) ids.add(s.getServiceId());
        return ids;
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Counts 0 when the list has no adapter or is hidden, so a list behind a message reads as
        // empty.
        return rv.getAdapter() == null || !rv.isShown() ? 0 : rv.getAdapter().getItemCount();
    }

    private static Activity details(ActivityStack s, String serviceId) {
        // The service id goes under "service_item", alongside a fixed title.
        return s.start(new Intent(app(), ServiceDetailsActivity.class).putExtra("service_item", serviceId).putExtra("title", "Craft"));
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void serviceDetailsAddsAndRemovesFavourite() throws Exception {
        String token = logIn(unique("fav"));
        ActivityStack s = new ActivityStack();
        Activity a = details(s, SERVICE_A);
        waitFor(() -> shown(a, R.id.btnAddFavorite));

        a.findViewById(R.id.btnAddFavorite).performClick();
        // The remove button appearing marks the add as done on the server. Room is written
        // afterwards, so it is polled rather than read once.
        waitFor(() -> shown(a, R.id.btnRemoveFavorite));
        assertEquals(List.of(SERVICE_A), serverFavourites(token, 2));
        waitFor(() -> roomFavouriteServices().contains(SERVICE_A));

        // Removal only goes ahead after the confirmation dialog's positive button; after that,
        // both the server and Room must lose A.
        a.findViewById(R.id.btnRemoveFavorite).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shown(a, R.id.btnAddFavorite));
        assertEquals(List.of(), serverFavourites(token, 2));
        waitFor(() -> !roomFavouriteServices().contains(SERVICE_A));
    }

    @Test
    public void serviceDetailsAsksGuestToLogInAndNeedsConnection() throws Exception {
        ActivityStack s = new ActivityStack();
        Activity a = details(s, SERVICE_A);
        waitFor(() -> shown(a, R.id.btnAddFavorite));

        // As a guest, the add asks to log in; confirming starts LoginActivity, and back returns to
        // the details screen.
        a.findViewById(R.id.btnAddFavorite).performClick();
        assertEquals(app().getString(R.string.login_to_add_or_remove_favorite), dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(s.settle() instanceof LoginActivity);
        s.back();

        // The login made after the screen opened still applies at the next click, but offline that
        // click only shows the no-internet toast and the add button stays.
        logIn(unique("favoff"));
        offline();
        a.findViewById(R.id.btnAddFavorite).performClick();
        assertEquals(app().getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.btnAddFavorite));
    }

    @Test
    public void favouriteServicesListOnlineThenOfflineFromRoom() throws Exception {
        String token = logIn(unique("favlist"));
        // Favourites are seeded straight through the API, so the list screen's first load already
        // has two rows.
        backend("mob/AddToFavorites", "{\"itemId\":\"" + SERVICE_A + "\",\"type\":2}", token);
        backend("mob/AddToFavorites", "{\"itemId\":\"" + SERVICE_B + "\",\"type\":2}", token);
        Activity a = new ActivityStack().start(FavoriteServicesActivity.class);
        waitFor(() -> rows(a, R.id.rvFavoriteServices) == 2);
        RecyclerView rv = a.findViewById(R.id.rvFavoriteServices);
        assertEquals("Register a marine craft", ((TextView) rv.getChildAt(0).findViewById(R.id.txtServiceName)).getText().toString());

        // getChildAt(0) is the first laid-out row, which with only two rows is adapter position 0.
        rv.getChildAt(0).findViewById(R.id.btnRemoveFavorite).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(a, R.id.rvFavoriteServices) == 1);
        assertEquals(List.of(SERVICE_B), serverFavourites(token, 2));

        offline();
        // A new stack with no network must show the one service Room kept, B.
        Activity restarted = new ActivityStack().start(FavoriteServicesActivity.class);
        waitFor(() -> rows(restarted, R.id.rvFavoriteServices) == 1);
        View offlineRow = ((RecyclerView) restarted.findViewById(R.id.rvFavoriteServices)).getChildAt(0);
        assertEquals("Cancel a craft registration", ((TextView) offlineRow.findViewById(R.id.txtServiceName)).getText().toString());
        // A service only offered at the counters: no apply button, and its icon is labelled so.
        assertTrue(!offlineRow.findViewById(R.id.btnApplyForService).isShown());
        assertEquals(app().getString(R.string.offline_service), offlineRow.findViewById(R.id.imgOnline).getContentDescription());
    }

    @Test
    public void favouriteServicesMessages() throws Exception {
        ActivityStack s = new ActivityStack();
        Activity guest = s.start(FavoriteServicesActivity.class);
        assertTrue(shown(guest, R.id.lnrLogin));
        assertEquals(app().getString(R.string.login_to_view_favorite_services), text(guest, R.id.txtLoginMessage));
        guest.findViewById(R.id.tv_login).performClick();
        assertTrue(s.settle() instanceof LoginActivity);

        logIn(unique("favnone"));
        Activity none = new ActivityStack().start(FavoriteServicesActivity.class);
        waitFor(() -> shown(none, R.id.txtErrorFavoriteServices));
        assertEquals(app().getString(R.string.no_favorite_services), text(none, R.id.txtErrorFavoriteServices));

        // Swapping the stored token for one the server never issued makes the list request fail,
        // which the screen shows as a server error.
        SharedPreferenceHelper.addString(app(), "access_token", "ended");
        Activity failed = new ActivityStack().start(FavoriteServicesActivity.class);
        waitFor(() -> shown(failed, R.id.txtErrorFavoriteServices));
        assertEquals(app().getString(R.string.server_error), text(failed, R.id.txtErrorFavoriteServices));

        // With Room emptied and the network cut, there is no source of favourites left, so the
        // screen shows the connect-to-internet message.
        db(() -> { database().clearAllTables(); return null; });
        offline();
        Activity empty = new ActivityStack().start(FavoriteServicesActivity.class);
        waitFor(() -> shown(empty, R.id.txtErrorFavoriteServices));
        assertEquals(app().getString(R.string.connect_internet_show_your_favorite_services), text(empty, R.id.txtErrorFavoriteServices));
    }
}
