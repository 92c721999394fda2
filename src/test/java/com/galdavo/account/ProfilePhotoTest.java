/*
 * Starts each test from a signed-in user on AddProfilePicActivity. It covers a gallery photo that
 * is cropped, uploaded and served back, a camera photo that reaches the crop screen, and skipping
 * without a photo.
 */
package com.galdavo.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.Profile.ProfileActivity;
import com.galdavo.R;
import com.galdavo.Registration.AddProfilePicActivity;
import com.galdavo.Utils.ImageCropActivity;
import com.galdavo.Utils.SdcardUtils;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ProfilePhotoTest {

    private JsonObject user;
    private AddProfilePicActivity add;

    @Before
    public void signUpFinished() throws Exception {
        user = Account.signedIn();
        // CROPED_IMAGE_PATH is static and survives between tests, so it is cleared; otherwise an
        // earlier crop could satisfy these checks.
        SdcardUtils.CROPED_IMAGE_PATH = null;
        add = AppHost.start(AddProfilePicActivity.class);
    }

    @Test
    public void galleryPhotoIsCroppedUploadedAndServed() throws Exception {
        ImageCropActivity crop = Photos.choose(add, R.id.fl_AddProfilePic_usericon, Photos.GALLERY);
        crop.findViewById(R.id.btn_ImageCrop_done).performClick();
        // The crop file is captured right after Done so that its bytes can be compared with what
        // the server returns.
        File cropped = SdcardUtils.CROPED_IMAGE_PATH;
        AppHost.idleFor(10);
        add.findViewById(R.id.rl_AddProfilePic_done).performClick();
        AppHost.idleUntil(add::isFinishing);
        assertEquals(ProfileActivity.class, AppHost.next().getClass());
        assertTrue(user.get("profile_pic").getAsString().startsWith("https://backend.example/uploads/"));
        // The served bytes equal the cropped file, so the upload sent the crop, not the original
        // picture.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Account.fetch(user.get("profile_pic").getAsString()));
    }

    @Test
    public void cameraPhotoIsTheOneCropped() throws Exception {
        ImageCropActivity crop = Photos.choose(add, R.id.fl_AddProfilePic_usericon, Photos.CAMERA);
        // The camera's bytes arrive unchanged at the path the crop screen reads.
        assertArrayEquals(Photos.picture(), Files.readAllBytes(Paths.get(SdcardUtils.ORIGINAL_IMAGE_PATH)));
        crop.findViewById(R.id.btn_ImageCrop_done).performClick();
        assertTrue(SdcardUtils.CROPED_IMAGE_PATH.isFile());
    }

    @Test
    public void skipGoesOnWithoutAPhoto() {
        add.findViewById(R.id.rl_AddProfilePic_skip).performClick();
        // Skip opens the next screen with OPENFROM "SignUp".
        assertEquals("SignUp", AppHost.next().getIntent().getStringExtra("OPENFROM"));
        assertTrue(add.isFinishing());
        assertEquals("", user.get("profile_pic").getAsString());
        // The null path confirms no crop took place.
        assertNull(SdcardUtils.CROPED_IMAGE_PATH);
    }
}
