/*
 * Exercises DatabaseHelper's static insert, query and clear methods on the app's database, passing
 * each DAO in explicitly. Every database call goes through run, which submits it to one background
 * thread and blocks until it returns, so the test body only asserts after the writes are done.
 * Tables are emptied before each test and the executor is shut down after it. The tests check that
 * a licence keeps its type and URL list and loses both when its type is cleared, and that a
 * favourite is joined to its service or location only in the matching language.
 */
package com.ixnonix.dmca.Helpers.database;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.FavoriteType;
import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The offline cache as the app opens it (DMCADataBase and its hand-kept *_Impl files). Room
 * refuses the main thread, so the calls run on a background thread, as the app's AsyncTasks do.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * A single thread keeps the calls in submission order; JUnit builds a new instance per test,
     * so each test gets its own executor.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private DMCADataBase db;

    @Before
    public void openDatabase() throws Exception {
        // Clearing the tables first keeps rows from an earlier test from changing the sizes and
        // results checked here.
        db = DMCADataBase.getInstance(RuntimeEnvironment.getApplication());
        run(() -> {
            db.clearAllTables();
            return null;
        });
    }

    @After
    public void stop() {
        // shutdown lets queued work finish but accepts no more, so the thread does not linger
        // after the test.
        background.shutdown();
    }

    @Test
    public void licenceKeepsItsUrlsAndClearingItsTypeRemovesThem() throws Exception {
        ItemLicense licence = new ItemLicense();
        licence.setId("L1");
        licence.setName("Craft 1");
        licence.setLang("en");
        licence.setUrLs(new ArrayList<>(Arrays.asList("https://img.test/L1fr.png", "https://img.test/L1bk.png")));

        ArrayList<ItemLicense> stored = run(() -> {
            // The type is passed beside the list, not set on the licence; the read-back checks it
            // was stored on the row and that both URLs return in insertion order.
            DatabaseHelper.insertLicenses(new ArrayList<>(Arrays.asList(licence)), "craft_license", db.getItemLicenseDao(), db.getUrlDao());
            return DatabaseHelper.getLicenses("en", db.getItemLicenseDao(), db.getUrlDao());
        });
        assertEquals(1, stored.size());
        assertEquals("craft_license", stored.get(0).getType());
        assertEquals(Arrays.asList("https://img.test/L1fr.png", "https://img.test/L1bk.png"), stored.get(0).getUrLs());

        run(() -> {
            // Clearing by type must reach the URL table as well: the check after it reads the URL
            // table directly, not only through the licence query.
            DatabaseHelper.clearTableLicenseAndUrlByType(db.getItemLicenseDao(), db.getUrlDao(), "craft_license");
            return null;
        });
        assertTrue(run(() -> DatabaseHelper.getLicenses("en", db.getItemLicenseDao(), db.getUrlDao())).isEmpty());
        assertTrue(run(() -> db.getUrlDao().getAllUrls()).isEmpty());
    }

    @Test
    public void favouriteServiceJoinsOnlyInItsLanguage() throws Exception {
        ServiceCategoryItem service = new ServiceCategoryItem();
        service.setServiceId("S1");
        service.setServiceName("Craft registration");
        service.setLanguage("en");
        run(() -> {
            DatabaseHelper.insertServices(new ArrayList<>(Arrays.asList(service)), db.getServiceCategoryItemDao());
            // The FavoriteType's second argument is the service id "S1"; the first argument is 2
            // here and 1 in the location test.
            DatabaseHelper.insertFavoriteTypes(new ArrayList<>(Arrays.asList(new FavoriteType(2, "S1"))), db.getFavoriteTypesDao());
            return null;
        });

        ArrayList<ServiceCategoryItem> english = run(() -> DatabaseHelper.getFavoriteServices("en", db.getFavoriteTypesDao()));
        assertEquals(1, english.size());
        assertEquals("S1", english.get(0).getServiceId());
        assertEquals("Craft registration", english.get(0).getServiceName());
        // The service row was stored in "en", so an "ar" query must return nothing even though the
        // favourite row exists.
        assertTrue(run(() -> DatabaseHelper.getFavoriteServices("ar", db.getFavoriteTypesDao())).isEmpty());
    }

    @Test
    public void favouriteLocationJoinsOnlyInItsLanguage() throws Exception {
        ContactUsLocation location = new ContactUsLocation();
        location.setId("B1");
        location.setOfficeName("Main office");
        location.setLanguage("en");
        run(() -> {
            DatabaseHelper.insertLocations(new ArrayList<>(Arrays.asList(location)), db.getContactUsLocationDao());
            // Links the favourite to location "B1" with 1 as its first argument.
            DatabaseHelper.insertFavoriteTypes(new ArrayList<>(Arrays.asList(new FavoriteType(1, "B1"))), db.getFavoriteTypesDao());
            return null;
        });

        ArrayList<ContactUsLocation> english = run(() -> DatabaseHelper.getFavoriteLocations("en", db.getFavoriteTypesDao()));
        assertEquals(1, english.size());
        assertEquals("B1", english.get(0).getId());
        assertEquals("Main office", english.get(0).getOfficeName());
        // The location was stored in "en", so the "ar" query must find no match.
        assertTrue(run(() -> DatabaseHelper.getFavoriteLocations("ar", db.getFavoriteTypesDao())).isEmpty());
    }

    private <T> T run(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows a failure wrapped in ExecutionException, so
        // a failing database call fails the test.
        return background.submit(work).get();
    }
}
