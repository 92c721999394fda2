/*
 * Lets the user write a post for a page's news feed, with optional text and one photo. onCreate
 * binds the views, reads the page id and title from the launching intent, and shows the poster's
 * name and picture. The done button appears once there is text or a photo, and it hides again when
 * both are gone. A photo comes from the camera or the gallery after the runtime permission check,
 * is turned upright from its EXIF orientation in a background task, and has its path kept in
 * image. uploadNewsFeeds sends the user, the page, the text and any photo, and finishes with
 * RESULT_OK when the server's first response entry reports success. File paths pass between these
 * steps through static SdcardUtils fields.
 */
package com.galdavo.PageNewsFeed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestApiImageUpload;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.R;
import com.galdavo.Utils.ContentResolverUtils;
import com.galdavo.Utils.PermissionUtils;
import com.galdavo.Utils.SdcardUtils;
import com.mobsandgeeks.saripaar.Validator;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * progressDialog and the keyboard, snackbar, connectivity and logout helpers used below are
 * inherited, because none of them is declared in this class.
 */
public class PageNewsFeedAdd extends BaseActivity {

    @InjectView(R.id.activity_page_news_feed_add)
    RelativeLayout activityPageNewsFeedAdd;
    @InjectView(R.id.img_toolbar_manu)
    ImageView imgToolbarManu;
    @InjectView(R.id.fl_toolbar_back)
    FrameLayout flToolbarBack;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @InjectView(R.id.txt_Toolbar_subtitle)
    TextView txtToolbarSubtitle;
    @InjectView(R.id.toolbar_Event)
    Toolbar toolbarEvent;
    @InjectView(R.id.toolbar_NewsFeedAdd)
    FrameLayout toolbarNewsFeedAdd;
    @InjectView(R.id.civ_NewsFeedAdd_user)
    CircleImageView civNewsFeedAddUser;
    @InjectView(R.id.ed_NewsFeed_feed)
    EditText edNewsFeedFeed;
    @InjectView(R.id.rl_NewsFeedAdd_main)
    RelativeLayout rlNewsFeedAddMain;
    @InjectView(R.id.img_NewsFeedAdd_capturedimg)
    ImageView imgNewsFeedAddCapturedimg;
    @InjectView(R.id.img_NewsFeedAdd_remov)
    ImageView imgNewsFeedAddRemov;
    @InjectView(R.id.rl_NewsFeedAdd_image)
    RelativeLayout rlNewsFeedAddImage;
    @InjectView(R.id.fl_NewsFeedAdd_camera)
    FrameLayout flNewsFeedAddCamera;
    @InjectView(R.id.ll_NewsFeedAdd_footer)
    LinearLayout llNewsFeedAddFooter;
    Validator validator;
    @InjectView(R.id.fl_Toolbar_done)
    FrameLayout flToolbarDone;
    /**
     * Both are rebuilt each time the photo source dialog opens.
     */
    ListView list_media;
    MediaAdapter mediaAdapter;
    /**
     * Written by rotatedBitmap on the background thread of RotateBitMap.
     */
    private ExifInterface exif;
    private DisplayMetrics metrics;
    /**
     * These are parallel arrays: index 0 is the camera and index 1 is the gallery. MediaAdapter
     * builds its rows from them, and the dialog's click switch relies on the same positions.
     */
    int[] media_icon = {android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_gallery};
    String[] media_name = {"Camera", "Gallery"};
    /**
     * Both stay empty strings when the launching intent has no extras at all. page_id is sent with
     * the post, and page_title becomes the toolbar title.
     */
    private String page_id = "";
    private String page_title = "";

