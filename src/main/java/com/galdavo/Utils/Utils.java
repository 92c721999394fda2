package com.galdavo.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Utils {

    /**
     * The social feed filter, "all" or "my". It is kept for the next social feed page too.
     */
    public static String type = "all";

    /**
     * Saves the picture an ImageView shows to the app's cache and returns a Uri that another app
     * may read, for sharing. Null when the view shows no picture or the file can't be written.
     */
    public static Uri getLocalBitmapUri(Activity activity, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        try {
            File folder = new File(activity.getCacheDir(), "images");
            folder.mkdirs();
            File file = new File(folder, "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Downloads a document into the app's files and returns a Uri that a viewer app may read. The
     * file is named after the title and the type, e.g. "Agenda.pdf". Blocks while downloading, so
     * call it off the main thread. Null when the download fails.
     */
    public static Uri getFileUri(Activity activity, String docUrl, String docType, String title) {
        try {
            File folder = new File(activity.getFilesDir(), "documents");
            folder.mkdirs();
            File file = new File(folder, title.replaceAll("[^A-Za-z0-9 ._-]", "_") + "." + docType);
            InputStream in = new URL(docUrl).openStream();
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
