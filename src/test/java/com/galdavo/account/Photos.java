package com.galdavo.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import com.galdavo.AppHost;
import com.galdavo.R;
import com.galdavo.Utils.ImageCropActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.robolectric.shadows.ShadowDialog;

/** What the phone's camera, gallery and media store do for a screen that asks for a photo. */
final class Photos {

    static final int CAMERA = 0;
    static final int GALLERY = 1;

    private Photos() {
    }

    /** A small picture, as the camera or the gallery holds it. */
    static byte[] picture() throws Exception {
        return Files.readAllBytes(Paths.get(System.getProperty("backend.dir"), "files", "ana.png"));
    }

    /**
     * Grants the camera and storage permissions, taps the avatar, picks the camera or gallery row of
     * the dialog, answers as that app does, and returns the crop screen the app then opens.
     */
    static ImageCropActivity choose(Activity screen, int avatar, int row) throws Exception {
        AppHost.grantCamera();
        screen.findViewById(avatar).performClick();
        AppHost.idleFor(10);
        ListView media = ShadowDialog.getLatestDialog().findViewById(R.id.list_media);
        media.performItemClick(media.getAdapter().getView(row, null, media), row, row);
        Intent request = AppHost.started();
        Intent answer = null;
        if (row == CAMERA) {
            // The camera app writes the picture into the file the Uri names (Pictures/galdavo/<name>).
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "galdavo/" + output.getLastPathSegment()).toPath(), picture());
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "gallery.png");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), picture());
            answer = AppHost.picked(file);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
        return AppHost.next();
    }
}
