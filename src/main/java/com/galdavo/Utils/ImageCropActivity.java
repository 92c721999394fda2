/*
 * Prepares and saves a square profile picture. onCreate decodes the photo once through
 * cropToSquare, which downsamples it, cuts the centre square and rotates it using exifRotation.
 * The result is kept in croppedBitmap. onClick then either writes that bitmap and sets
 * SdcardUtils.CROPED_IMAGE_PATH, or finishes without touching it.
 */
package com.galdavo.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdavo.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the photo at SdcardUtils.ORIGINAL_IMAGE_PATH to its centre square, turned upright by its
 * EXIF orientation, and shows it. Done writes it as a JPEG to SdcardUtils.CROPED_IMAGE_PATH and
 * finishes with RESULT_OK; Cancel and Back finish with RESULT_CANCELED and leave
 * CROPED_IMAGE_PATH as it was. Callers read the file in onResume or onActivityResult.
 */
public class ImageCropActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The longest side the photo is decoded at, to keep large camera pictures in memory bounds.
     */
    private static final int MAX_SIZE = 1024;

    /**
     * Set only in onCreate; whenever the buttons can be clicked it is non-null, because onCreate
     * finishes early when it is null.
     */
    private Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        findViewById(R.id.btn_ImageCrop_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ImageCrop_done).setOnClickListener(this);

        // Reads the shared static path, so the caller must set SdcardUtils.ORIGINAL_IMAGE_PATH
        // before starting this activity.
        croppedBitmap = cropToSquare(SdcardUtils.ORIGINAL_IMAGE_PATH);
        // A missing or undecodable file closes the screen with RESULT_CANCELED instead of showing
        // an empty image.
        if (croppedBitmap == null) {
            Toast.makeText(this, getString(R.string.crop_failed), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img_ImageCrop_image)).setImageBitmap(croppedBitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ImageCrop_done:
                try {
                    // A new timestamped file on each Done, so an earlier crop is not overwritten.
                    File file = SdcardUtils.returnCropFileName();
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 90 out of 100.
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    // Set only after the file has been fully written and closed, so a failed write
                    // leaves the previous CROPED_IMAGE_PATH in place.
                    SdcardUtils.CROPED_IMAGE_PATH = file;
                    setResult(RESULT_OK);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.crop_failed), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
            case R.id.btn_ImageCrop_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Null when the path is missing or is not a picture.
     */
    private Bitmap cropToSquare(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the width and height into options, without allocating pixels, to choose the
        // sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving once more still leaves at least MAX_SIZE. For
        // example, 4000 by 3000 gives 4000/2 = 2000 ≥ 1024, so 2; then 4000/4 = 1000 < 1024 stops,
        // and the photo decodes at 2000 by 1500. A missing file reports -1, so the size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        // New options, so inJustDecodeBounds from the bounds pass does not carry over and the
        // pixels are really decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The side of the square is the shorter edge. With 2000 by 1500, size is 1500, the left
        // offset is (2000 − 1500) / 2 = 250, and the top offset is 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postRotate(exifRotation(path));
        // The rotation is applied to the already cut square, so the output stays size by size; the
        // filter flag smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size, matrix, true);
    }

    /**
     * Gives the clockwise degrees that make the photo upright. Normal, mirrored and transposed
     * orientations, and unreadable EXIF, all give 0.
     */
    private int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
