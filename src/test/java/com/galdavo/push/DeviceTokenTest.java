/*
 * Checks how the app registers its push token with the backend and how it reacts to a session
 * token the backend rejects. The first test signs in on Login, follows the intent to Home, and
 * grants the phone-state permission Home asks for. It then waits until the backend's devices table
 * links this device to the user with the saved push token. The second test starts Home with an
 * unknown token and waits for a new-task intent to Login, with the stored user id cleared.
 */
package com.galdavo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import backend.Store;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Home.HomeActivity;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.galdavo.Utils.DeviceUtils;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class DeviceTokenTest {

    /**
     * Looks the device up by the id DeviceUtils gives the test application; this is null until the
     * app has registered it.
     */
    private static JsonObject device() {
        return AppHost.backend().store.find("devices", "device_id", DeviceUtils.DeviceId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void signInSendsTheDeviceTokenOnceThePhonePermissionIsGranted() throws Exception {
        JsonObject user = AppHost.newUser();
        Login login = AppHost.start(Login.class);
        AppHost.type(login, R.id.ed_Login_email, user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.ed_Login_password)).setText("secret9");
        login.findViewById(R.id.rl_Login_login).performClick();
        // Sign-in is done once the preferences hold a user id; only then has the intent to Home
        // been started.
        AppHost.idleUntil(() -> !AppClass.preferences.getUserId().isEmpty());
        Intent toHome = AppHost.started();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        // Home's first permission request on setup must be for the phone state.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(home.get()).getLastRequestedPermission().requestedPermissions[0]);
        String userId = user.get("user_id").getAsString();
        // the user grants it in the system's dialog, which pauses and resumes Home
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        home.pause().resume();
        AppHost.idleUntil(() -> device() != null && Store.str(device(), "user_id").equals(userId));
        // The backend's token must match the one the app saved locally, and it must not be empty.
        assertEquals(AppClass.preferences.getFcmDeviceToken(), Store.str(device(), "device_token"));
        assertTrue(Store.str(device(), "device_token").length() > 0);
        assertEquals("android", Store.str(device(), "device_type"));
    }

    @Test
    public void aTokenTheServerDoesNotKnowLogsOut() {
        // The permission is granted before Home starts, so no permission request comes between
        // start and the logout.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppClass.preferences.storeUserId("1");
        AppClass.preferences.storeToken("not-issued");
        AppHost.start(HomeActivity.class);
        // A one-element array lets the lambda below keep its result across repeated runs.
        boolean[] loggedOut = {false};
        AppHost.idleUntil(() -> {
            // Each pass drains every started intent, because the Login intent may come after
            // others.
            for (Intent i; (i = AppHost.started()) != null; ) {
                loggedOut[0] |= i.getComponent().getClassName().equals(Login.class.getName())
                        && (i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
            }
            return loggedOut[0];
        });
        // Logging out clears the stored user id to the empty string.
        assertEquals("", AppClass.preferences.getUserId());
    }
}
