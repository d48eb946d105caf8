/*
 * Tests home's service-category grid against StubServers. Online, it shows four categories, stores
 * them in Room and has a worker save one icon file per category. Offline, it shows the Room copy,
 * or a message when Room is empty. It also checks that the enquiry and more-services tiles start
 * the right screens. Every test starts from CatalogueJobsTest.freshGuest, and grid() lays a list
 * out so its view holders exist before title() reads them.
 */
package com.ixnonix.dmca.home;

import static com.ixnonix.dmca.service_catalog.CatalogueJobsTest.freshGuest;
import static com.ixnonix.dmca.service_catalog.CatalogueJobsTest.laidOut;
import static com.ixnonix.dmca.service_catalog.CatalogueJobsTest.setOnline;
import static com.ixnonix.dmca.service_catalog.CatalogueJobsTest.stored;
import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;
import com.ixnonix.dmca.exams.main_exams.ExamsActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Home's service categories (online with their icons, kept in Room, offline), enquiry and
 * "more services" tiles. A category tile opening its services: CatalogueJobsTest.openCategory.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The offline test relies on this starting point having no stored categories, since its first
     * start expects the message.
     */
    @Before
    public void setUp() throws Exception {
        freshGuest();
    }

    /**
     * Passes the list through CatalogueJobsTest.laidOut before any view holder is read from it.
     */
    private static RecyclerView grid(Activity home, int id) {
        return laidOut(home.findViewById(id));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has no bound holder, so
     * callers lay the grid out first.
     */
    private static String title(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getText().toString();
    }

    /**
     * Counts the English ("en") categories in Room through CatalogueJobsTest.stored.
     */
    static int storedCategories() {
        return stored(() -> DMCADataBase.getInstance(RuntimeEnvironment.getApplication()).getServiceCategoryDao().getAllServiceCategories("en"));
    }

    @Test
    public void homeShowsTheCategoriesKeepsThemInRoomAndSavesTheirIcons() throws Exception {
        ActivityStack stack = new ActivityStack();
        stack.start(HomeActivity.class);
        Activity home = stack.settle();
        RecyclerView rv = home.findViewById(R.id.rvServiceCategory);
        // The adapter is set only when the categories arrive, so this waits for all four items.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        assertEquals("Marine Crafts", title(grid(home, R.id.rvServiceCategory), 0));
        // ServiceCategoryImagesWorker, run by WorkManager, saves each icon as <DepartmentId>.png
        File icon = new File(home.getFilesDir(), "6c1f0a52-3d1e-4b8a-9f21-7a0c5e4b1a04.png");
        // The icon is written in the background, so this polls until the file exists.
        waitFor(icon::exists);
        // Storing in Room can finish after the grid is shown, so the count is polled too.
        waitFor(() -> storedCategories() == 4);
    }

    @Test
    public void offlineHomeShowsTheRoomCopyOrTheMessageWhenThereIsNone() throws Exception {
        // The first start runs offline with Room still empty, which gives the connect-to-internet
        // message.
        setOnline(false);
        ActivityStack stack = new ActivityStack();
        stack.start(HomeActivity.class);
        Activity home = stack.settle();
        TextView error = home.findViewById(R.id.txtServiceCategoryError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.connect_internet_show_service_category), error.getText().toString());

        // One online start fills Room with the four categories.
        setOnline(true);
        ActivityStack online = new ActivityStack();
        online.start(HomeActivity.class);
        waitFor(() -> storedCategories() == 4);

        // Offline again, the grid is built from the Room copy, and its fourth tile must still
        // carry its title.
        setOnline(false);
        ActivityStack offline = new ActivityStack();
        offline.start(HomeActivity.class);
        Activity again = offline.settle();
        RecyclerView rv = again.findViewById(R.id.rvServiceCategory);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        assertEquals("Marine Companies", title(grid(again, R.id.rvServiceCategory), 3));
    }

    @Test
    public void enquiryAndMoreServicesTilesOpenTheirScreens() throws Exception {
        ActivityStack stack = new ActivityStack();
        stack.start(HomeActivity.class);
        Activity home = stack.settle();
        // as laid out on the screen, a tile's name lies within its column
        View tile = ((RecyclerView) home.findViewById(R.id.rvEnquiryPayment)).getChildAt(0), label = tile.findViewById(R.id.txtTitle);
        // The label must fit inside the tile's padding on both sides.
        assertTrue(label.getLeft() >= tile.getPaddingLeft() && label.getRight() <= tile.getWidth() - tile.getPaddingRight());
        RecyclerView enquiry = grid(home, R.id.rvEnquiryPayment);
        enquiry.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each read sees the start made
        // by the click just before it.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Helpers.getEnquiryApplicationURL(home), web.getStringExtra("url"));
        assertEquals("Application status", web.getStringExtra("Title"));

        RecyclerView more = grid(home, R.id.rvMore);
        // The third tile of the more-services grid opens ExamsActivity.
        more.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ExamsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
