package com.ixnonix.dmca.sim;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main(): run an Activity under Robolectric outside `mvn test` (see SimRun). */
public final class SimMain {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric's runner sets java.awt.headless=true; with a display, decide it first (AWT keeps the answer)
        if (System.getenv("DISPLAY") != null) {
            System.setProperty("java.awt.headless", "false");
            java.awt.GraphicsEnvironment.isHeadless();
        }
        System.setProperty("sim.activity", args.length > 0 && !args[0].isEmpty() ? args[0] : "com.ixnonix.dmca.splash.SplashScreenActivity");
        Result r = JUnitCore.runClasses(SimRun.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() && r.getRunCount() == 1 ? 0 : 1);
    }
}
