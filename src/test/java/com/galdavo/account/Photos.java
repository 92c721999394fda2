package com.galdavo.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ListView;
import com.galdavo.AppHost;
import com.galdavo.R;
import com.galdavo.Utils.ImageCropActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** What the phone's camera, gallery and media store do for a screen that asks for a photo. */
final class Photos {

    static final int CAMERA = 0;
    static final int GALLERY = 1;

    private Photos() {
    }

    /** The phone's media store: answers the file path (_data) of the picked picture. */
    public static class MediaStoreProvider extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On a phone the public Pictures folder lies in the external storage, which stays where it
        // is; Robolectric puts the two apart and gives each test new ones, while FileProvider keeps
        // the roots it found first for the life of its class.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        screen.findViewById(avatar).performClick();
        AppHost.idleFor(10);
        ListView media = ShadowDialog.getLatestDialog().findViewById(R.id.list_media);
        media.performItemClick(media.getAdapter().getView(row, null, media), row, row);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
            MediaStoreProvider.path = file.getAbsolutePath();
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
            answer = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
        return AppHost.next();
    }
}
