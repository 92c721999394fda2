package com.galdavo.feeds;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import com.galdavo.AppHost;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.robolectric.RuntimeEnvironment;

/** What the phone holds for the feed screens. */
final class Steps {

    private Steps() {
    }

    /** The gallery of the phone: a photo file and the media store's row for it, as ACTION_PICK answers. */
    static Intent pickedPhoto(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(out);
        }
        return AppHost.picked(file);
    }

    /** The phone's camera app: writes its photo into the file the request's output Uri names (Pictures/galdavo/<name>). */
    static void takePhoto(Intent request) throws Exception {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "galdavo/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(out);
        }
    }

    private static void photo(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
}
