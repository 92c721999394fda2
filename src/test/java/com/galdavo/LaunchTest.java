/*
 * Drives the app two ways, from the package's launcher intent and from Splash directly. The first
 * checks where a fresh install lands and where Back on that screen leads. The second checks that
 * Back on Splash leaves no screen started later.
 */
package com.galdavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.galdavo.Home.HomeActivity;
import com.galdavo.Registration.Login;
import com.galdavo.Registration.Splash;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallStartsOnLoginWhoseBackOpensHomeAsAGuest() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppHost.start(launch);
        // Idling past Splash's delay lets it open its next screen, so next() below returns Login.
        AppHost.idleFor(3000);
        Login login = AppHost.next();
        AppHost.click(login.findViewById(R.id.fl_Login_back));
        assertTrue(login.isFinishing());
        HomeActivity home = AppHost.next();
        // A guest has no events, so the home list is expected to be empty while the user button
        // stays visible.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.resView_HomeActivity)).getAdapter().getItemCount());
        assertTrue(home.findViewById(R.id.fl_HomeActivity_user).isShown());
    }

    @Test
    public void backOnTheSplashLeavesTheAppForGood() {
        ActivityController<Splash> splash = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), Splash.class));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Splash is destroyed first and then the looper runs past its delay, so anything it
        // scheduled would already have started a screen; null means nothing did.
        AppHost.idleFor(3000);
        assertNull(AppHost.started());
    }
}
