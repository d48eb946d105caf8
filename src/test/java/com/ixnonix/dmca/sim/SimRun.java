package com.ixnonix.dmca.sim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import stubs.server.StubServers;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test: started by SimMain (mvn exec:exec). Starts the stand-in servers and an
 * Activity in Robolectric's sandbox, renders the top activity's decor view with native graphics,
 * and shows the frames in a Swing window; clicks in the window are sent to it as touch events (a drag as a swipe),
 * Escape is the back key (a dialog on screen gets both, SimWindows), typed text goes to the
 * focused field; Ctrl+R restarts the app (its stored data and the stand-ins' stay), Ctrl+F and
 * Ctrl+G touch the fingerprint reader (SimDevice), Ctrl+N and Ctrl+H open a push notification for
 * the workspace and for home, Ctrl+O turns the network off and on. The activities the app
 * starts are run by ActivityStack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SimRun {
    static final ConcurrentLinkedQueue<int[]> CLICKS = new ConcurrentLinkedQueue<>();

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Assume.assumeTrue("run through SimMain", System.getProperty("sim.activity") != null);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(System.getProperty("sim.activity"));
        long until = System.currentTimeMillis() + 1000L * Long.getLong("sim.seconds", 10);
        StubServers.start();
        SimDevice.setUp();
        // the app installed with its permissions granted (adb install -g): no one answers a permission dialog here
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityStack stack = new ActivityStack();
        stack.start(cls);
        Activity activity = stack.settle();
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 360, h = root.getHeight() > 0 ? root.getHeight() : 640;

        final JLabel label = new JLabel();
        JFrame frame = null;
        if (!GraphicsEnvironment.isHeadless()) {
            frame = new JFrame("Robolectric: " + cls.getSimpleName());
            frame.getContentPane().add(label, BorderLayout.CENTER);
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setVerticalAlignment(SwingConstants.TOP);
            label.addMouseListener(new MouseAdapter() {
                @Override public void mouseClicked(MouseEvent e) { CLICKS.add(new int[]{e.getX(), e.getY()}); }
                final int[] from = new int[2];
                @Override public void mousePressed(MouseEvent e) { from[0] = e.getX(); from[1] = e.getY(); }
                @Override public void mouseReleased(MouseEvent e) { // moved while pressed: a swipe
                    if (Math.abs(e.getX() - from[0]) + Math.abs(e.getY() - from[1]) > 10) CLICKS.add(new int[]{from[0], from[1], e.getX(), e.getY()});
                }
            });
            frame.addKeyListener(new KeyAdapter() {
                @Override public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) CLICKS.add(new int[]{-1, -1});
                    if (!e.isControlDown()) return; // letters alone are typed text
                    if (e.getKeyCode() == KeyEvent.VK_R) CLICKS.add(new int[]{-2, 0}); // restart the app
                    if (e.getKeyCode() == KeyEvent.VK_F || e.getKeyCode() == KeyEvent.VK_G) CLICKS.add(new int[]{-3, e.getKeyCode() == KeyEvent.VK_F ? 1 : 0});
                    if (e.getKeyCode() == KeyEvent.VK_N || e.getKeyCode() == KeyEvent.VK_H) CLICKS.add(new int[]{-4, e.getKeyCode() == KeyEvent.VK_N ? 1 : 0});
                    if (e.getKeyCode() == KeyEvent.VK_O) CLICKS.add(new int[]{-6, 0});
                }
                @Override public void keyTyped(KeyEvent e) { // text for the focused field
                    if (!e.isControlDown() && (e.getKeyChar() >= ' ' && e.getKeyChar() != 127 || e.getKeyChar() == '\b' || e.getKeyChar() == '\n'))
                        CLICKS.add(new int[]{-5, e.getKeyChar()});
                }
            });
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setSize(w + 20, h + 50);
            frame.setVisible(true);
        }
        BufferedImage img = null;
        do {
            for (int[] c; (c = CLICKS.poll()) != null; ) {
                if (c[0] == -2) { stack.close(); stack = new ActivityStack(); stack.start(cls); continue; }
                if (c[0] == -3) { SimDevice.finger(c[1] == 1); continue; }
                if (c[0] == -6) { SimDevice.toggleNetwork(); continue; }
                if (c[0] == -5) { type(activity.getWindow().getDecorView(), (char) c[1]); continue; }
                if (c[0] == -4) { com.onesignal.OneSignal.openNotification(new org.json.JSONObject().put("IsWorkSpace", c[1])); continue; }
                if (c[0] < 0) { if (!SimWindows.input(null, w, h)) stack.back(); continue; }
                if (c.length == 4) { // a swipe: down, moves, up, to the dialog on screen as a tap
                    long s = SystemClock.uptimeMillis();
                    for (int i = 0; i <= 10; i++) {
                        MotionEvent e = MotionEvent.obtain(s, s + i * 30, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP
                                : MotionEvent.ACTION_MOVE, c[0] + (c[2] - c[0]) * i / 10f, c[1] + (c[3] - c[1]) * i / 10f, 0);
                        if (!SimWindows.input(e, w, h)) activity.dispatchTouchEvent(e);
                    }
                    continue;
                }
                long t = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0);
                MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c[0], c[1], 0);
                if (SimWindows.input(down, w, h)) { SimWindows.input(up, w, h); continue; }
                activity.dispatchTouchEvent(down);
                activity.dispatchTouchEvent(up);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the app's clock follows the window's
            activity = stack.settle();
            if (activity == null) break;
            root = activity.getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            root.draw(canvas);
            SimWindows.draw(canvas, w, h); // a dialog on top
            int[] px = new int[w * h];
            bmp.getPixels(px, 0, w, 0, 0, w, h);
            img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            img.setRGB(0, 0, w, h, px, 0, w);
            final BufferedImage shown = img;
            SwingUtilities.invokeLater(() -> label.setIcon(new ImageIcon(shown)));
            if (frame != null && !frame.isDisplayable()) break;
            Thread.sleep(100);
        } while (System.currentTimeMillis() < until);
        File out = new File(System.getProperty("sim.out", "target/sim-frame.png"));
        ImageIO.write(img, "png", out);
        System.out.println("SIM: last frame written to " + out.getAbsolutePath() + " (" + w + "x" + h + ")");
        if (frame != null) frame.dispose();
    }

    /** Types into the field that has the focus. */
    private static boolean type(View v, char c) {
        if (v instanceof EditText && v.isFocused()) {
            Editable text = ((EditText) v).getText();
            int at = Math.max(0, ((EditText) v).getSelectionStart());
            if (c == '\n') ((EditText) v).onEditorAction(((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key
            else if (c != '\b') text.insert(at, String.valueOf(c));
            else if (at > 0) text.delete(at - 1, at);
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (type(((ViewGroup) v).getChildAt(i), c)) return true;
        return false;
    }
}
