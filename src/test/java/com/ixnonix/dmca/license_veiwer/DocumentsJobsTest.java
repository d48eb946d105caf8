/*
 * Drives HomeActivity's Documents tab in Robolectric. The helpers start home, select tab 1 and
 * find its FragmentMyDocuments. They wait until a tagged listing shows either its pager or its
 * error text, and they page to a card until its title is filled. The first test goes through
 * cards, flip, slider and share, waits for the saved image files, and then restarts offline to
 * check that cards and share still work. The second test covers the guest, no-documents,
 * failed-token and offline-without-data messages, and the reload once the network is back.
 */
package com.ixnonix.dmca.license_veiwer;

import static com.ixnonix.dmca.favorite.FavoritesJobsTest.app;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.database;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.db;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.logIn;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.offline;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.unique;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.ViewPagerAdapter;
import com.ixnonix.dmca.Views.Custom.EasyFlipView;
import com.ixnonix.dmca.license_veiwer.documents.FragmentMyDocuments;
import com.ixnonix.dmca.license_veiwer.license_image_preview.slider.ActivityImagesSlider;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/**
 * My documents on HomeActivity's Documents tab, against the stand-in backend (demo has two
 * craft licences, one crew licence and a permit without images): the cards, flip, slider and
 * share, the images ImagesWorker saves through WorkManager, the offline cards from Room, and the
 * guest, empty and error messages.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsJobsTest {

    @Before
    public void servers() throws Exception {
        stubs.server.StubServers.start();
        // FileProvider caches its roots statically; a real process starts without an earlier test's files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Reflection is needed because the cache is a private static field of FileProvider.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // An app that takes shared images, so ImageHelper finds a target for its share.
        ComponentName gallery = new ComponentName("org.example.gallery", "org.example.gallery.Share");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // addDataType declares a checked exception. The literal is a valid type, so any failure is
        // turned into an AssertionError.
        try { filter.addDataType("image/*"); } catch (IntentFilter.MalformedMimeTypeException e) { throw new AssertionError(e); }
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(gallery, filter);
    }

    /** The Documents tab of a newly started HomeActivity. */
    private static FragmentMyDocuments documents(ActivityStack s) {
        Activity home = s.start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tabLayoutHome)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
            if (f instanceof FragmentMyDocuments) return (FragmentMyDocuments) f;
        throw new AssertionError("no documents tab");
    }

    /** The listing of one type (tag "craft_license_fragment", ...) once it has shown something. */
    private static View listing(FragmentMyDocuments docs, String tag) throws Exception {
        // The listing fragment may not exist or may have no view yet. Waiting stops once either
        // the error text is shown or the pager has an adapter, so both success and failure end the
        // wait.
        waitFor(() -> {
            Fragment f = docs.getChildFragmentManager().findFragmentByTag(tag);
            View v = f == null ? null : f.getView();
            return v != null && (v.findViewById(R.id.txtErrorMessage).isShown()
                    || ((ViewPager) v.findViewById(R.id.viewPagerLicenses)).getAdapter() != null);
        });
        return docs.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A card of the listing, paged to; waits until its presenter has filled it. */
    private static View page(View listing, int index) throws Exception {
        ViewPager pager = listing.findViewById(R.id.viewPagerLicenses);
        // The presenter fills a card in the background, so this waits until its title field is
        // non-empty.
        pager.setCurrentItem(index);
        Fragment item = ((ViewPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> item.getView() != null && !text(item.getView(), R.id.txtPlateNumberValue).isEmpty());
        return item.getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean saved(String name) {
        return new File(app().getFilesDir(), name).exists();
    }

    /**
     * The last intent the stack sent outside the app carries the real send under EXTRA_INTENT, as
     * a chooser does. Its EXTRA_STREAM list holds one Uri per shared image.
     */
    private static ArrayList<Uri> sharedImages(ActivityStack s) {
        s.settle();
        Intent share = s.external.get(s.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        return share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void licencesAndPermitsShowFlipZoomShareAndStayOffline() throws Exception {
        logIn("demo");
        ActivityStack s = new ActivityStack();
        FragmentMyDocuments docs = documents(s);
        View craft = listing(docs, "craft_license_fragment");
        // The demo user has two craft licences, so the pager has two pages.
        assertEquals(2, ((ViewPager) craft.findViewById(R.id.viewPagerLicenses)).getAdapter().getCount());
        View card = page(craft, 0);
        assertEquals("Sea Falcon", text(card, R.id.txtPlateNumberValue));
        assertEquals(app().getString(R.string.expiry_date) + " 30/11/2026", text(card, R.id.txtExpiryDate));
        assertEquals("Blue Pearl", text(page(craft, 1), R.id.txtPlateNumberValue));
        // Goes back to the first card, which the flip, slider and share steps below use.
        card = page(craft, 0);

        // Flip to the back, then open it full screen in the slider.
        EasyFlipView flip = card.findViewById(R.id.easyFlipView);
        card.findViewById(R.id.btnViewBack).performClick();
        // Moves the main looper's clock on by 1100 ms so the flip has finished before its side is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(!flip.isFrontSide());
        // Once flipped, the same button is relabelled to offer the front view.
        assertEquals(app().getString(R.string.view_front), text(card, R.id.btnViewBack));
        flip.performClick();
        Activity slider = s.settle();
        assertTrue(slider instanceof ActivityImagesSlider);
        ViewPager images = slider.findViewById(R.id.pagerImages);
        assertEquals(2, images.getAdapter().getCount());
        // Opened from the back side, the slider starts on item 1 of its 2 images.
        assertEquals(1, images.getCurrentItem());
        // instantiateItem hands back the fragment for position 1. The wait lasts until its image
        // has loaded.
        Fragment back = (Fragment) images.getAdapter().instantiateItem(images, 1);
        waitFor(() -> back.getView() != null && ((SubsamplingScaleImageView) back.getView().findViewById(R.id.imgViewImage)).hasImage());
        slider.findViewById(R.id.imgClose).performClick();
        assertTrue(s.settle() instanceof HomeActivity);

        // Share downloads both sides and hands them to another app.
        card.findViewById(R.id.imgShare).performClick();
        // The share downloads both sides first, so this waits until the stack has recorded an
        // intent sent outside the app.
        waitFor(() -> s.settle() != null && !s.external.isEmpty());
        assertEquals(2, sharedImages(s).size());

        docs.getView().findViewById(R.id.btnCrewLicense).performClick();
        assertEquals("Demo User", text(page(listing(docs, "crew_license_fragment"), 0), R.id.txtPlateNumberValue));
        docs.getView().findViewById(R.id.btnPermits).performClick();
        View permit = page(listing(docs, "permits_fragment"), 0);
        assertEquals("Anchorage clearance", text(permit, R.id.txtPlateNumberValue));
        // A permit without images shows the no-image text and hides the flip view.
        assertTrue(permit.findViewById(R.id.txtNoImage).isShown());
        assertTrue(!permit.findViewById(R.id.easyFlipView).isShown());

        // ImagesWorker, run by WorkManager, has saved both sides of every card.
        waitFor(() -> saved("CR-2019-004512fr.png") && saved("CR-2019-004512bk.png") && saved("ML-2020-118204fr.png"));

        // A new stack after going offline acts as a restart. The cards then come from Room, and
        // sharing still hands over two images.
        offline();
        ActivityStack restarted = new ActivityStack();
        FragmentMyDocuments offlineDocs = documents(restarted);
        View offlineCraft = listing(offlineDocs, "craft_license_fragment");
        assertEquals(2, ((ViewPager) offlineCraft.findViewById(R.id.viewPagerLicenses)).getAdapter().getCount());
        View offlineCard = page(offlineCraft, 0);
        assertEquals("Sea Falcon", text(offlineCard, R.id.txtPlateNumberValue));
        offlineCard.findViewById(R.id.imgShare).performClick();
        assertEquals(2, sharedImages(restarted).size());
    }

    @Test
    public void guestEmptyErrorAndOfflineMessages() throws Exception {
        ActivityStack s = new ActivityStack();
        FragmentMyDocuments guest = documents(s);
        // A guest sees the login prompt instead of cards, and its link opens LoginActivity.
        assertTrue(guest.getView().findViewById(R.id.lnrLogin).isShown());
        assertEquals(app().getString(R.string.txt_login_view_license), text(guest.getView(), R.id.txtLoginMessage));
        guest.getView().findViewById(R.id.tv_login).performClick();
        assertTrue(s.settle() instanceof LoginActivity);

        // The user logged in here must get both the no-licences and the no-permits messages.
        logIn(unique("nodocs"));
        FragmentMyDocuments none = documents(new ActivityStack());
        assertEquals(app().getString(R.string.no_licenses_available), text(listing(none, "craft_license_fragment"), R.id.txtErrorMessage));
        none.getView().findViewById(R.id.btnPermits).performClick();
        assertEquals(app().getString(R.string.no_permits_available), text(listing(none, "permits_fragment"), R.id.txtErrorMessage));

        // With the access token replaced, loading fails and the listing shows the generic error.
        SharedPreferenceHelper.addString(app(), "access_token", "ended");
        FragmentMyDocuments failed = documents(new ActivityStack());
        assertEquals(app().getString(R.string.someThingWentWrong), text(listing(failed, "craft_license_fragment"), R.id.txtErrorMessage));

        // With all Room tables emptied, there is nothing left to show while offline.
        db(() -> { database().clearAllTables(); return null; });
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        offline();
        FragmentMyDocuments nothing = documents(new ActivityStack());
        // The message appears on the tab's own view only once the offline load has been tried.
        waitFor(() -> nothing.getView().findViewById(R.id.txtErrorMessage).isShown());
        assertEquals(app().getString(R.string.plz_connect_to_load_info), text(nothing.getView(), R.id.txtErrorMessage));

        // Back online, coming back to the tab loads again and the message goes.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        TabLayout tabs = nothing.getActivity().findViewById(R.id.tabLayoutHome);
        // Leaving the tab and selecting it again triggers a new load. listing then waits until
        // that load shows something, and the offline message must be gone.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        listing(nothing, "craft_license_fragment");
        assertTrue(!nothing.getView().findViewById(R.id.txtErrorMessage).isShown());
    }
}
