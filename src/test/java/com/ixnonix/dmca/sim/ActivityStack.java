package com.ixnonix.dmca.sim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric starts no Activity by itself: this plays the system's part. It starts the
 * activities the app asks for, keeps them in a back stack, and hands results back to the
 * activity that asked for one. Intents for other apps (view, share, dial) are kept in
 * {@link #external}.
 */
public final class ActivityStack {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean stopped;
        Entry(ActivityController<? extends Activity> c, Intent i, int r) { controller = c; intent = i; requestCode = r; }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    public final List<Intent> external = new ArrayList<>();
    private static Path storage;

    /** Android creates the content providers of the manifest when the app starts (WorkManager's
     *  start-up among them); Robolectric leaves that to the test. */
    @SuppressWarnings("unchecked")
    public ActivityStack() {
        Application app = RuntimeEnvironment.getApplication();
        // as on a device, the public folders (Downloads ...) lie on the external storage, where
        // FileProvider's external-path finds them; it stays put, as FileProvider keeps its roots
        try {
            if (storage == null) storage = Files.createTempDirectory("sdcard");
            ShadowEnvironment.setExternalStorageDirectory(storage);
            ShadowEnvironment.setExternalStoragePublicDirectory(storage);
            startWorkManagerAsOnADevice(app);
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What WorkManager checks before it runs a worker, and what Robolectric leaves out: the
     *  process name Android gives an app (its package), a connected network that has internet and
     *  is validated, and, for each new application (test), a WorkManager of its own. */
    private static void startWorkManagerAsOnADevice(Application app) throws ReflectiveOperationException {
        if (app.getApplicationInfo().processName == null) app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps != null) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        }
        WorkManagerImpl current = WorkManagerImpl.getInstance();
        if (current != null && current.getApplicationContext() != app) {
            for (Field f : new Field[]{WorkManagerImpl.class.getDeclaredField("sDefaultInstance"),
                    WorkManagerImpl.class.getDeclaredField("sDelegatedInstance"), AppInitializer.class.getDeclaredField("sInstance")}) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls), -1);
    }

    /** Starts the screen the intent names (with its extras), as the app's own startActivity would. */
    public Activity start(Intent intent) {
        return start(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
            } else if (!stack.isEmpty()) {
                stack.peek().controller.pause();
            }
            Entry under = stack.peek();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(new Entry(c, intent, requestCode));
            c.setup();
            // the one under a translucent (popup) screen stays visible: paused, not stopped
            if (under != null && !translucent(c.get())) {
                under.controller.stop();
                under.stopped = true;
            }
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean translucent(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /** The activity on top, or null when the app has closed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs the main looper, then starts what was asked for and closes what finished, until calm. */
    public Activity settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = top();
            if (top == null) return null;
            ShadowActivity shadow = shadowOf(top);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null) {
                ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
                int requestCode = -1;
                if (forResult != null && forResult.intent == next) {
                    shadow.getNextStartedActivityForResult();
                    requestCode = forResult.requestCode;
                }
                if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == next) {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(top.getPackageName())) {
                    external.add(next);
                    System.out.println("SIM: handed to another app: " + next + (next.hasExtra(Intent.EXTRA_INTENT) ? " of " + next.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
                } else {
                    start(next, requestCode);
                }
                continue;
            }
            if (top.isFinishing()) {
                Entry done = stack.pop();
                done.controller.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Entry under = stack.peek();
                    if (done.requestCode >= 0) {
                        shadowOf(under.controller.get()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    (under.stopped ? under.controller.restart() : under.controller).resume();
                    under.stopped = false;
                }
                continue;
            }
            return top;
        }
        return top();
    }

    /** Closes every screen, as when the app's process ends. */
    public void close() {
        while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
    }

    /** Runs the main looper until the condition holds (10 s at most): the app's network and
     *  background threads deliver there. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The home key, then back to the app: the screen on top stops and starts again. */
    public Activity leaveAndReturn() {
        Entry top = stack.peek();
        top.controller.pause().stop().restart().resume();
        return top.controller.get();
    }

    /** A turn of the phone: the screen on top is built again from its saved state. */
    public Activity recreate() {
        return stack.peek().controller.recreate().get();
    }

    /** The system back key. */
    public Activity back() {
        Activity top = top();
        if (top != null) top.onBackPressed();
        return settle();
    }
}
