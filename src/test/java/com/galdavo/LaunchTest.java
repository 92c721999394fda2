package com.galdavo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.galdavo.Registration.Login;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallStartsOnLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppHost.start(launch);
        AppHost.idleFor(3000);
        Activity next = AppHost.next();
        assertEquals(Login.class, next.getClass());
    }
}
