/*
 * Checks the marine library from the categories screen through to an item's file. Clicking an item
 * asks for the storage permission, downloads the file into a Portal folder under the public
 * Downloads directory, and hands it to a viewer with an ACTION_VIEW intent. If a copy is already
 * there, the copy is opened instead of downloading again. Each test instance has its own
 * ActivityStack, whose external list records the intents sent outside the app, and opened()
 * filters that list. answerStoragePermission plays the system dialog: it reads the last request
 * from the top activity and feeds the chosen result back to it.
 */
package com.ixnonix.dmca.marine_library;

import static com.ixnonix.dmca.more_menu.MoreMenuJobsTest.row;
import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.marine_library.marine_library_categories.MarineLibraryCategoriesActivity;
import com.ixnonix.dmca.marine_library.marine_library_items.MarineLibraryItemsActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** The marine library's categories and items from the assets, and an item's file downloaded and opened. */
@RunWith(RobolectricTestRunner.class)
public class MarineLibraryJobsTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh stack.
     */
    private final ActivityStack stack = new ActivityStack();

    @Before
    public void setUp() {
        StubServers.start();
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", 1033);
        // Maps the pdf extension so the viewer intent can carry the application/pdf type that the
        // first test asserts.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    /** Opens the library and the safety category; returns its item list. */
    private RecyclerView openSafetyItems() {
        Activity categories = stack.start(MarineLibraryCategoriesActivity.class);
        // Settling lets the categories screen finish its setup before its title is read.
        stack.settle();
        assertEquals("Marine guides", ((TextView) categories.findViewById(R.id.txtMarineGuidesTitle)).getText().toString());
        categories.findViewById(R.id.cvSafety).performClick();
        // The click starts the items screen; settle returns it as the new top.
        Activity items = stack.settle();
        assertTrue(items instanceof MarineLibraryItemsActivity);
        return items.findViewById(R.id.rvMarineLibraryListing);
    }

    /** The system's permission dialog, answered. */
    private void answerStoragePermission(boolean allow) {
        Activity top = stack.top();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        // Only the first requested permission is checked, and the result array has one entry to
        // match it.
        assertEquals(STORAGE, request.requestedPermissions[0]);
        // Also granted on the application, so the app's later permission checks agree with the
        // result passed below.
        if (allow) shadowOf(top.getApplication()).grantPermissions(STORAGE);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** What was handed to other apps to open (the permission request goes there too). */
    private List<Intent> opened() {
        // Only ACTION_VIEW intents count as files handed to a viewer.
        return stack.external.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).collect(Collectors.toList());
    }

    private static File downloaded(String name) {
        // Files are saved in a Portal folder under public Downloads, under the item's file name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Portal/" + name);
    }

    @Test
    public void itemIsDownloadedOncePermittedThenOpenedAsItsType() throws Exception {
        File file = downloaded("safety_equipment_checklist.pdf");
        // Deleted first so that the file checked below comes from this download.
        file.delete();
        RecyclerView items = openSafetyItems();
        // The safety category lists three items; row 0 is the checklist whose file is checked
        // below.
        assertEquals(3, items.getAdapter().getItemCount());
        row(items, 0).performClick();
        answerStoragePermission(true);
        // The download ends later, so the stack is settled on every check until a viewer intent
        // shows up.
        waitFor(() -> {
            stack.settle();
            return !opened().isEmpty();
        });
        Intent open = opened().get(0);
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getData().getPath().endsWith("/Portal/safety_equipment_checklist.pdf"));
        // The saved bytes must start with the PDF header; ISO_8859_1 maps each byte to one char,
        // so any content decodes.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void deniedPermissionShowsMessageAndAFileAlreadyThereOpensWithoutDownload() throws Exception {
        RecyclerView items = openSafetyItems();
        row(items, 1).performClick();
        answerStoragePermission(false);
        stack.settle();
        // A denial shows the permission message and opens nothing.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(opened().isEmpty());

        // Granted up front this time, so the next click needs no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File file = downloaded("man_overboard_procedures.pdf");
        file.getParentFile().mkdirs();
        // A copy whose content is not a PDF. If the app downloaded again, this content would
        // change, so finding it unchanged shows no download ran.
        Files.write(file.toPath(), "kept copy".getBytes(StandardCharsets.UTF_8));
        row(items, 1).performClick();
        stack.settle();
        // Exactly one viewer intent in all, because the denied attempt opened nothing.
        assertEquals(1, opened().size());
        assertTrue(opened().get(0).getData().getPath().endsWith("/Portal/man_overboard_procedures.pdf"));
        assertEquals("kept copy", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
