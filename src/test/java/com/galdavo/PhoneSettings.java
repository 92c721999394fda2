package com.galdavo;

import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import butterknife.internal.DebouncingOnClickListener;
import com.android.volley.RequestQueue;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What a phone has before an app starts and Robolectric lacks: the ANDROID_ID the app reads at
 * start-up, the public folders (Pictures, DCIM) under the external storage root, which the app's
 * FileProvider paths name (Robolectric puts the two apart), and a fresh process: Robolectric keeps a sandbox's statics from test to test, so a test
 * that ends right after a click would leave ButterKnife's click debounce shut for the next, a
 * request of the last test still in flight would answer into this one, and FileProvider would keep
 * the last test's folders.
 */
public class PhoneSettings implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b7c9a1e3d4b60");
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        try {
            RequestQueue queue = AppHost.volley();
            if (queue != null) queue.cancelAll(request -> true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field enableAgain = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
            enableAgain.setAccessible(true);
            ((Runnable) enableAgain.get(null)).run();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
