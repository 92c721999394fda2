package com.galdavo;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as a phone would. Starts the backend stand-in, asks the package manager for
 * the launcher activity, starts it, lets the main looper run, and for each screen reached prints the
 * activity's name and visible texts and writes target/screenshots/<n>-<Activity>.png.
 * Run it with the README's start command (its name is not *Test, so the test run leaves it out).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppHost.backend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = AppHost.start(launch);
        for (int n = 1; screen != null; n++) {
            AppHost.idleFor(3000); // Splash waits 2.5 s; answers and animations settle
            String name = screen.getClass().getSimpleName();
            System.out.println("== " + screen.getClass().getName() + " " + AppHost.texts(screen.getWindow().getDecorView()));
            System.out.println("   " + AppHost.screenshot(screen, n + "-" + name));
            screen = AppHost.next();
        }
    }
}
