/*
 * Runs the exams screens under Robolectric. One ActivityStack per test opens the exams activity,
 * clicks a category card and follows each new top activity through settle. Tests check the
 * information screen, the URL the web-view fragment loads, and the toast shown for an exam without
 * a page.
 */
package com.ixnonix.dmca.exams;

import static com.ixnonix.dmca.more_menu.MoreMenuJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Fragments.WebViewFragment;
import com.ixnonix.dmca.exams.exam_information.ExamInformationActivity;
import com.ixnonix.dmca.exams.main_exams.ExamsActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Exam categories and lists from the assets, an exam's information, and its page in the web-view screen. */
@RunWith(RobolectricTestRunner.class)
public class ExamsJobsTest {
    private final ActivityStack stack = new ActivityStack();

    @Before
    public void english() {
        // Stores 1033 under the "lang" preference before every test; the titles asserted below are
        // the English ones.
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", 1033);
    }

    /**
     * Settles before reading the title, then clicks the given card. The second settle returns the
     * activity now on top, and its rvListExams is the category's list.
     */
    private RecyclerView openCategory(int cardId) {
        Activity exams = stack.start(ExamsActivity.class);
        stack.settle();
        assertEquals("STCW exams", ((TextView) exams.findViewById(R.id.txtExamTitleSTC)).getText().toString());
        exams.findViewById(cardId).performClick();
        return stack.settle().findViewById(R.id.rvListExams);
    }

    @Test
    public void examShowsItsInformationAndOpensItsPage() {
        RecyclerView list = openCategory(R.id.cvMarineCraft);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.txtInformation).performClick();
        Activity info = stack.settle();
        assertTrue(info instanceof ExamInformationActivity);
        assertEquals("Pleasure craft driving licence", ((TextView) info.findViewById(R.id.txtExamTitle)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.txtDescription)).getText().toString().startsWith("A theory exam for the pleasure craft"));
        // The information screen is closed and the stack settled before the row click below, so
        // the next settle returns the page that the row opens.
        info.findViewById(R.id.btnOk).performClick();
        stack.settle();

        row(list, 0).performClick();
        Activity page = stack.settle();
        assertTrue(page instanceof ExamsWebViewActivity);
        WebViewFragment web = (WebViewFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.frmWebViewContainer);
        assertEquals("https://eservices.agency.example/stub/exams/pleasure_craft_licence", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void examWithoutUrlShowsMessageInstead() {
        RecyclerView list = openCategory(R.id.cvSelfLearning);
        // The listing is kept so the test can show the row opens nothing: settle still returns
        // this same activity, and a no-content toast appears instead.
        Activity listing = stack.top();
        row(list, 1).performClick();
        assertSame(listing, stack.settle());
        assertEquals(listing.getString(R.string.no_content_available), ShadowToast.getTextOfLatestToast());
    }
}