    /**
     * The order matters. ButterKnife must bind the views before setViews and the text watcher
     * touch them, and metrics must be filled before setViews sizes the avatar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_news_feed_add);
        ButterKnife.inject(this);
        metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getIntentData();
        showKeyBoard();
        setViews();
        setEventOnEditText();
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            page_id = getIntent().getStringExtra("page_id");
            page_title = getIntent().getStringExtra("page_title");
        }
    }


    private void setViews() {
        // Sizes the avatar to 50 px on a 480x800 reference screen, scaled per axis with integer
        // division. For example, on a 1080x1920 screen the width is 1080*50/480 = 112 and the
        // height is 1920*50/800 = 120, so the avatar need not be square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.widthPixels * 50 / 480, metrics.heightPixels * 50 / 800);
        civNewsFeedAddUser.setLayoutParams(layoutParams);
        txtToolbarTitle.setText(page_title);
        txtToolbarSubtitle.setText("Posting as " + AppClass.preferences.getUserName());
        // Loads the stored profile picture URL asynchronously into the circular avatar with the
        // app's shared people-image options.
        ImageLoader.getInstance().displayImage(AppClass.preferences.getProfilePic(), civNewsFeedAddUser, AppClass.optionsPeopleImage);
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtToolbarSubtitle.setTypeface(AppClass.typeface_roboto_light);
        edNewsFeedFeed.setTypeface(AppClass.typeface_roboto_regular);
    }

    private void setEventOnEditText() {
        edNewsFeedFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows done as soon as the text has any non-blank character. For blank text it hides
            // done only when the preview has no drawable, so a photo alone can still be posted.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (!str.trim().isEmpty()) {
                    flToolbarDone.setVisibility(View.VISIBLE);
                } else {
                    if (imgNewsFeedAddCapturedimg.getDrawable() == null)
                        flToolbarDone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * These ids must match the views that the injector wires to this method, or a click never
     * arrives here.
     */
    @OnClick({R.id.img_NewsFeedAdd_remov, R.id.fl_NewsFeedAdd_camera, R.id.fl_toolbar_back, R.id.fl_Toolbar_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_NewsFeedAdd_remov:
                // Hides done only if the text is also blank, which mirrors the text watcher. It
                // then drops the photo by clearing the shared path, image (so no file part is
                // sent) and the preview.
                if (edNewsFeedFeed.getText().toString().trim().length() <= 0)
                    flToolbarDone.setVisibility(View.GONE);
                SdcardUtils.ORIGINAL_IMAGE_PATH = "";
                image = "";
                imgNewsFeedAddCapturedimg.setImageDrawable(null);
                rlNewsFeedAddImage.setVisibility(View.GONE);
                break;
            case R.id.fl_NewsFeedAdd_camera:
                hideSoftKeyBoard();
                // When permissions are missing this asks for them instead. The dialog then opens
                // from onRequestPermissionsResult once all three are granted.
                if (isCameraStoragePermisson())
                    showMediaDialogForPicImage();
                break;
            case R.id.fl_toolbar_back:
                hideSoftKeyBoard();
                onBackPressed();
                break;
            case R.id.fl_Toolbar_done:
                hideSoftKeyBoard();
                uploadNewsFeeds();
                break;
        }
    }

