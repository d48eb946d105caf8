package com.ixnonix.dmca.sim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test: started by SimMain (mvn exec:exec). Starts the stand-in servers and an
 * Activity in Robolectric's sandbox, renders the top activity's decor view with native graphics,
 * and shows the frames in a Swing window; clicks in the window are sent to it as touch events,
 * Escape is the back key. The activities the app starts are run by ActivityStack.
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
        // Robolectric sets java.awt.headless=true; undo it when a display is there
        if (System.getenv("DISPLAY") != null) System.setProperty("java.awt.headless", "false");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(System.getProperty("sim.activity"));
        long until = System.currentTimeMillis() + 1000L * Long.getLong("sim.seconds", 10);
        StubServers.start();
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
            });
            frame.addKeyListener(new KeyAdapter() {
                @Override public void keyPressed(KeyEvent e) { if (e.getKeyCode() == KeyEvent.VK_ESCAPE) CLICKS.add(new int[]{-1, -1}); }
            });
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setSize(w + 20, h + 50);
            frame.setVisible(true);
        }
        BufferedImage img = null;
        do {
            for (int[] c; (c = CLICKS.poll()) != null; ) {
                if (c[0] < 0) { stack.back(); continue; }
                long t = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0);
                MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c[0], c[1], 0);
                activity.dispatchTouchEvent(down);
                activity.dispatchTouchEvent(up);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the app's clock follows the window's
            activity = stack.settle();
            if (activity == null) break;
            root = activity.getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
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
}
