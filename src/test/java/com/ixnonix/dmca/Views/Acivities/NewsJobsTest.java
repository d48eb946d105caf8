/*
 * Checks the news screen against the backend: the first load fills ten rows, scrolling to the end
 * adds a second page of ten, and tapping a row opens its details with the same title and date and
 * an image. Results arrive asynchronously, so waitFor polls for each state. A second test uses
 * system properties that switch the backend's answer to an error or to no news, then removes the
 * network, and compares the message shown each time with its string resource.
 */
package com.ixnonix.dmca.Views.Acivities;

import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

/** News from GetNews, page by page as the list scrolls, and an article's details. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    private final ActivityStack stack = new ActivityStack();

    @Before
    public void setUp() {
        // Servers and English are set before each test, so the details title below is expected in
        // English.
        StubServers.start();
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", 1033);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list laid out on a screen-sized area. */
    private static void layOut(RecyclerView list) {
        // Without an explicit measure and layout the RecyclerView has no size and creates no row
        // views; 360 by 640 pixels gives it a phone-sized area.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
    }

    /** Row i, scrolled into view. */
    private static View shown(RecyclerView list, int i) {
        // scrollToPosition only records the target; the layout after it binds the row, and
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(i);
        layOut(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void newsLoadsPageByPageAndOpensAnArticle() throws Exception {
        Activity news = stack.start(NewsAndFeedBackActivity.class);
        RecyclerView list = news.findViewById(R.id.newsRecycleView);
        // The adapter is only present once the first page has arrived; ten rows is the page size
        // expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        layOut(list);
        // A very large offset scrolls to the end of the list, which leads the screen to request
        // the next page.
        list.scrollBy(0, 1_000_000);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        layOut(list); // the list stays where it was scrolled to
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // the second page goes on from the eleventh article (the stand-in repeats six articles)
        assertEquals(text(shown(list, 5), R.id.titleTextView), text(shown(list, 11), R.id.titleTextView));

        View first = shown(list, 0);
        first.findViewById(R.id.cardView).performClick();
        Activity details = stack.settle();
        assertTrue(details instanceof NewsDetailsActivity);
        View screen = details.getWindow().getDecorView();
        assertEquals("Summer boating safety campaign starts", text(screen, R.id.titleTextView));
        assertTrue(text(screen, R.id.briefTextView).startsWith("The summer safety campaign visits every marina"));
        // The details screen must show the date in the same form as the list row.
        assertEquals(text(first, R.id.dateTextView), text(screen, R.id.dateTextView));
        assertNotNull(((ImageView) screen.findViewById(R.id.imageView)).getDrawable());
    }

    /** Opens the news tab with the backend set so, and returns the message it shows. */
    private String messageWith(String setting, String value) throws Exception {
        // The property is set before the screen starts and cleared in finally, so a timed-out wait
        // cannot carry it into the next call.
        if (setting != null) System.setProperty(setting, value);
        try {
            TextView message = stack.start(NewsAndFeedBackActivity.class).findViewById(R.id.txtNetworkError);
            waitFor(() -> message.getVisibility() == View.VISIBLE);
            return message.getText().toString();
        } finally {
            if (setting != null) System.clearProperty(setting);
        }
    }

    @Test
    public void serverErrorEmptyNewsAndNoNetworkShowTheirMessages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.internet_connection_msg), messageWith("stub.backend.down", "true"));
        assertEquals(context.getString(R.string.noData), messageWith("stub.news.count", "0"));
        // With no active network the last case shows the no-connection title, a different text
        // from the server-error message.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(context.getString(R.string.title_no_internet_connection), messageWith(null, null));
    }
}
