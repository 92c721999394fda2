/*
 * Signs users in through Login against the backend. It checks the stored session, the choice
 * between Home and EditProfile, the backend's error text, the form's own validation, and guest
 * events carried over. signIn is package-visible, and PasswordTest reuses it.
 */
package com.galdavo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Home.HomeActivity;
import com.galdavo.Profile.EditProfile;
import com.galdavo.R;
import com.galdavo.Registration.Login;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SignInTest {

    private Login login;

    @Before
    public void openLogin() {
        // The backend starts before Login so that the screen's requests have a server to reach.
        AppHost.backend();
        login = AppHost.start(Login.class);
    }

    /** Types the email and password and taps Sign in. */
    static void signIn(Login login, String email, String password) {
        AppHost.type(login, R.id.ed_Login_email, email);
        AppHost.type(login, R.id.ed_Login_password, password);
        login.findViewById(R.id.rl_Login_login).performClick();
        // A short idle lets the click's queued work run before the caller waits on its result.
        AppHost.idleFor(10);
    }

    @Test
    public void signInStoresTheSessionAndOpensHome() {
        JsonObject user = Account.user("912000222");
        signIn(login, user.get("email").getAsString(), Account.PASSWORD);
        AppHost.idleUntil(() -> !AppClass.preferences.getToken().isEmpty());
        assertEquals(user.get("token").getAsString(), AppClass.preferences.getToken());
        assertEquals(user.get("user_id").getAsString(), AppClass.preferences.getUserId());
        assertEquals("Tess Account", AppClass.preferences.getUserName());
        // Reads the raw "galdavo_user" preferences to check keys that AppClass.preferences has no
        // getter for here.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("galdavo_user", 0);
        assertEquals(user.get("email").getAsString(), prefs.getString("EMAIL_ID", ""));
        assertEquals("912000222", prefs.getString("CONTACT", ""));
        assertEquals("normal", prefs.getString("TYPE", ""));
        Activity next = AppHost.next();
        assertEquals(HomeActivity.class, next.getClass());
        assertTrue(login.isFinishing());
    }

    @Test
    public void incompleteProfileOpensEditProfile() {
        // An empty phone leaves the profile incomplete, which sends the user to EditProfile
        // instead of Home.
        JsonObject user = Account.user("");
        signIn(login, user.get("email").getAsString(), Account.PASSWORD);
        AppHost.idleUntil(() -> !AppClass.preferences.getToken().isEmpty());
        EditProfile edit = AppHost.next();
        assertEquals("Tess Account", ((EditText) edit.findViewById(R.id.ed_EditProfile_name)).getText().toString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheStandInsMessage() throws Exception {
        JsonObject user = Account.user("912000333");
        signIn(login, user.get("email").getAsString(), "notmine1");
        // The message comes from the backend, so the test waits until its text appears on Login.
        AppHost.idleUntil(() -> AppHost.texts(login.getWindow().getDecorView()).contains("Wrong password"));
        assertEquals("", AppClass.preferences.getToken());
        assertNull(AppHost.next());
        // Posting directly shows that an empty password gets the same "false" status and message
        // as a wrong one.
        JsonObject empty = AppHost.post("signin", "email", user.get("email").getAsString(), "password", "", "device_token", "");
        assertEquals("false", empty.get("status").getAsString());
        assertEquals("Wrong password", empty.get("response_msg").getAsString());
    }

    @Test
    public void emptyOrMalformedFieldsShowTheFormMessages() {
        // An empty email and a three-letter password each get their form error, without any
        // request.
        signIn(login, "", "abc");
        EditText email = login.findViewById(R.id.ed_Login_email);
        EditText password = login.findViewById(R.id.ed_Login_password);
        assertEquals("Enter Valid Email", String.valueOf(email.getError()));
        assertEquals("Enter valid password", String.valueOf(password.getError()));
        // PhoneSettings notes ButterKnife's click debounce; this idle reopens it so the second tap
        // counts.
        AppHost.idleFor(1000);
        signIn(login, "tess.example.org", "secret9");
        assertEquals(login.getString(R.string.emailNotValid), String.valueOf(email.getError()));
        AppHost.idleFor(1000);
        assertNull(AppHost.next());
        // No user row carries the malformed email.
        assertTrue(AppHost.backend().store.all("users", "email", "tess.example.org").isEmpty());
    }

    @Test
    public void eventsAddedAsAGuestAreAddedToTheUserAfterSignIn() {
        // Two events kept as a guest, by code, in the JSON form the preferences store.
        AppClass.preferences.storeEvents("[{\"code\":\"MUSIC27\"},{\"code\":\"GREEN27\"}]");
        JsonObject user = Account.user("912000777");
        signIn(login, user.get("email").getAsString(), Account.PASSWORD);
        // The guest list empties once the app has sent it after sign-in.
        AppHost.idleUntil(() -> AppClass.preferences.getEvents().isEmpty());
        List<String> events = new ArrayList<>();
        for (JsonObject link : AppHost.backend().store.all("user_events", "user_id", user.get("user_id").getAsString())) {
            events.add(link.get("event_id").getAsString());
        }
        // The links are expected in guest-list order, as the store's event ids 2 and 3.
        assertEquals(Arrays.asList("2", "3"), events);
    }
}
