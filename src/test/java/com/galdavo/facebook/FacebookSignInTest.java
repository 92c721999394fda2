/*
 * Drives the Facebook sign-in buttons on the login and account-creation screens from start to
 * finish under Robolectric, then checks what the backend store and the saved preferences hold.
 * Every test goes through signInWithFacebook, which starts a screen, taps its Facebook button,
 * lets queued work run and completes Facebook's login screen with a given access token. When the
 * Facebook profile has no email, answerEmailDialog fills in the app's prompt afterwards. The
 * @Before step installs the Graph connection handling and logs the SDK out, so each test starts
 * without a session, and linkedUserId maps a Facebook id to the user row it was linked to.
 */
package com.galdavo.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import backend.Store;
import com.facebook.login.LoginManager;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Home.HomeActivity;
import com.galdavo.Profile.EditProfile;
import com.galdavo.R;
import com.galdavo.Registration.CreateAccount;
import com.galdavo.Registration.Login;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FacebookSignInTest {

    /**
     * Assertions compare rows read from this store with what the app saved, so the app and the
     * test must see the same backend.
     */
    private final Store store = AppHost.backend().store;

    @Before
    public void noFacebookSessionYet() throws Exception {
        // install returns at once after its first call in a JVM, so calling it before every test
        // only costs a property check.
        GraphConnections.install();
        LoginManager.getInstance().logOut(); // the SDK keeps its session in statics that outlive a test
    }

    @Test
    public void newFacebookUserIsRegistered() throws Exception {
        signInWithFacebook(Login.class, R.id.rl_Login_fb, "fb-token-carla");
        // awaitStarted yields the intent of the next activity the flow launches; for a first-time
        // Facebook user that is EditProfile, carrying the Facebook name as its "name" extra.
        Intent next = AppHost.awaitStarted();
        JsonObject user = store.find("users", "email", "carla.mendes@example.org");
        assertEquals(EditProfile.class.getName(), next.getComponent().getClassName());
        assertEquals("Carla Mendes", next.getStringExtra("name"));
        // The social_accounts row keyed by the Facebook id must point at the same user_id as the
        // row registered by email; that shows the link was written.
        assertEquals(Store.str(user, "user_id"), linkedUserId("100000000000101"));
        assertEquals("https://backend.example/files/fb_carla.png", Store.str(user, "profile_pic"));
        // A saved token equal to the backend's token means the app is signed in right after
        // registering.
        assertEquals(Store.str(user, "token"), AppClass.preferences.getToken());
    }

    @Test
    public void knownFacebookUserSignsIn() throws Exception {
        signInWithFacebook(Login.class, R.id.rl_Login_fb, "fb-token-ana");
        // An already linked account skips profile setup and lands on HomeActivity; the token used
        // here belongs to the existing user with id "1".
        assertEquals(HomeActivity.class.getName(), AppHost.awaitStarted().getComponent().getClassName());
        assertEquals("1", AppClass.preferences.getUserId());
        assertEquals(Store.str(store.find("users", "user_id", "1"), "token"), AppClass.preferences.getToken());
    }

    @Test
    public void profileWithoutEmailAsksForOne() throws Exception {
        // The profile behind this token has no email, so the app asks for one before it can
        // register the user.
        signInWithFacebook(CreateAccount.class, R.id.rl_CreateAccount_fb, "fb-token-dev");
        answerEmailDialog("dev.raman@example.org");
        Intent next = AppHost.awaitStarted();
        JsonObject user = store.find("users", "email", "dev.raman@example.org");
        assertEquals(EditProfile.class.getName(), next.getComponent().getClassName());
        // The "SignUp" value in OPENFROM marks that EditProfile was reached through registration.
        assertEquals("SignUp", next.getStringExtra("OPENFROM"));
        assertEquals("Dev Raman", Store.str(user, "name"));
        assertEquals(Store.str(user, "user_id"), linkedUserId("100000000000103"));
    }

    @Test
    public void emailDialogRefusesAMalformedEmail() throws Exception {
        Login login = signInWithFacebook(Login.class, R.id.rl_Login_fb, "fb-token-eli");
        // This address has nothing after the '@', so validation must reject it: a toast appears,
        // no social account is stored, and the saved token stays empty.
        answerEmailDialog("eli.sato@");
        assertEquals(login.getString(R.string.emailNotValid), ShadowToast.getTextOfLatestToast());
        assertNull(store.find("social_accounts", "media_id", "100000000000104"));
        assertEquals("", AppClass.preferences.getToken());
    }

    /** Opens the screen, taps its Facebook button and signs in on Facebook's login screen. */
    private static <T extends Activity> T signInWithFacebook(Class<T> screen, int button, String accessToken) throws Exception {
        T activity = AppHost.start(screen);
        // Robolectric's activity answers getCurrentFocus() only with the view named to it: the window's own
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
        // Focus is set before the click, so code that reads getCurrentFocus while handling the
        // click gets a view instead of null.
        activity.findViewById(button).performClick();
        // Lets the click's queued work run before the login screen is answered.
        AppHost.idleFor(10);
        FacebookLoginScreen.signIn(activity, accessToken);
        return activity;
    }

    /** Types the email into the dialog that asks for one, once the stand-ins have answered, and taps Add. */
    private static void answerEmailDialog(String email) {
        // The prompt only appears after the profile request returns, so the cast below waits until
        // the latest dialog is an AlertDialog rather than null or another dialog.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_Dialog_emailId)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the email check and the registration requests time to run before the caller
        // asserts.
        AppHost.idleFor(10);
    }

    private String linkedUserId(String facebookId) {
        // Reads the user_id of the social_accounts row whose media_id is the given Facebook id.
        return Store.str(store.find("social_accounts", "media_id", facebookId), "user_id");
    }
}
