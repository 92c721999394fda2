/*
 * Opens ProfileActivity for a freshly signed-in user. It checks the details shown, edits of name,
 * phone and country code, a camera photo uploaded through EditProfile, and logout. `user` is the
 * store's row, so it is read after each request to see what the server kept.
 */
package com.galdavo.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Profile.EditProfile;
import com.galdavo.Profile.ProfileActivity;
import com.galdavo.R;
import com.galdavo.Registration.CountryCode;
import com.galdavo.Registration.Login;
import com.galdavo.Utils.ImageCropActivity;
import com.galdavo.Utils.SdcardUtils;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ProfileTest {

    private JsonObject user;
    private ProfileActivity profile;

    @Before
    public void openProfile() throws Exception {
        user = Account.signedIn();
        // The static crop path is cleared so that an earlier test's crop can't leak into the
        // upload checked here.
        SdcardUtils.CROPED_IMAGE_PATH = null;
        profile = AppHost.start(ProfileActivity.class);
        // The name appears only once the profile answer is shown, so every test starts from a
        // loaded screen.
        AppHost.idleUntil(() -> shown(R.id.txt_Profile_name).equals("Tess Account"));
    }

    private String shown(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private EditProfile openEdit() {
        profile.findViewById(R.id.rl_Profile_edit).performClick();
        return AppHost.next();
    }

    /** Changes the name and phone and taps Done. */
    private static void save(EditProfile edit) {
        AppHost.type(edit, R.id.ed_EditProfile_name, "Tess Edited");
        AppHost.type(edit, R.id.ed_EditProfile_phone, "919888777");
        AppHost.idleFor(10);
        edit.findViewById(R.id.rl_EditProfile_done).performClick();
        AppHost.idleUntil(edit::isFinishing);
    }

    @Test
    public void profileShowsTheUsersDetails() {
        assertEquals(user.get("email").getAsString(), shown(R.id.txt_Profile_email));
        // Phone is shown as "+<code> <number>", here from signedIn's 351 and 912000111.
        assertEquals("+351 912000111", shown(R.id.txt_Profile_phone));
    }

    @Test
    public void editedDetailsAreStoredAndShown() {
        EditProfile edit = openEdit();
        AppHost.click(edit.findViewById(R.id.txt_EditProfile_countrycode));
        // Unlike CreateAccountTest, the picker is taken as a screen started for a result, which
        // returnResult later answers.
        CountryCode picker = AppHost.startForResult(edit);
        AppHost.idleFor(1000); // the list scrolls to the code it was handed
        AppHost.type(picker, R.id.ed_Country_search, "germ");
        RecyclerView list = picker.findViewById(R.id.resView_CountryCode);
        // The filter runs asynchronously, so the test waits until only one row is drawn before
        // looking it up.
        AppHost.idleUntil(() -> list.getChildCount() == 1); // the filter's answer is shown
        AppHost.click(AppHost.row(list, "- Germany", R.id.ll_CountryCodeAdapter_main));
        AppHost.click(picker.findViewById(R.id.fl_Country_done));
        AppHost.returnResult(edit, picker);
        assertEquals("+49", ((TextView) edit.findViewById(R.id.txt_EditProfile_countrycode)).getText().toString());
        // save waits for EditProfile to finish, so the store already holds the edit when it is
        // read.
        save(edit);
        assertEquals("Tess Edited", user.get("name").getAsString());
        assertEquals("919888777", user.get("phone").getAsString());
        assertEquals("49", user.get("country_code").getAsString());
        // Profile gets EditProfile's result and reloads, and the wait covers that reload before
        // the phone is checked.
        AppHost.returnResult(profile, edit);
        AppHost.idleUntil(() -> shown(R.id.txt_Profile_name).equals("Tess Edited"));
        assertEquals("+49 919888777", shown(R.id.txt_Profile_phone));
    }

    @Test
    public void editWithACameraPhotoUploadsIt() throws Exception {
        EditProfile edit = openEdit();
        ImageCropActivity crop = Photos.choose(edit, R.id.fl_EditProfile_usericon, Photos.CAMERA);
        assertArrayEquals(Photos.picture(), Files.readAllBytes(Paths.get(SdcardUtils.ORIGINAL_IMAGE_PATH)));
        crop.findViewById(R.id.btn_ImageCrop_done).performClick();
        // The crop file is read before save so the comparison below uses the exact file the crop
        // produced.
        File cropped = SdcardUtils.CROPED_IMAGE_PATH;
        save(edit);
        assertTrue(user.get("profile_pic").getAsString().startsWith("https://backend.example/uploads/"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Account.fetch(user.get("profile_pic").getAsString()));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        profile.findViewById(R.id.rl_Profile_logout).performClick();
        AppHost.idleFor(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(profile::isFinishing);
        assertEquals("", AppClass.preferences.getToken());
        assertEquals("", AppClass.preferences.getUserId());
        // The server's token is emptied too, not just the app's copy.
        assertEquals("", user.get("token").getAsString());
        assertEquals(Login.class, AppHost.next().getClass());
    }
}
