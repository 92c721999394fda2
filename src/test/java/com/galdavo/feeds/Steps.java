package com.galdavo.feeds;

import android.content.Intent;
import android.graphics.Bitmap;
import com.galdavo.AppHost;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.RuntimeEnvironment;

/** What the phone holds for the feed screens. */
final class Steps {

    private Steps() {
    }

    /** The gallery of the phone: a photo file and the media store's row for it, as ACTION_PICK answers. */
    static Intent pickedPhoto(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return AppHost.picked(file);
    }
}
