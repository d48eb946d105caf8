package com.ixnonix.dmca.sim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * What the phone does beyond the top activity, for the start command: the dialog shown over it
 * (drawn centred on top, given the touches and the back key), and the pages its web views load.
 * Robolectric's WebView loads nothing; here a new page is fetched as a browser would, and a
 * redirect is handed to the view's WebViewClient (and loaded when the client leaves it). The page
 * itself is not drawn.
 */
final class SimWindows {
    private static final Map<WebView, String> FOLLOWED = new WeakHashMap<>();

    private SimWindows() {
    }

    /** The dialog on screen, or null: as on a phone, a dialog goes with its finished or destroyed activity. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        Context c = d == null ? null : d.getContext();
        while (c instanceof ContextWrapper w && !(c instanceof Activity)) c = w.getBaseContext();
        return d != null && d.isShowing() && !(c instanceof Activity a && (a.isFinishing() || a.isDestroyed())) ? d : null;
    }

    private static int[] offset(Dialog d, int w, int h) {
        View v = d.getWindow().getDecorView();
        return new int[]{Math.max(0, (w - v.getWidth()) / 2), Math.max(0, (h - v.getHeight()) / 2)};
    }

    /** A popup window on screen (a spinner's list, a menu), or null: the last panel the window manager holds. */
    static View popup() {
        View popup = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams p && p.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && p.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW && v.isAttachedToWindow()) popup = v;
        return popup;
    }

    /** Draws the dialog on screen, if any, over the activity's frame, and follows its pages. */
    static void draw(Canvas canvas, int w, int h) {
        View popup = popup();
        if (popup != null) { // at the place the popup window asked for
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) popup.getLayoutParams();
            canvas.translate(p.x, p.y);
            popup.draw(canvas);
            canvas.translate(-p.x, -p.y);
            return;
        }
        Dialog d = dialog();
        if (d == null) return;
        View v = d.getWindow().getDecorView();
        follow(v);
        int[] o = offset(d, w, h);
        canvas.drawColor(Color.argb(120, 0, 0, 0));
        canvas.translate(o[0], o[1]);
        v.draw(canvas);
        canvas.translate(-o[0], -o[1]);
    }

    /** A touch or the back key for the dialog on screen; false when there is none. */
    static boolean input(MotionEvent e, int w, int h) {
        View popup = popup();
        if (popup != null) { // a touch outside or the back key closes it
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) popup.getLayoutParams();
            if (e != null) {
                e.offsetLocation(-p.x, -p.y);
                popup.dispatchTouchEvent(e);
            } else for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
                popup.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            return true;
        }
        Dialog d = dialog();
        if (d == null) return false;
        if (e == null) {
            d.onBackPressed();
        } else {
            int[] o = offset(d, w, h);
            e.offsetLocation(-o[0], -o[1]);
            d.dispatchTouchEvent(e);
        }
        return true;
    }

    /** Web views under root: a page not yet fetched is fetched, and its redirect goes to the page's client. */
    static void follow(View root) {
        if (root instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) follow(g.getChildAt(i));
        }
        if (!(root instanceof WebView web)) return;
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null || url.equals(FOLLOWED.put(web, url)) || !url.startsWith("http")) return;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            String location = c.getResponseCode() / 100 == 3 ? c.getHeaderField("Location") : null;
            c.disconnect();
            if (location != null && (shadowOf(web).getWebViewClient() == null
                    || !shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location)))
                web.loadUrl(location);
        } catch (Exception e) {
            System.out.println("SIM: " + url + ": " + e);
        }
    }
}
