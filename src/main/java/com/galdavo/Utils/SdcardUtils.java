package com.galdavo.Utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Picture state shared by the screens that take or pick a photo and ImageCropActivity. The files
 * live in Pictures/galdavo on the shared storage, which the FileProvider paths cover.
 */
public class SdcardUtils {

    /**
     * The file the camera writes to, and CAMERA_IMAGE_URI its Uri for the camera.
     */
    public static File MEDIA_FILE_ORIGINAL;
    public static Uri CAMERA_IMAGE_URI;
    /**
     * The path of the taken or picked photo that ImageCropActivity crops.
     */
    public static String ORIGINAL_IMAGE_PATH;
    /**
     * The cropped picture that ImageCropActivity writes; null until a crop is done.
     */
    public static File CROPED_IMAGE_PATH;
    public static File CROPED_IMAGE_THUMB;

    /**
     * A new, not yet existing, file in the pictures folder, e.g. IMG_1700000000000.jpg.
     */
    public static File returnImageFileName() {
        return new File(imageFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The cropped file for a photo taken or picked at the same time, e.g. CROP_1700000000000.jpg.
     */
    static File returnCropFileName() {
        return new File(imageFolder(), "CROP_" + System.currentTimeMillis() + ".jpg");
    }

    private static File imageFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "galdavo");
        folder.mkdirs();
        return folder;
    }
}
