/*
 * Drives the safety, About and More screens through an ActivityStack and checks where each tap
 * leads. The safety list's first row opens a pager whose two pages list the do and don't rule
 * arrays, and its next two rows open ExamsWebViewActivity with fixed URLs. About's email and
 * website links and More's share row hand intents to other apps through a chooser, read back with
 * chosen. Each test first stores lang 1033, so English text is expected.
 */
package com.ixnonix.dmca.Views.Acivities;

import static com.ixnonix.dmca.more_menu.MoreMenuJobsTest.installHandler;
import static com.ixnonix.dmca.more_menu.MoreMenuJobsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.Adapters.SafetyFirstSectionsAdapter;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.about_smart_dmca.AboutSmartDMCAActivity;
import com.ixnonix.dmca.exams.ExamsWebViewActivity;
import com.ixnonix.dmca.more_menu.MoreMenuActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Safety (safety first, manual, quiz), and about and share the app. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensJobsTest {
    /**
     * One stack per test instance; chosen reads the latest external intent this stack recorded.
     */
    private final ActivityStack stack = new ActivityStack();

    @Before
    public void english() {
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", 1033);
    }

    /** Safety first's page: the length of its list and its first rule. */
    private static String page(Activity activity, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the
        // page's fragment is found without a reference to the adapter.
        RecyclerView list = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView().findViewById(R.id.safetyRecycleView);
        // Count and first text are joined with a space so one equality checks both; an array of 8
        // rules whose first is "Wear a life jacket" would give "8 Wear a life jacket".
        return list.getAdapter().getItemCount() + " " + ((TextView) row(list, 0).findViewById(R.id.textviewData)).getText();
    }

    @Test
    public void safetyOpensSafetyFirstTabsTheManualAndTheQuiz() {
        Activity safety = stack.start(DMCASafetyActivity.class);
        RecyclerView rows = safety.findViewById(R.id.rvSafety);
        row(rows, 0).performClick();
        Activity first = stack.settle();
        ViewPager pager = first.findViewById(R.id.container);
        assertTrue(pager.getAdapter() instanceof SafetyFirstSectionsAdapter);
        String[] dos = first.getResources().getStringArray(R.array.doSafetyFirst);
        String[] donts = first.getResources().getStringArray(R.array.doNotSafetyFirst);
        // The expected values come from the same resource arrays, so the check keeps up with edits
        // to the rule lists.
        assertEquals(dos.length + " " + dos[0], page(first, 0));
        ((TabLayout) first.findViewById(R.id.tabs)).getTabAt(1).select();
        // Settling after selecting the tab lets the pager move to page 1 and create its fragment
        // before page reads it.
        stack.settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(donts.length + " " + donts[0], page(first, 1));
        stack.back();

        String[] urls = {"https://drive.google.com/viewerng/viewer?embedded=true&url=http://www.agency.example/Data/Files/Regulationen/Safety%20Guide_ENG_final.pdf",
                "https://www.classmarker.com/online-test/start/?quiz=6n652c527c1ede16"};
        // Rows 1 and 2 map to urls[0] and urls[1]; going back returns to the safety list so the
        // next row can be tapped.
        for (int i = 1; i <= 2; i++) {
            row(rows, i).performClick();
            Activity web = stack.settle();
            assertTrue(web instanceof ExamsWebViewActivity);
            assertEquals(urls[i - 1], web.getIntent().getStringExtra("url"));
            stack.back();
        }
    }

    /** The app handed to another app through a chooser: the intent inside it. */
    private Intent chosen() {
        // Only the last recorded intent is read, so each check must follow its own click; the
        // extra holds the intent the chooser wraps.
        Intent chooser = stack.external.get(stack.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aboutShowsVersionAndHandsOnSupportEmailAndWebsite() {
        // A handler is installed for both email and web intents before the About screen starts.
        installHandler(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dmca.ae")));
        Activity about = stack.start(AboutSmartDMCAActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtVersionName)).getText().toString());
        about.findViewById(R.id.txtEmail).performClick();
        stack.settle();
        assertArrayEquals(new String[]{"support@dmca.ae"}, chosen().getStringArrayExtra(Intent.EXTRA_EMAIL));
        about.findViewById(R.id.txtWebsite).performClick();
        stack.settle();
        assertEquals(Uri.parse("https://www.dmca.ae"), chosen().getData());
    }

    @Test
    public void shareTheAppFromMoreSendsTheStoreLinks() {
        installHandler(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        Activity more = stack.start(MoreMenuActivity.class);
        // Row 4 of the More list is the share action; the More screen finishes itself after the
        // share is handed off.
        row(more.findViewById(R.id.rvMoreMenu), 4).performClick();
        stack.settle();
        assertTrue(more.isFinishing());
        assertEquals("Get the Smart DMCA app.\nAndroid: https://play.google.com/store/apps/details?id=com.ixnonix.dmca"
                        + "\niPhone: https://itunes.apple.com/us/app/smart-dmca/idAPP_STORE_ID?mt=8",
                chosen().getStringExtra(Intent.EXTRA_TEXT));
    }
}
