/*
 * Runs the service catalogue screens under Robolectric, with online data from the stub servers and
 * offline data from the app's Room database. Each test starts from freshGuest(), so Room is empty
 * and the guest is online, then moves between screens through an ActivityStack. It reads what a
 * user would see through rows(), which lays out the RecyclerView and turns each row into a service
 * name or a "#"-prefixed category header. Offline runs need data written by an earlier online
 * pass, so tests wait for Room row counts, or for the AsyncTasks to finish, before
 * setOnline(false) cuts the network.
 */
package com.ixnonix.dmca.service_catalog;

import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.service_catalog.details_content.ContentDetailsActivity;
import com.ixnonix.dmca.service_catalog.service_details.ServiceDetailsActivity;
import com.ixnonix.dmca.service_catalog.service_filter.ServiceFilterActivity;
import com.ixnonix.dmca.service_catalog.services_listing.ServicesListingActivity;
import com.ixnonix.dmca.service_search.ServiceSearchActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A category's services (list, search, sort, filter), search across all services, a
 * service's details, their content pages and Apply; online against the stand-in, and offline from
 * the Room copy.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /**
     * Id of the category opened by the first home tile; the Room query with this id must reach
     * four rows after that list loads.
     */
    static final String CRAFTS = "6c1f0a52-3d1e-4b8a-9f21-7a0c5e4b1a01";


    /** Room refuses the main thread, as the app's AsyncTasks know. */
    public static <T> T db(Callable<T> call) throws Exception {
        // Each call gets a new single-thread executor and blocks in get() until the task ends. The
        // query therefore runs off the main thread while the caller still receives its result, and
        // failures come back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** How many rows a Room query of the app's gives. */
    public static int stored(Callable<? extends List<?>> query) {
        // Checked exceptions are rethrown unchecked so that stored() can be used inside waitFor
        // conditions.
        try {
            return db(query).size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static ServiceCategoryItemDao services() {
        return DMCADataBase.getInstance(RuntimeEnvironment.getApplication()).getServiceCategoryItemDao();
    }

    /** A guest who chose English at the first start, online, with nothing kept in Room. */
    public static void freshGuest() throws Exception {
        stubs.server.StubServers.start();
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", 1033);
        // Emptying every table means the offline checks see only what the current test stored.
        db(() -> { DMCADataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables(); return 0; });
    }

    /**
     * Holds the active network from before going offline so a later setOnline(true) can restore
     * it.
     */
    private static NetworkInfo network;

    /** Off: no active network, as ConnectionDetector reads it; on: the device's network again. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a non-null network is saved, so calling setOnline(false) twice does not overwrite
        // the saved network with null.
        if (!online && cm.getActiveNetworkInfo() != null) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** Measured and laid out on a 1080 px wide screen, tall enough for every row. */
    public static RecyclerView laidOut(RecyclerView rv) {
        // The width is exact and the height at most 20000 px, so every row gets a bound view
        // holder. A row left off screen would have none, and findViewHolderForAdapterPosition
        // would return null for it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** The rows as shown: service names, with "#" before a category header. */
    static List<String> rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rvCategoryServiceListing);
        List<String> rows = new ArrayList<>();
        // A hidden list, or one without an adapter, counts as no rows, for example while loading
        // or while the no-data text is shown.
        if (rv.getVisibility() != View.VISIBLE || rv.getAdapter() == null) return rows;
        laidOut(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Header rows are recognised by having a txtCategoryName view, and other rows are read
            // from txtServiceName. A search list thus reads "#Marine Crafts", "Renew a craft
            // registration", and so on.
            TextView header = row.findViewById(R.id.txtCategoryName);
            rows.add(header != null ? "#" + header.getText() : ((TextView) row.findViewById(R.id.txtServiceName)).getText().toString());
        }
        return rows;
    }

    static void waitForRows(Activity activity, String... expected) throws InterruptedException {
        List<String> want = Arrays.asList(expected);
        try {
            // waitFor throws an AssertionError on timeout; it is replaced by assertEquals so the
            // failure shows both the expected and the actual rows.
            waitFor(() -> rows(activity).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, rows(activity));
        }
    }

    static void search(Activity activity, String keyword) {
        EditText edt = activity.findViewById(R.id.edtSearch);
        edt.setText(keyword);
        // Fires the search action as the keyboard's search key would.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Home, then the category tile at this position. */
    static Activity openCategory(ActivityStack stack, int position) throws InterruptedException {
        Activity home = stack.start(HomeActivity.class);
        RecyclerView rv = home.findViewById(R.id.rvServiceCategory);
        // Home is ready once its category list shows four tiles.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // laidOut makes sure the tile at this position has a view holder before it is clicked.
        laidOut(rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity listing = stack.settle();
        // The activity's toString becomes the failure message.
        assertTrue(String.valueOf(listing), listing instanceof ServicesListingActivity);
        return listing;
    }

    /** The filter screen from the list's filter icon: tap the given toggles, then Apply. */
    static Activity filter(ActivityStack stack, Activity list, int... toggles) {
        list.findViewById(R.id.imgFilter).performClick();
        Activity filter = stack.settle();
        assertTrue(filter instanceof ServiceFilterActivity);
        for (int id : toggles) filter.findViewById(id).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        // Returns whatever is on top after Apply, normally the list that opened the filter.
        return stack.settle();
    }

    static Activity openRow(ActivityStack stack, Activity list, String name) {
        RecyclerView rv = list.findViewById(R.id.rvCategoryServiceListing);
        // rows() lays the list out first, so a row's index in it is also its adapter position and
        // its view holder exists.
        rv.findViewHolderForAdapterPosition(rows(list).indexOf(name)).itemView.performClick();
        return stack.settle();
    }

    @Before
    public void setUp() throws Exception {
        freshGuest();
    }

    @Test
    public void categoryServicesListSearchSortAndFilterOnline() throws Exception {
        ActivityStack stack = new ActivityStack();
        Activity list = openCategory(stack, 0);
        // Unsorted, the rows come in the backend's order.
        waitForRows(list, "Register a marine craft", "Renew a craft registration", "Transfer craft ownership", "Cancel a craft registration");

        // A to Z sorts by name, which moves "Cancel a craft registration" to the top.
        list.findViewById(R.id.btnAtoZ).performClick();
        waitForRows(list, "Cancel a craft registration", "Register a marine craft", "Renew a craft registration", "Transfer craft ownership");

        // "REN" matches "Renew a craft registration" only, so the search ignores case.
        search(list, "REN");
        waitForRows(list, "Renew a craft registration");
        // An empty search brings back the whole list before the filter is applied.
        search(list, "");

        // online only, individuals only: sent as soaQuery 1, personaQuery 1
        assertEquals(list, filter(stack, list, R.id.btnAvailableOnline, R.id.btnIndividual));
        // With online-only and individuals-only set, "Cancel a craft registration" drops out.
        waitForRows(list, "Register a marine craft", "Renew a craft registration", "Transfer craft ownership");
        // corporate only: the individuals' service goes; a turn of the phone between the two
        // taps keeps the first
        list.findViewById(R.id.imgFilter).performClick();
        stack.settle().findViewById(R.id.btnIndividual).performClick();
        // recreate() rebuilds the filter screen as a rotation would; the Corporate tap lands on
        // the new instance, which is why Apply is found through stack.top().
        stack.recreate().findViewById(R.id.btnCorporate).performClick();
        stack.top().findViewById(R.id.btnApply).performClick();
        assertEquals(list, stack.settle());
        waitForRows(list, "Register a marine craft", "Renew a craft registration");

        search(list, "no such service");
        TextView error = list.findViewById(R.id.txtError);
        // With no match the list hides and txtError shows the no-data string.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.no_data_available), error.getText().toString());

        // offline, a search runs over the whole category of the first load, not the last answer
        setOnline(false);
        // "craft" matches all four names.
        search(list, "craft");
        waitForRows(list, "Register a marine craft", "Renew a craft registration", "Transfer craft ownership", "Cancel a craft registration");
    }

    @Test
    public void offlineTheCategoryListComesFromRoomAndIsSearchedSortedAndFilteredThere() throws Exception {
        Activity online = openCategory(new ActivityStack(), 0);
        waitForRows(online, "Register a marine craft", "Renew a craft registration", "Transfer craft ownership", "Cancel a craft registration");
        // The list is also written to Room; polling the query until it holds four rows makes sure
        // the offline pass has data.
        waitFor(() -> stored(() -> services().getServicesByCategoryID(CRAFTS, "en")) == 4);

        setOnline(false);
        ActivityStack stack = new ActivityStack();
        Activity list = openCategory(stack, 0);
        waitForRows(list, "Register a marine craft", "Renew a craft registration", "Transfer craft ownership", "Cancel a craft registration");
        // The relevance sort button is hidden offline.
        assertEquals(View.GONE, list.findViewById(R.id.btnRelevance).getVisibility());
        search(list, "regis");
        // "regis" matches three names; "Transfer craft ownership" does not contain it.
        waitForRows(list, "Register a marine craft", "Renew a craft registration", "Cancel a craft registration");
        list.findViewById(R.id.btnAtoZ).performClick();
        // The list from Room sorts A to Z as well.
        waitForRows(list, "Cancel a craft registration", "Register a marine craft", "Renew a craft registration");
        search(list, "");
        // online services only, any customer: the same three as the stand-in gives
        filter(stack, list, R.id.btnAvailableOnline);
        waitForRows(list, "Register a marine craft", "Renew a craft registration", "Transfer craft ownership");
        // Adding Corporate gives the same two rows the online corporate filter gave.
        filter(stack, list, R.id.btnCorporate);
        waitForRows(list, "Register a marine craft", "Renew a craft registration");
    }

    @Test
    public void searchAllServicesFromHomeGroupedByCategoryAndKeptForOffline() throws Exception {
        ActivityStack stack = new ActivityStack();
        Activity search = searchFromHome(stack);
        // Home passes its four category logos to the search screen in the intent.
        assertEquals(4, search.getIntent().getParcelableArrayListExtra("service_catalog_logo").size());
        // The 17 rows are 13 services plus 4 category headers, matching the 13 services checked in
        // Room below.
        waitFor(() -> rows(search).size() == 17);
        search.findViewById(R.id.btnAtoZ).performClick();
        // After A to Z the first header is "#Marine Activity Permits", with its services sorted
        // under it.
        waitFor(() -> rows(search).get(0).equals("#Marine Activity Permits") && rows(search).size() == 17);
        assertEquals(Arrays.asList("#Marine Activity Permits", "Anchorage clearance", "Marine event permit", "Underwater works permit",
                "#Marine Companies"), rows(search).subList(0, 5));
        search(search, "renew");
        // "renew" leaves one service in each of three categories: six rows, three headers and
        // three services.
        waitForRows(search, "#Marine Companies", "Renew a marine activity permit", "#Marine Crafts", "Renew a craft registration",
                "#Marine Licences", "Renew a marine driving licence");
        // Searching across every category stores all 13 services in Room for offline use.
        waitFor(() -> stored(() -> services().getAllServices("en")) == 13);

        setOnline(false);
        ActivityStack offlineStack = new ActivityStack();
        Activity offline = searchFromHome(offlineStack);
        waitFor(() -> rows(offline).size() == 17);
        search(offline, "RENEW");
        // Offline, the same search run over Room, upper-cased, gives the same six rows.
        waitFor(() -> rows(offline).size() == 6);
        // online services, any customer: the individuals' licence renewal stays
        filter(offlineStack, offline, R.id.btnAvailableOnline);
        // The online-only filter removes none of the six rows.
        waitFor(() -> rows(offline).size() == 6);
        assertTrue(rows(offline).contains("Renew a marine driving licence"));
    }

    static Activity searchFromHome(ActivityStack stack) throws InterruptedException {
        Activity home = stack.start(HomeActivity.class);
        RecyclerView rv = home.findViewById(R.id.rvServiceCategory);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        Activity search = stack.settle();
        assertTrue(search instanceof ServiceSearchActivity);
        return search;
    }

    /** Fills the login screen with the seeded individual account and logs in. */
    static Activity logIn(ActivityStack stack, Activity login) throws InterruptedException {
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.edtUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("Demo@1234");
        login.findViewById(R.id.rdbtnIndividual).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        // A one-element array holds the latest top activity, because the lambda can only capture
        // effectively final variables; the method returns the first screen after the login screen.
        Activity[] top = {login};
        waitFor(() -> !((top[0] = stack.settle()) instanceof LoginActivity));
        return top[0];
    }

    @Test
    public void serviceDetailsShowTheirCardsEachOpensItsContentAndApplyAsksAGuestToLogInFirst() throws Exception {
        ActivityStack stack = new ActivityStack();
        Activity list = openCategory(stack, 0);
        waitFor(() -> rows(list).size() == 4);
        Activity details = openRow(stack, list, "Register a marine craft");
        assertTrue(details instanceof ServiceDetailsActivity);
        // Details load asynchronously, so the name is polled until it arrives.
        waitFor(() -> ((TextView) details.findViewById(R.id.txtServiceName)).getText().toString().equals("Register a marine craft"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.cvObjectives).getVisibility());
        // For this service the objectives card is shown and the validity card is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.cvValidity).getVisibility());

        details.findViewById(R.id.cvObjectives).performClick();
        Activity content = stack.settle();
        assertTrue(content instanceof ContentDetailsActivity);
        // The card hands its text to the content screen in the html_text extra.
        assertEquals("To offer the maritime community a fast and clear service.", content.getIntent().getStringExtra("html_text"));
        assertEquals(details, stack.back());

        details.findViewById(R.id.btnApplyForService).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A guest's Apply opens a dialog, and its positive button leads to the login screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After logging in, the app goes on to the service page instead of home.
        Activity web = logIn(stack, stack.settle());
        assertTrue(web instanceof ExamsWebViewActivity);
        // The page opened is the service's portal address with the mobile view parameter.
        assertEquals("https://eservices.portal.example/en/services/craft-registration/?mobileappview=1", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void offlineTheDetailsKeptComeFromRoomWithTheirCardsAndApplyOpensTheSamePage() throws Exception {
        ActivityStack stack = new ActivityStack();
        // Logs in first, so Apply later opens the page without the guest dialog.
        stack.start(HomeActivity.class).findViewById(R.id.txtLogin).performClick();
        logIn(stack, stack.settle());
        Activity list = openCategory(stack, 0);
        waitFor(() -> rows(list).size() == 4);
        Activity details = openRow(stack, list, "Register a marine craft");
        waitFor(() -> details.findViewById(R.id.cvObjectives).getVisibility() == View.VISIBLE);
        // Waits for the AsyncTasks that store the details in Room before moving on.
        afterAsyncTasks();
        // the list again: kept again, with the details kept before
        Activity again = openCategory(stack, 0);
        waitFor(() -> rows(again).size() == 4);
        // Waits again so Room holds both the list and the details before the network goes off.
        afterAsyncTasks();

        setOnline(false);
        ActivityStack offline = new ActivityStack();
        Activity cached = openCategory(offline, 0);
        waitFor(() -> rows(cached).size() == 4);
        Activity kept = openRow(offline, cached, "Register a marine craft");
        waitFor(() -> kept.findViewById(R.id.cvObjectives).getVisibility() == View.VISIBLE);
        kept.findViewById(R.id.cvCustomersInquiriesHandlingTime).performClick();
        // The handling-time card's content now comes from Room.
        assertEquals("1 working day", offline.settle().getIntent().getStringExtra("html_text"));
        offline.back();
        // Since the user is logged in, Apply opens the web page directly, even offline.
        kept.findViewById(R.id.btnApplyForService).performClick();
        Activity web = offline.settle();
        assertTrue(web instanceof ExamsWebViewActivity);
        assertEquals("https://eservices.portal.example/en/services/craft-registration/?mobileappview=1", web.getIntent().getStringExtra("url"));
        // Two backs close the web page and then the details, leaving the cached list on top for
        // the next row.
        offline.back();
        offline.back();
        // a service whose details were never loaded: its name, and the "not available" panel
        Activity notKept = openRow(offline, cached, "Cancel a craft registration");
        // A row without stored details shows the offline panel instead of the cards.
        waitFor(() -> notKept.findViewById(R.id.nsvContainerOffline).getVisibility() == View.VISIBLE);
        assertEquals("Cancel a craft registration", ((TextView) notKept.findViewById(R.id.txtServiceNameOffline)).getText().toString());
    }

    /** Waits for the AsyncTasks started so far (they run one after another). */
    static void afterAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks in the order they were queued, so this countDown runs only
        // after every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails if those tasks have not finished within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
