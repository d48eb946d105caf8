/*
 * Drives the contact us screen end to end under Robolectric, against stub servers started before
 * each test. Helpers open the activity and wait for both tabs, switch the pager to the locations
 * tab, scroll list rows into view and read the last intent the ActivityStack sent outside the app.
 * For the map, a dynamic proxy records every delegate call into one shared list. Each object it
 * returns is another recorder on that same list, and calls filters the list by method name so
 * tests can count and inspect markers and camera updates. Favourite tests log in through
 * FavoritesJobsTest's helpers and compare the screen with the server's list and with Room.
 */
package com.ixnonix.dmca.contact_us;

import static com.ixnonix.dmca.favorite.FavoritesJobsTest.app;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.clickDialog;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.database;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.db;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.dialogMessage;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.logIn;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.offline;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.serverFavourites;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.shown;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.text;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.unique;
import static com.ixnonix.dmca.favorite.FavoritesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.contact_us.contact_us_location.FragmentLocations;
import com.ixnonix.dmca.favorite.branchs.ActivityFavoriteBranches;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Contact us against the stand-in backend: the details tab, the locations tab with its map
 * markers, maps and share intents, favourite branches (add, remove, the list online and from Room
 * offline), and the guest and offline branches. Google Play services' map cannot run on this host,
 * so the test hands FragmentLocations the GoogleMap a device would, built on a recording delegate,
 * and checks the markers the fragment puts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsJobsTest {

    @Before
    public void servers() {
        // Runs before every test, so the screens opened below have servers to load contacts,
        // locations and favourites from.
        stubs.server.StubServers.start();
    }

    /**
     * Returns only once the tab layout holds both tabs, since callers read both titles and switch
     * to index 1. If the tabs never appear, waitFor fails the test after about ten seconds.
     */
    private static Activity open(ActivityStack s) throws Exception {
        Activity a = s.start(ContactUsActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLayoutContactUs);
        waitFor(() -> tabs.getTabCount() == 2);
        return a;
    }

    /**
     * Moves the pager to page 1 first so the locations fragment is attached, then returns the
     * first FragmentLocations among the activity's fragments. If there is none, it fails with an
     * AssertionError.
     */
    private static FragmentLocations locationsTab(Activity a) throws Exception {
        ((ViewPager) a.findViewById(R.id.viewPagerContactUs)).setCurrentItem(1);
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof FragmentLocations) return (FragmentLocations) f;
        throw new AssertionError("no locations tab");
    }

    /** The row view of a list position, scrolled into view. */
    private static View row(RecyclerView rv, int position) throws Exception {
        // A RecyclerView binds holders only for laid-out rows, so the position is scrolled to and
        // the lookup is retried until it stops returning null.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Settles the stack so any pending start is recorded, then returns the newest intent sent
     * outside the app. With nothing recorded, the get at size minus one throws.
     */
    private static Intent lastExternal(ActivityStack s) {
        s.settle();
        return s.external.get(s.external.size() - 1);
    }

    /** A binder stand-in for Play services' map objects: records every call, keeps a marker's tag. */
    private static Object recorder(Class<?> type, List<Object[]> calls) {
        // Each proxy has one tag slot. Any single IObjectWrapper argument is stored there and
        // handed back by every later call on that proxy that returns IObjectWrapper.
        Object[] tag = new Object[1];
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            // Object methods are answered here and never recorded: equals by identity, hashCode as
            // 0, and anything else, such as toString, as the interface name.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : type.getName();
            if (args != null && args.length == 1 && args[0] instanceof IObjectWrapper) tag[0] = args[0];
            // An IObjectWrapper return gives the stored tag, or else a wrap of the arguments. An
            // interface return gives a fresh recorder on the same list, so calls made on returned
            // markers are recorded too. Boolean, int and float returns give false, 0 and 0f, and
            // anything else gives null.
            Class<?> r = m.getReturnType();
            Object result = r == IObjectWrapper.class ? (tag[0] != null ? tag[0] : ObjectWrapper.wrap(args))
                    : r.isInterface() ? recorder(r, calls) : r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
            // Each entry is {method name, argument array (null when there are no arguments),
            // result}. Tests read index 1 for arguments and index 2 for the returned proxy.
            calls.add(new Object[]{m.getName(), args, result});
            return result;
        });
    }

    private static List<Object[]> calls(List<Object[]> calls, String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] c : calls) if (c[0].equals(name)) found.add(c);
        return found;
    }

    @Test
    public void detailsTabShowsContactsThatDialAndOpenLinks() throws Exception {
        ActivityStack s = new ActivityStack();
        Activity a = open(s);
        TabLayout tabs = a.findViewById(R.id.tabLayoutContactUs);
        assertEquals("Contact details", tabs.getTabAt(0).getText().toString());
        assertEquals("Locations", tabs.getTabAt(1).getText().toString());
        assertEquals("+97145550100", text(a, R.id.txtPhoneNumber));
        assertEquals("PO Box 100 Dubai, United Arab Emirates", text(a, R.id.txtAddress));
        assertEquals("info@maritime.example", text(a, R.id.txtDmcaEmail));

        a.findViewById(R.id.txtPhoneNumber).performClick();
        Intent dial = lastExternal(s);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+97145550100", dial.getDataString());
        a.findViewById(R.id.lnrCoastGuard).performClick();
        assertEquals("tel:996", lastExternal(s).getDataString());
        a.findViewById(R.id.textViewFaceBook).performClick();
        Intent link = lastExternal(s);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.facebook.com/maritime.example", link.getDataString());
    }

    @Test
    public void locationsTabMarksTheMapAndOpensOrSharesLocations() throws Exception {
        ActivityStack s = new ActivityStack();
        Activity a = open(s);
        FragmentLocations tab = locationsTab(a);
        RecyclerView rv = tab.getView().findViewById(R.id.rvLocations);
        // Four locations are listed, but the map gets three markers: the row at position 3 has no
        // coordinates, as the end of this test checks.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);

        // What Play services hands over on a device: the map, once ready, and the camera factory.
        List<Object[]> calls = new ArrayList<>();
        // The camera factory gets a recorder before the map callback runs, because the callback's
        // bounds update goes through this factory and is counted below as newLatLngBounds.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) recorder(ICameraUpdateFactoryDelegate.class, calls));
        // The fragment keeps its ready callback in a private field named onMapReady. Reading that
        // field by reflection lets the test call it with a GoogleMap whose delegate is a recorder.
        Field ready = FragmentLocations.class.getDeclaredField("onMapReady");
        ready.setAccessible(true);
        ((OnMapReadyCallback) ready.get(tab)).onMapReady(new GoogleMap((IGoogleMapDelegate) recorder(IGoogleMapDelegate.class, calls)));
        List<Object[]> markers = calls(calls, "addMarker");
        assertEquals(3, markers.size());
        // Marker 0 carries Head Office's latitude 25.2637, the same coordinate that row 0 sends to
        // maps below.
        MarkerOptions head = (MarkerOptions) ((Object[]) markers.get(0)[1])[0];
        assertEquals("Head Office", head.getTitle());
        assertEquals(25.2637, head.getPosition().latitude, 1e-9);
        assertEquals("Marina Office", ((MarkerOptions) ((Object[]) markers.get(2)[1])[0]).getTitle());
        // The callback positions the camera once: exactly one bounds update is built and one move
        // is made.
        assertEquals(1, calls(calls, "newLatLngBounds").size());
        assertEquals(1, calls(calls, "moveCamera").size());

        // A marker tap highlights its row.
        ((zzar) ((Object[]) calls(calls, "setOnMarkerClickListener").get(0)[1])[0]).zza((zzt) markers.get(1)[2]);
        assertTrue(ViewModelProviders.of((FragmentActivity) a).get(ContactUsViewModel.class).getContactUsResponse().getLocationsArrayList().get(1).isSelected());

        // A row tap opens maps with q=latitude,longitude, here 25.2637,55.2707.
        row(rv, 0).performClick();
        Intent maps = lastExternal(s);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("https://maps.google.com/?q=25.2637,55.2707", maps.getDataString());
        row(rv, 0).findViewById(R.id.btnShare).performClick();
        // Sharing sends a wrapping intent whose EXTRA_INTENT is the ACTION_SEND that carries the
        // same maps link as its text.
        Intent share = lastExternal(s).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://maps.google.com/?q=25.2637,55.2707", share.getStringExtra(Intent.EXTRA_TEXT));

        // The mobile patrol unit has no coordinates.
        int handedOver = s.external.size();
        row(rv, 3).performClick();
        assertEquals(app().getString(R.string.cant_open_maps_location), ShadowToast.getTextOfLatestToast());
        row(rv, 3).findViewById(R.id.btnShare).performClick();
        assertEquals(app().getString(R.string.cant_share_location), ShadowToast.getTextOfLatestToast());
        s.settle();
        assertEquals(handedOver, s.external.size());
    }

    /**
     * Counts 0 when the list has no adapter or is not on screen, so a list hidden behind a guest
     * or error state reads as empty.
     */
    private static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvFavoriteLocations);
        return rv.getAdapter() == null || !rv.isShown() ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Queries Room's favourite branches for language "en" on the background executor and keeps
     * their ids in query order.
     */
    private static List<String> roomFavouriteBranches() {
        List<String> ids = new ArrayList<>();
        for (ContactUsLocation l : db(() -> database().getFavoriteTypesDao().getMyFavoriteLocations("en"))) ids.add(l.getId());
        return ids;
    }

    @Test
    public void favouriteBranchesAddedFromLocationsListedRemovedAndKeptOffline() throws Exception {
        // A fresh user for each run, so favourites from other tests don't mix in. The token is
        // used to read the server's list.
        String token = logIn(unique("branch"));
        ActivityStack s = new ActivityStack();
        RecyclerView rv = locationsTab(open(s)).getView().findViewById(R.id.rvLocations);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // Each add is awaited until the row shows its remove button, so the server call has
        // finished before the next click.
        row(rv, 0).findViewById(R.id.btnAddFavorite).performClick();
        waitFor(() -> rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemoveFavorite).isShown());
        row(rv, 1).findViewById(R.id.btnAddFavorite).performClick();
        waitFor(() -> rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnRemoveFavorite).isShown());
        // Branches are read as favourite type 1, in the order they were added.
        assertEquals(List.of("loc-head-office", "loc-creek-centre"), serverFavourites(token, 1));

        Activity branches = s.start(ActivityFavoriteBranches.class);
        waitFor(() -> rows(branches) == 2);
        RecyclerView list = branches.findViewById(R.id.rvFavoriteLocations);
        assertEquals("Head Office", ((TextView) row(list, 0).findViewById(R.id.txtLocationName)).getText().toString());
        // Removing asks for confirmation first. Its positive button sends the removal, after which
        // the list drops to one row.
        row(list, 0).findViewById(R.id.btnRemoveFavorite).performClick();
        assertEquals(app().getString(R.string.remove_favorite_question), dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(branches) == 1);
        assertEquals(List.of("loc-creek-centre"), serverFavourites(token, 1));
        // The removed branch leaves Room too (it used to be stored again).
        waitFor(() -> roomFavouriteBranches().equals(List.of("loc-creek-centre")));

        // A new stack opens the screen afresh with no network, so its single row has to come from
        // what Room kept.
        offline();
        Activity restarted = new ActivityStack().start(ActivityFavoriteBranches.class);
        waitFor(() -> rows(restarted) == 1);
        assertEquals("Creek Marine Centre", ((TextView) row(restarted.findViewById(R.id.rvFavoriteLocations), 0).findViewById(R.id.txtLocationName)).getText().toString());
    }

    @Test
    public void guestIsAskedToLogInAndOfflineShowsMessages() throws Exception {
        ActivityStack s = new ActivityStack();
        RecyclerView rv = locationsTab(open(s)).getView().findViewById(R.id.rvLocations);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // There is no login in this test, so the add button asks the guest to log in, and
        // confirming moves the stack to LoginActivity.
        row(rv, 0).findViewById(R.id.btnAddFavorite).performClick();
        assertEquals(app().getString(R.string.login_to_add_or_remove_favorite), dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(s.settle() instanceof LoginActivity);

        Activity branches = new ActivityStack().start(ActivityFavoriteBranches.class);
        assertTrue(shown(branches, R.id.lnrLogin));
        assertEquals(app().getString(R.string.login_to_view_favorite_branches), text(branches, R.id.txtLoginMessage));

        offline();
        Activity a = open(new ActivityStack());
        FragmentLocations tab = locationsTab(a);
        // The first lookup searches the whole activity and takes the first txtErrorMessage it
        // finds. The second reads the one inside the locations tab, and both must show the
        // no-internet text.
        assertEquals(app().getString(R.string.noInternet), text(a, R.id.txtErrorMessage));
        assertEquals(app().getString(R.string.noInternet), ((TextView) tab.getView().findViewById(R.id.txtErrorMessage)).getText().toString());
    }
}