    /**
     * The request code that onRequestPermissionsResult matches on.
     */
    private final int EXTERNAL_STORAGE_CAMERA = 91;
    private String image = "";
    /**
     * The order matters, because onRequestPermissionsResult reads grantResults[0..2] in this same
     * order.
     */
    private String[] CAMERA_EXTERNALSTORAGE_PERMISSION = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isCameraStoragePermisson() {
        boolean is_cameraStoragePermisson = false;
        if (PermissionUtils.hasSelfPermission(this, CAMERA_EXTERNALSTORAGE_PERMISSION)) {
            is_cameraStoragePermisson = true;
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            } else {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            }
        }
        return is_cameraStoragePermisson;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case EXTERNAL_STORAGE_CAMERA:
                // Needs all three results, each granted. A shorter array, including an empty one
                // from an interrupted request, or any denial leads to the settings dialog.
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    showMediaDialogForPicImage();
                } else {
                    PermissionUtils.openSettingsDialog(PageNewsFeedAdd.this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // The camera writes to the file chosen in showMediaDialogForPicImage, so the path
                // comes from MEDIA_FILE_ORIGINAL and not from data.
                if (resultCode == RESULT_OK && SdcardUtils.CAMERA_IMAGE_URI != null) {
                    SdcardUtils.ORIGINAL_IMAGE_PATH = SdcardUtils.MEDIA_FILE_ORIGINAL.getAbsolutePath();
                    getBitmapRotation(SdcardUtils.ORIGINAL_IMAGE_PATH);
                    new RotateBitMap().execute();
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    // Resolves the picked content URI to a file path, so that the same path-based
                    // decode and EXIF read serve both sources.
                    SdcardUtils.ORIGINAL_IMAGE_PATH = ContentResolverUtils.getRealPathFromURI(PageNewsFeedAdd.this, selectedImage);
                    new RotateBitMap().execute();
                }
                break;

        }
    }

    /**
     * Builds a two-row list dialog. Row 0 starts the camera with request code 1001, row 1 starts
     * the gallery picker with 1002, and onActivityResult handles each code.
     */
    public void showMediaDialogForPicImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PageNewsFeedAdd.this);
        final LayoutInflater factory1 = (LayoutInflater) PageNewsFeedAdd.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View media_Picker = factory1.inflate(R.layout.mediadialog, null);
        mediaAdapter = new MediaAdapter();
        list_media = (ListView) media_Picker.findViewById(R.id.list_media);
        list_media.setAdapter(mediaAdapter);
        builder.setTitle("Select Photo");
        builder.setView(media_Picker);
        final AlertDialog dialog = builder.create();
        list_media.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Each capture gets a fresh file. Its URI is handed to the camera, and
                        // both values are kept in static fields so that onActivityResult can find
                        // the file afterwards.
                        SdcardUtils.MEDIA_FILE_ORIGINAL = SdcardUtils.returnImageFileName();
                        // From API 24 on, file:// URIs can't be shared with the camera app
                        if (Build.VERSION.SDK_INT >= 24) {
                            // The authority must match a FileProvider registered under the package
                            // name plus ".provider", or getUriForFile throws.
                            SdcardUtils.CAMERA_IMAGE_URI = FileProvider.getUriForFile(PageNewsFeedAdd.this, getPackageName() + ".provider", SdcardUtils.MEDIA_FILE_ORIGINAL);
                        } else {
                            SdcardUtils.CAMERA_IMAGE_URI = Uri.fromFile(SdcardUtils.MEDIA_FILE_ORIGINAL);
                        }
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, SdcardUtils.CAMERA_IMAGE_URI);
                        startActivityForResult(cameraIntent, 1001);
                        dialog.dismiss();
                        break;
                    case 1:
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, 1002);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Decodes and rotates the chosen photo off the main thread. onPreExecute and onPostExecute run
     * on the main thread around that work and wrap it in the shared progress dialog. The path is
     * read from the static ORIGINAL_IMAGE_PATH.
     */
    private class RotateBitMap extends AsyncTask<Bitmap, Bitmap, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading Image");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap bitmap = rotatedBitmap(SdcardUtils.ORIGINAL_IMAGE_PATH);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // Restores the general wait message, because uploadNewsFeeds shows this same dialog
            // without setting a message.
            progressDialog.setMessage(getString(R.string.wait));
            if (bitmap != null) {
                // rotatedBitmap may have pointed ORIGINAL_IMAGE_PATH at an upright copy by now, so
                // image takes the file that will actually be uploaded.
                image = SdcardUtils.ORIGINAL_IMAGE_PATH;
                File ORIGINAL_IMAGE_FILE = new File(SdcardUtils.ORIGINAL_IMAGE_PATH);
                if (ORIGINAL_IMAGE_FILE != null) {
                    flToolbarDone.setVisibility(View.VISIBLE);
                    rlNewsFeedAddImage.setVisibility(View.VISIBLE);
                    // ImageLoader takes a URI string, so the file path is passed as a file URI.
                    ImageLoader.getInstance().displayImage(Uri.fromFile(ORIGINAL_IMAGE_FILE).toString(), imgNewsFeedAddCapturedimg, AppClass.optionsSocialFeedsImage);
                } else {
                    if (edNewsFeedFeed.getText().toString().length() <= 0)
                        flToolbarDone.setVisibility(View.GONE);
                    rlNewsFeedAddImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps the EXIF orientation to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
     * ROTATE_270 gives 270. Any other value, including the 0 returned on a failed read, gives 0.
     */
    private int getBitmapRotation(String path) {
        int rotation = 0;
        switch (getExifOrientation(path)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }
        return rotation;
    }

    /**
     * Returns 0 when the file can't be opened as EXIF, and ORIENTATION_NORMAL when the tag is
     * absent.
     */
    private int getExifOrientation(String path) {
        ExifInterface exif = null;
        int orientation = 0;

        try {
            exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    private class MediaAdapter extends BaseAdapter {
        public class ViewHolder {
            ImageView img_media;
            TextView txt_media_name;
        }

        /**
         * Uses the enclosing activity as its context, so the adapter must be created while the
         * activity exists.
         */
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        public MediaAdapter() {

        }

        @Override
        public int getCount() {
            return media_icon.length;
        }

        @Override
        public Object getItem(int i) {
            // The position serves as both the item and its id, because the rows are fixed and the
            // click switch works on position alone.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates and caches the child views only for a new row. Recycled rows reuse the
            // ViewHolder stored in the tag and skip findViewById.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.mediadialog_row, viewGroup, false);
                viewHolder.img_media = (ImageView) view.findViewById(R.id.img_media);
                viewHolder.txt_media_name = (TextView) view.findViewById(R.id.txt_media_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.img_media.setBackgroundResource(media_icon[i]);
            viewHolder.txt_media_name.setText(media_name[i]);
            viewHolder.txt_media_name.setTypeface(AppClass.typeface_roboto_regular, Typeface.BOLD);
            return view;
        }
    }

    /**
     * Decodes the whole file. For EXIF orientation 6, 8 or 3 it rotates by 90, 270 or 180 degrees
     * and writes the result as a new JPEG at quality 100, then points ORIGINAL_IMAGE_PATH at that
     * file so the upload sends the upright image. The source file is left as it is. For example, a
     * 4000x3000 photo tagged 6 is saved as a 3000x4000 portrait. The result is the unrotated
     * bitmap for other orientations or when EXIF can't be read, and null when decoding fails.
     * Out-of-memory errors end in the outer catch.
     */
    private Bitmap rotatedBitmap(String path) {
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeFile(path);
            try {
                exif = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
                // Without EXIF data the photo is used as decoded, and the path stays unchanged.
                return b;
            }

            if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                File file = SdcardUtils.returnImageFileName();
                try {
                    b = rotate(b, 90);
                    FileOutputStream out = new FileOutputStream(file);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // The path moves only after the write completes. If the write fails, the
                    // upload keeps the original file.
                    SdcardUtils.ORIGINAL_IMAGE_PATH = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                File file = SdcardUtils.returnImageFileName();
                try {
                    b = rotate(b, 270);
                    FileOutputStream out = new FileOutputStream(file);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    SdcardUtils.ORIGINAL_IMAGE_PATH = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                File file = SdcardUtils.returnImageFileName();
                try {
                    b = rotate(b, 180);
                    FileOutputStream out = new FileOutputStream(file);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    SdcardUtils.ORIGINAL_IMAGE_PATH = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Returns a new bitmap turned clockwise by degree. createBitmap with the matrix sizes the
     * result to the rotated bounds, so 4000x3000 at 90 becomes 3000x4000, and filtering smooths
     * the resampled pixels.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    /**
     * Sends the user id, the page id and the escaped text, plus the photo under news_image when
     * image is set. The progress dialog stays up until the callback. Offline, nothing is sent and
     * a message is shown instead.
     */
    private void uploadNewsFeeds() {
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            String url = "http://newsfeed.example/ws/v2/api/add_news_feed";
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("user_id", AppClass.preferences.getUserId());
            parameters.put("page_id", page_id);
            if (!edNewsFeedFeed.getText().toString().trim().isEmpty())
                parameters.put("news_description", StringEscapeUtils.escapeJava(edNewsFeedFeed.getText().toString()));
            else
                parameters.put("news_description", "");
            HashMap<String, File> fileParts = new HashMap<>();
            if (image != null && !image.isEmpty())
                fileParts.put("news_image", new File(image));
            Log.e("Hashmap", "" + parameters);
            try {
                new RestApiImageUpload(url, fileParts, parameters, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // Dismissed before the status check, so the dialog closes for every
                        // response. Other status codes only close it.
                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray array = jsonObject.getJSONArray("response");
                                // Expects a JSON object whose response array's first entry carries
                                // status as the string "true", and response_msg otherwise.
                                if (array.getJSONObject(0).getString("status").equals("true")) {
                                    // Clears the shared crop paths and the local photo before
                                    // finishing, so that later screens don't pick them up.
                                    SdcardUtils.CROPED_IMAGE_PATH = null;
                                    SdcardUtils.CROPED_IMAGE_THUMB = null;
                                    image = "";
                                    Intent intent = new Intent();
                                    // Reports success to the activity that started this one for a
                                    // result.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else {
                                    // Passes the failure entries to the inherited setLogOut, then
                                    // shows the server's own message.
                                    setLogOut(PageNewsFeedAdd.this, array);
                                    showSnackbar(array.getJSONObject(0).getString("response_msg"));
                                }
                            } catch (Exception e) {
                                // Malformed JSON, an empty array or a missing key all end here
                                // with a generic message.
                                e.printStackTrace();
                                showSnackbar("Unable to post, please try again");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNoInternetMessage();
        }
    }

    @Override
    public void onBackPressed() {
        SdcardUtils.CROPED_IMAGE_PATH = null;
        image = "";
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
