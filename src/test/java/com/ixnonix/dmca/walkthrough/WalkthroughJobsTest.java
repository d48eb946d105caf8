/*
 * Opens the walkthrough from More -> Help on the home screen and checks it in two languages. For
 * each page it checks the description text, the picture, and which of Next and Done is shown.
 * Servers are started once, through AccountRecoveryJobsTest, and the Help row is opened through
 * SettingsJobsTest.openFromMore.
 */
package com.ixnonix.dmca.walkthrough;

import static com.ixnonix.dmca.Views.Acivities.SettingsJobsTest.openFromMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.ViewPagerAdapter;
import com.ixnonix.dmca.forget_password.AccountRecoveryJobsTest;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The walkthrough again from More -> Help. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughJobsTest {
    static final int HELP_ROW = 1;
    /**
     * Indexed by the step of the walk, not by the page. In Arabic the first step is on page 3, yet
     * it still expects help1.
     */
    static final int[] PICTURES = {R.drawable.help1, R.drawable.help2, R.drawable.help3, R.drawable.help4};

    @BeforeClass
    public static void startServers() {
        // Runs once, before any test in this class.
        AccountRecoveryJobsTest.startServers();
    }

    /** The page on show has the text of the arrays at its index and the picture of the given topic. */
    static int checkPage(Activity walkthrough, int topic) {
        ViewPager pager = walkthrough.findViewById(R.id.vpHelp);
        int page = pager.getCurrentItem();
        // Reads the page's fragment view through the adapter, so that fragment must already have
        // its view.
        View view = ((ViewPagerAdapter) pager.getAdapter()).getItem(page).getView();
        assertEquals(walkthrough.getResources().getStringArray(R.array.help_screens_description)[page],
                ((TextView) view.findViewById(R.id.txtDescription)).getText().toString());
        // Compares the resource id the drawable was made from, not its pixels.
        assertEquals(PICTURES[topic], shadowOf(((ImageView) view.findViewById(R.id.imgHelp)).getDrawable()).getCreatedFromResId());
        return page;
    }

    static Activity openHelp(ActivityStack stack, Activity home) {
        Activity walkthrough = openFromMore(stack, home, HELP_ROW);
        assertTrue(walkthrough instanceof WalkthroughActivity);
        // Four pages, matching the four entries in PICTURES.
        assertEquals(4, ((ViewPager) walkthrough.findViewById(R.id.vpHelp)).getAdapter().getCount());
        return walkthrough;
    }

    /** Next through every page in the given order, topic by topic; at the end Done replaces Next. */
    static void walk(ActivityStack stack, Activity walkthrough, int... pages) {
        // Step i expects the current page to be pages[i] and the picture to be PICTURES[i]. With
        // pages 3, 2, 1, 0, step 0 expects page 3 with help1 and Next on show.
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], checkPage(walkthrough, i));
            boolean last = i == pages.length - 1;
            assertEquals(last ? View.GONE : View.VISIBLE, walkthrough.findViewById(R.id.txtNext).getVisibility());
            assertEquals(last ? View.VISIBLE : View.GONE, walkthrough.findViewById(R.id.txtDone).getVisibility());
            // On the last step Next is gone, so nothing is clicked here; the caller presses Done.
            if (!last) walkthrough.findViewById(R.id.txtNext).performClick();
            stack.settle();
        }
    }

    /** Skip closes the walkthrough at once; Next walks the pages in the language's order; Done closes it. */
    static void skipThenWalk(int lang, String introduction, int... pages) {
        // Stored before Home starts, so the activities opened afterwards find this language.
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", lang);
        ActivityStack stack = new ActivityStack();
        // The first opening only checks that Skip leaves at once: settle() must then give the home
        // activity back for the second opening.
        openHelp(stack, stack.start(HomeActivity.class)).findViewById(R.id.txtSkip).performClick();
        Activity walkthrough = openHelp(stack, stack.settle());
        // The description on the first expected page must start with the given introduction.
        assertTrue(walkthrough.getResources().getStringArray(R.array.help_screens_description)[pages[0]].startsWith(introduction));
        walk(stack, walkthrough, pages);
        walkthrough.findViewById(R.id.txtDone).performClick();
        assertTrue(stack.settle() instanceof HomeActivity);
    }

    @Test
    public void helpShowsThePagesInOrder() {
        skipThenWalk(1033, "Find the DMCA e-services", 0, 1, 2, 3);
    }

    @Test
    public void helpInArabicRunsFromTheLastPage() {
        // Arabic walks the same four pages from the last index down to 0.
        skipThenWalk(1025, "ابحث عن الخدمات الإلكترونية", 3, 2, 1, 0);
    }
}
