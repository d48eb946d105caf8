/*
 * Drives a fresh start of the app: the splash plays its animation and then shows the language
 * choice, English is picked and stored under "lang", the walkthrough follows, and its Done button
 * leads to the login options. The test takes the activity that the ActivityStack's settle()
 * returns as the one now in front.
 */
package com.ixnonix.dmca.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.login_options.LoginOptionsActivity;
import com.ixnonix.dmca.sim.ActivityStack;
import com.ixnonix.dmca.walkthrough.WalkthroughActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash, first-run language choice, walkthrough, then the login options. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** The splash acts when its ships animation ends: let the clock run and the views draw. */
    static void playAnimations(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        // Twenty steps of 100 ms move the main looper's clock 2 s forward. Drawing the decor view
        // after each step lets animations that advance while drawing run too.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(new Canvas(frame));
        }
    }

    @Test
    public void firstStartChoosesLanguageThenWalkthroughThenLoginOptions() {
        ActivityStack stack = new ActivityStack();
        Activity splash = stack.start(SplashScreenActivity.class);
        playAnimations(splash);
        // The language container must be on show before any language button is pressed.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lnrLangContainer).getVisibility());

        splash.findViewById(R.id.btnEnglish).performClick();
        Activity walkthrough = stack.settle();
        assertTrue(walkthrough instanceof WalkthroughActivity);
        // After English is chosen, 1033 is expected under "lang". The default 0 would mean that
        // nothing was stored.
        assertEquals(1033, SharedPreferenceHelper.getInt(walkthrough, "lang", 0));

        walkthrough.findViewById(R.id.txtDone).performClick();
        assertTrue(stack.settle() instanceof LoginOptionsActivity);
    }
}
