/*
 * Covers forgot-password, changing the password from Profile, a confirmation that differs from the
 * password, and a token the backend never issued. Tests read fields such as temp_password from the
 * JsonObject that Account.user returned after the app's requests. They rely on that object showing
 * the store's later changes.
 */
package com.galdavo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Profile.ProfileActivity;
import com.galdavo.R;
import com.galdavo.Registration.ChangePassword;
import com.galdavo.Registration.ForgotPassword;
import com.galdavo.Registration.Login;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class PasswordTest {

    @Before
    public void startBackend() {
        // Runs before each test so that Account.user and signedIn have a store to add their rows
        // to.
        AppHost.backend();
    }

    @Test
    public void forgotPasswordGivesATemporaryPasswordThatOpensChangePassword() {
        JsonObject user = Account.user("912000444");
        Login login = AppHost.start(Login.class);
        login.findViewById(R.id.ll_Login_forgotpassword).performClick();
        ForgotPassword forgot = AppHost.next();
        AppHost.type(forgot, R.id.ed_ForgotPassword_email, user.get("email").getAsString());
        forgot.findViewById(R.id.rl_ForgotPassword_submit).performClick();
        // The request is done when ForgotPassword finishes. Its result, handed back to Login,
        // makes Login show the temporary password and prefill the email.
        AppHost.idleUntil(forgot::isFinishing);
        AppHost.returnResult(login, forgot);
        AppHost.idleFor(100);

        String temporary = user.get("temp_password").getAsString();
        // The dialog's texts are joined with newlines and used as the assertion message, so a
        // failure prints everything the dialog showed.
        String shown = String.join("\n", AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(shown, shown.contains(login.getString(R.string.temp_password)) && shown.contains(temporary));
        assertEquals(user.get("email").getAsString(), ((EditText) login.findViewById(R.id.ed_Login_email)).getText().toString());

        // Signing in with the temporary password should open ChangePassword, marked as coming from
        // Login, not Home.
        SignInTest.signIn(login, user.get("email").getAsString(), temporary);
        AppHost.idleUntil(() -> !AppClass.preferences.getToken().isEmpty());
        ChangePassword change = AppHost.next();
        assertEquals("Login", change.getIntent().getStringExtra("OPENFROM"));
    }

    /** Types the new password and its confirmation and submits them. */
    private static ChangePassword submit(ChangePassword change, String password, String confirm) {
        AppHost.type(change, R.id.ed_ChangePassword_password, password);
        AppHost.type(change, R.id.ed_ChangePassword_cpassword, confirm);
        change.findViewById(R.id.rl_ChangePassword_submit).performClick();
        return change;
    }

    @Test
    public void changePasswordStoresTheNewPassword() throws Exception {
        JsonObject user = Account.signedIn();
        ProfileActivity profile = AppHost.start(ProfileActivity.class);
        profile.findViewById(R.id.rl_Profile_changepass).performClick();
        ChangePassword change = submit(AppHost.next(), "newpass1", "newpass1");
        // ChangePassword finishing marks the server's answer as handled.
        AppHost.idleUntil(change::isFinishing);
        assertEquals("newpass1", user.get("password").getAsString());
    }

    @Test
    public void differentPasswordsAreNotSent() throws Exception {
        JsonObject user = Account.signedIn();
        ChangePassword change = submit(AppHost.start(ChangePassword.class), "newpass1 ", "newpass1"); // a trailing space in one field only
        // A rejected form sends nothing to wait for, so a fixed idle stands in for a condition.
        AppHost.idleFor(500);
        assertTrue(AppHost.texts(change.getWindow().getDecorView()).contains(change.getString(R.string.password_not_math)));
        // The stored password is still Account.PASSWORD, so no change request reached the store.
        assertEquals(Account.PASSWORD, user.get("password").getAsString());
    }

    @Test
    public void unknownTokenShowsTheMessageClearsTheSessionAndOpensLogin() {
        // A user id and a token the backend never gave out, so the change request is refused as an
        // unknown session.
        AppClass.preferences.storeUserId("1");
        AppClass.preferences.storeToken("a-token-the-stand-in-never-issued");
        ChangePassword change = submit(AppHost.start(ChangePassword.class), "newpass1", "newpass1");
        // The emptied token marks that the app has handled the refusal.
        AppHost.idleUntil(() -> AppClass.preferences.getToken().isEmpty());
        assertTrue(AppHost.texts(change.getWindow().getDecorView()).contains("Your session has expired, please sign in again"));
        assertEquals("", AppClass.preferences.getUserId());
        // peek leaves the intent queued, and next() below then yields the Login screen.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK; // Back can't reach the old session
        // Masking with both flags checks that each one is set, whatever other flags the intent
        // carries.
        assertEquals(clearTask, login.getFlags() & clearTask);
        assertEquals(Login.class, AppHost.next().getClass());
    }
}
