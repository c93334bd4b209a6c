package com.beldario.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app: the backend stand-in on this machine, the application from the manifest, the
 * launcher activity and every screen it goes on to; prints the screen that shows and saves a PNG
 * of it under target/screens/. Run it with  mvn -q test -Dtest=AppLauncher  (surefire's default
 * includes leave it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestApp app = new TestApp();
        Activity shown = app.launch();
        File png = TestApp.snapshot(shown, "launch");
        System.out.println("AppLauncher: backend at " + TestApp.server().root());
        System.out.println("AppLauncher: the screen that shows is " + shown.getClass().getName());
        System.out.println("AppLauncher: saved " + png.getPath());
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }
}
