package com.galdavo;

import android.provider.Settings;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** What every phone has before an app starts and Robolectric lacks: the ANDROID_ID the app reads at start-up. */
public class PhoneSettings implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b7c9a1e3d4b60");
    }
}
