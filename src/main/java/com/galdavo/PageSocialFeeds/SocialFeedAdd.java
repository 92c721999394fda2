/*
 * Lets the user write a text post for a page, optionally attach one photo from the camera or
 * gallery, and send it as a multipart request; the same screen also edits an existing post.
 * onCreate binds the views, reads page and post data from the starting intent, styles the header
 * and adds a watcher that shows the done button while there is text or an image. Picking a photo
 * goes through a runtime permission check, a chooser dialog, an activity result that records the
 * file path in SdcardUtils' static fields, and a background task that rights the EXIF rotation
 * before display. The field image holds the local path to upload. The SdcardUtils paths are static
 * and outlive the activity, so this screen clears them on success and on back.
 */
package com.galdavo.PageSocialFeeds;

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
import com.galdavo.API.RestApiImageUpload;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.R;
import com.galdavo.Utils.ContentResolverUtils;
import com.galdavo.Utils.PermissionUtils;
import com.galdavo.Utils.SdcardUtils;
import com.galdavo.Utils.StringUtils;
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

public class SocialFeedAdd extends BaseActivity  {
    /**
     * Each view field is assigned directly by SocialFeedAdd$$ViewInjector.inject during
     * ButterKnife.inject and is null before that call. For that reason these fields can't be
     * private.
     */
    @InjectView(R.id.img_toolbar_manu)
    ImageView imgToolbarManu;
    @InjectView(R.id.fl_toolbar_back)
    FrameLayout flToolbarBack;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @InjectView(R.id.txt_Toolbar_subtitle)
    TextView txtToolbarSubtitle;
    @InjectView(R.id.civ_SocialFeedAdd_user)
    CircleImageView civSocialFeedAddUser;
    @InjectView(R.id.rl_SocialFeedAdd_main)
    RelativeLayout rlSocialFeedAddMain;
    @InjectView(R.id.img_SocialFeedAdd_capturedimg)
    ImageView imgSocialFeedAddCapturedimg;
    @InjectView(R.id.img_SocialFeedAdd_remov)
    ImageView imgSocialFeedAddRemov;
    @InjectView(R.id.rl_SocialFeedAdd_image)
    RelativeLayout rlSocialFeedAddImage;
    @InjectView(R.id.fl_SocialFeedAdd_camera)
    FrameLayout flSocialFeedAddCamera;
    @InjectView(R.id.ll_SocialFeedAdd_footer)
    LinearLayout llSocialFeedAddFooter;
    @InjectView(R.id.ed_SocialFeed_feed)
    EditText edSocialFeedFeed;
    @InjectView(R.id.fl_Toolbar_done)
    FrameLayout flToolbarDone;
    /**
     * Filled in onCreate before setViews reads widthPixels and heightPixels to size the avatar.
     */
    private DisplayMetrics metrics;
    // data from previous activity
    private String page_id = "", page_title = "", openfrom = "", feed_description = "", image = "", social_feed_id = "";

    // media array
    int[] media_icon = {android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_gallery};
    String[] media_name = {"Camera", "Gallery"};

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int EXTERNAL_STORAGE_CAMERA=91;
    /**
     * The order matters, because onRequestPermissionsResult reads grantResults at indices 0, 1 and
     * 2 in this same order.
     */
    private String[] CAMERA_EXTERNALSTORAGE_PERMISSION=new String[]{ Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ExifInterface exif;

    // media dailog
    MediaAdapter mediaAdapter;
    ListView list_media;

    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.inject, which finds views in the inflated
        // layout. getIntentData changes the visibility of bound views, so it must come after
        // inject. metrics must be filled before setViews uses it.
        setContentView(R.layout.activity_social_feed_add);
        // view injection using butterknife library
        ButterKnife.inject(this);
        //metrics class for display widh and height
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getIntentData();// get intnet data
        setViews();// set views and styling
        showKeyBoard();// show softkeyboard
        setEventOnEditText();// set event on feed edit text
    }

    // get intent data from previous activity
    private void getIntentData() {
        // With no extras, every field keeps its empty default, and no visibility change is made
        // here.
        if (getIntent().getExtras() != null) {
            page_id = getIntent().getStringExtra("page_id");
            page_title = getIntent().getStringExtra("page_title");
            openfrom = getIntent().getStringExtra("openfrom");
            feed_description = getIntent().getStringExtra("feed_description");
            image = getIntent().getStringExtra("image");
            social_feed_id = getIntent().getStringExtra("social_feed_id");
            // Switching on a null String throws NullPointerException, so a caller that passes any
            // extra must also pass openfrom. Any value other than the two cases leaves the fields
            // as received and the views at their layout defaults.
            switch (openfrom) {
                // A new post clears any received post data, so uploadFeeds sends an empty
                // social_feed_id. Done stays hidden until the watcher sees text or an image is
                // attached.
                case "EVENT_PAGE":
                    social_feed_id = "";
                    feed_description = "";
                    image = "";
                    flToolbarDone.setVisibility(View.GONE);
                    rlSocialFeedAddImage.setVisibility(View.GONE);
                    break;
                // For an existing post, the stored image URL is only displayed. image is reset to
                // "" so that uploadFeeds sends a file part only if a new photo is picked. Done is
                // visible at once because the post already has content.
                case "SCOCIAL_FEED_PAGE":
                    flToolbarDone.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotEmpty(image)) {
                        rlSocialFeedAddImage.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(image, imgSocialFeedAddCapturedimg, AppClass.optionsSocialFeedsImage);
                        image = "";
                    } else {
                        rlSocialFeedAddImage.setVisibility(View.GONE);
                        image = "";
                    }
                    if (feed_description != null) {
                        // unescapeJava reverses the escapeJava applied in uploadFeeds; for
                        // example, a stored backslash followed by n shows as a line break. Setting
                        // the selection to the text length puts the cursor after the last
                        // character.
                        edSocialFeedFeed.setText(StringEscapeUtils.unescapeJava(feed_description));
                        edSocialFeedFeed.setSelection(edSocialFeedFeed.getText().toString().length());
                    }
                    // Normalising null to "" keeps a null out of the request map that uploadFeeds
                    // builds.
                    if (social_feed_id == null) {
                        social_feed_id = "";
                    }
                    break;
            }
        }
    }

    //set views and styling
    private void setViews() {
        // Scales a 50-pixel avatar from a 480x800 reference screen. On a 1080x1920 display, the
        // width is 1080*50/480 = 112 (integer division drops the .5) and the height is 1920*50/800
        // = 120.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.widthPixels * 50 / 480, metrics.heightPixels * 50 / 800);
        civSocialFeedAddUser.setLayoutParams(layoutParams);

        txtToolbarTitle.setText(page_title);
        txtToolbarSubtitle.setText("Posting as " + AppClass.preferences.getUserName());
        ImageLoader.getInstance().displayImage(AppClass.preferences.getProfilePic(), civSocialFeedAddUser, AppClass.optionsPeopleImage);
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtToolbarSubtitle.setTypeface(AppClass.typeface_roboto_light);
        edSocialFeedFeed.setTypeface(AppClass.typeface_roboto_regular);
    }

    // show the done button while the feed has text, hide it when the text is empty and no image is set
    private void setEventOnEditText() {
        edSocialFeedFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is only whitespace counts as empty. Empty text hides done only when no
                // image drawable is set, so a post with just a photo stays sendable.
                String text = s.toString();
                if (!text.trim().isEmpty()) {
                    flToolbarDone.setVisibility(View.VISIBLE);
                } else {
                    if (imgSocialFeedAddCapturedimg.getDrawable() == null) {
                        flToolbarDone.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // click events
    @OnClick({R.id.img_SocialFeedAdd_remov, R.id.fl_toolbar_back, R.id.fl_SocialFeedAdd_camera, R.id.fl_Toolbar_done})
    public void onClick(View view) {
        // Each case hides the soft keyboard first, except removing the image, which keeps the
        // editor in use.
        switch (view.getId()) {
            case R.id.img_SocialFeedAdd_remov:
                // When text is present, done is left as it is, because the text alone can still be
                // posted.
                if (edSocialFeedFeed.getText().toString().trim().length() > 0) {
                } else {
                    flToolbarDone.setVisibility(View.GONE);
                }
                // Clearing both paths means uploadFeeds sends no file part. Setting the drawable
                // to null makes the text watcher's image check see no image.
                SdcardUtils.ORIGINAL_IMAGE_PATH="";
                image = "";
                imgSocialFeedAddCapturedimg.setImageDrawable(null);
                rlSocialFeedAddImage.setVisibility(View.GONE);
                break;
            case R.id.fl_SocialFeedAdd_camera:
                hideSoftKeyBoard();
                // When any permission is missing, the request is made now, and the chooser is
                // opened later from onRequestPermissionsResult once all three are granted.
                if(isCameraStoragePermisson()) {
                    showMediaDialogForPicImage();
                }
                break;
            case R.id.fl_toolbar_back:
                hideSoftKeyBoard();
                onBackPressed();
                break;
            case R.id.fl_Toolbar_done:
                hideSoftKeyBoard();
                uploadFeeds();
                break;
        }
    }


    //Permission checking for M or above devices
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isCameraStoragePermisson() {
        // Marshmallow+
        if (!PermissionUtils.hasSelfPermission(this, CAMERA_EXTERNALSTORAGE_PERMISSION)) {
            // Returns true only when all three permissions are already held. Otherwise it requests
            // all three under EXTERNAL_STORAGE_CAMERA and returns false.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            } else {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case EXTERNAL_STORAGE_CAMERA:
                // All three must be granted; any denial leads to the settings dialog.
                if (grantResults.length < CAMERA_EXTERNALSTORAGE_PERMISSION.length) {
                    // The platform returns empty results when the permission request is
                    // interrupted; this guard keeps the index reads below in range.
                    break;
                }
                // grantResults follows the order of CAMERA_EXTERNALSTORAGE_PERMISSION: camera,
                // then read storage, then write storage.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    showMediaDialogForPicImage();
                } else {
                    PermissionUtils.openSettingsDialog(this);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This result reads its path from SdcardUtils.CROPED_IMAGE_PATH rather than from the
            // result intent. That path becomes the file to upload and is displayed, which also
            // enables done.
            case 555:
                if (resultCode == RESULT_OK) {
                    image = SdcardUtils.CROPED_IMAGE_PATH.toString();
                    if (SdcardUtils.CROPED_IMAGE_PATH != null) {
                        flToolbarDone.setVisibility(View.VISIBLE);
                        rlSocialFeedAddImage.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Uri.fromFile(SdcardUtils.CROPED_IMAGE_PATH).toString(), imgSocialFeedAddCapturedimg, AppClass.optionsSocialFeedsImage);
                    } else {
                        if (edSocialFeedFeed.getText().toString().length() > 0) {
                        } else {
                            flToolbarDone.setVisibility(View.GONE);
                        }
                        rlSocialFeedAddImage.setVisibility(View.GONE);
                    }
                }
                break;
            // The camera wrote the photo to MEDIA_FILE_ORIGINAL through EXTRA_OUTPUT, so the
            // result intent is not read. The file's path is copied into ORIGINAL_IMAGE_PATH for
            // RotateBitMap to process.
            case 1001:
                if (resultCode == RESULT_OK) {
                    if (SdcardUtils.CAMERA_IMAGE_URI == null) {
                    } else {
                        SdcardUtils.ORIGINAL_IMAGE_PATH = SdcardUtils.MEDIA_FILE_ORIGINAL.getAbsolutePath();
                        getBitmapRotation(SdcardUtils.ORIGINAL_IMAGE_PATH);
                        new RotateBitMap().execute();
                    }
                }
                break;
            // The gallery returns a content URI in data. It is turned into a file path, because
            // rotatedBitmap decodes from a path.
            case 1002:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                    } else {
                        Uri selectedImage = data.getData();
                        SdcardUtils.ORIGINAL_IMAGE_PATH = ContentResolverUtils.getRealPathFromURI(this, selectedImage);
                        new RotateBitMap().execute();
                    }
                }
                break;
        }
    }

    /**
     * Maps the EXIF orientation to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
     * ROTATE_270 gives 270. NORMAL, any other value, and the 0 returned on a read failure all give
     * 0.
     */
    private int getBitmapRotation(String imagePath) {
        int rotation = 0;
        int orientation = getExifOrientation(imagePath);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: {
                rotation = 90;
            }
            break;
            case ExifInterface.ORIENTATION_ROTATE_180: {
                rotation = 180;
            }
            break;
            case ExifInterface.ORIENTATION_ROTATE_270: {
                rotation = 270;
            }
            break;
            case ExifInterface.ORIENTATION_NORMAL: {
            }
            break;
            default:
                break;
        }
        return rotation;
    }

    // raw EXIF orientation value, 0 if the file can't be read
    private int getExifOrientation(String imagePath) {
        int orientation = 0;
        try {
            // ORIENTATION_NORMAL is returned when the file has no orientation tag. An IOException
            // leaves the result at 0.
            orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        return orientation;
    }

    public void showMediaDialogForPicImage() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = factory.inflate(R.layout.mediadialog, null);
        mediaAdapter = new MediaAdapter();
        list_media = (ListView) textEntryView.findViewById(R.id.list_media);
        list_media.setAdapter(mediaAdapter);
        builder.setTitle("Select Photo");
        builder.setView(textEntryView);
        // The dialog is created before the item listener is set, so the listener can dismiss it
        // after starting the camera or gallery.
        final AlertDialog dialog = builder.create();
        list_media.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // camera
                        SdcardUtils.MEDIA_FILE_ORIGINAL=SdcardUtils.returnImageFileName();
                        // From Android N on, passing a file URI to another app throws
                        // FileUriExposedException, so a FileProvider content URI is used. Its
                        // authority, the package name plus ".provider", must match the provider
                        // declared in the manifest.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            SdcardUtils.CAMERA_IMAGE_URI = FileProvider.getUriForFile(SocialFeedAdd.this, getPackageName() + ".provider", SdcardUtils.MEDIA_FILE_ORIGINAL);
                        } else {
                            SdcardUtils.CAMERA_IMAGE_URI= Uri.fromFile(SdcardUtils.MEDIA_FILE_ORIGINAL);
                        }
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, SdcardUtils.CAMERA_IMAGE_URI);
                        startActivityForResult(cameraIntent, 1001);
                        dialog.dismiss();
                        break;
                    case 1:
                        // gallery
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, 1002);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * An inner (non-static) class, so it can call the activity's getSystemService and read
     * media_icon and media_name.
     */
    public class MediaAdapter extends BaseAdapter {
        final LayoutInflater inflater;

        public MediaAdapter() {
            super();
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return media_icon.length;
        }

        @Override
        public Object getItem(int position) {
            // The position itself serves as both item and id; nothing looks items up by value.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.mediadialog_row, parent, false);
                holder.img_media = (ImageView) convertView
                        .findViewById(R.id.img_media);
                holder.txt_media_name = (TextView) convertView
                        .findViewById(R.id.txt_media_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon is set as the view's background, not as its image source.
            holder.img_media.setBackgroundResource(media_icon[position]);
            holder.txt_media_name.setText(media_name[position]);
            holder.txt_media_name.setTypeface(AppClass.typeface_roboto_regular, Typeface.BOLD);
            return convertView;
        }

        public class ViewHolder {
            ImageView img_media;
            TextView txt_media_name;
        }

    }

    // upload feeds
    private void uploadFeeds() {
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            // api url
            String url = "https://feeds.example/ws/v2/api/add_social_feed";
            // hashmap
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);

            // Non-blank text is sent escaped; for example, a line break becomes a backslash
            // followed by n, which getIntentData later unescapes. Whitespace-only text is sent as
            // "".
            if (!edSocialFeedFeed.getText().toString().trim().isEmpty()) {
                hashMap.put("feed_description", StringEscapeUtils.escapeJava(edSocialFeedFeed.getText().toString()));
            } else {
                hashMap.put("feed_description", "");
            }
            // This is "" for a post opened from EVENT_PAGE, and the received id when editing from
            // the feed page.
            hashMap.put("social_feed_id", social_feed_id);

            // filehashmap
            HashMap<String, File> fileParts = new HashMap<String, File>();
            // A file part is added only when a photo path is set, so a text-only post carries just
            // the form fields.
            if (image != null && !image.isEmpty()) {
                fileParts.put("image", new File(image));
            }
            Log.e("Hashmap", "" + hashMap);
            try {
                //service class for post request
                RestApiImageUpload restApiService = new RestApiImageUpload(url, fileParts, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, final String response) {
                        // The progress dialog is dismissed for any status. Only 200 is parsed, so
                        // other statuses close the dialog without a message.
                        progressDialog.dismiss();
                        switch (statuscode) {
                            case 200:
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                                    // The body is read as an object whose "response" array has a
                                    // first element with "status" and "response_msg". On "true",
                                    // the static crop paths and image are cleared so the next post
                                    // starts without a photo, and RESULT_OK is returned to the
                                    // caller before finishing.
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                        SdcardUtils.CROPED_IMAGE_PATH=null;
                                        SdcardUtils.CROPED_IMAGE_THUMB=null;
                                        image="";
                                        Intent intent = new Intent();
                                        SocialFeedAdd.this.setResult(RESULT_OK, intent);
                                        SocialFeedAdd.this.finish();
                                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    } else {
                                        showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                                        setLogOut(SocialFeedAdd.this, jsonArray);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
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

    /**
     * Decodes the file. For EXIF orientation 6, 8 or 3 it rotates by 90, 270 or 180, writes a new
     * quality-100 JPEG and points ORIGINAL_IMAGE_PATH at it. Returns the decoded, possibly rotated
     * bitmap.
     */
    private Bitmap rotatedBitmap(String path) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(path);
            FileOutputStream out = null;
            try {
                // If the EXIF data can't be read, the decoded bitmap is returned unrotated.
                exif = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
                return bmp;
            }
            // getAttribute returns null when the tag is absent. The resulting NullPointerException
            // is caught by the outer catch, so the bitmap is returned as decoded.
            if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                // The rotated image goes to a new file, leaving the source untouched.
                // ORIGINAL_IMAGE_PATH moves to the new file only after the write and close
                // succeed.
                File fil = SdcardUtils.returnImageFileName();
                try {
                    bmp = rotate(bmp, 90);
                    out = new FileOutputStream(fil);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    SdcardUtils.ORIGINAL_IMAGE_PATH = fil.getAbsolutePath();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {

                File fil = SdcardUtils.returnImageFileName();
                try {
                    bmp = rotate(bmp, 270);
                    out = new FileOutputStream(fil);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    SdcardUtils.ORIGINAL_IMAGE_PATH = fil.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                File fil = SdcardUtils.returnImageFileName();
                try {
                    bmp = rotate(bmp, 180);
                    out = new FileOutputStream(fil);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    SdcardUtils.ORIGINAL_IMAGE_PATH = fil.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Runs rotatedBitmap off the main thread, then shows the result on it. It reads its input from
     * the static ORIGINAL_IMAGE_PATH, so that path must be set before execute is called.
     */
    private class RotateBitMap extends AsyncTask<Bitmap, Bitmap, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading Image");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap image = rotatedBitmap(SdcardUtils.ORIGINAL_IMAGE_PATH);

            return image;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // progressDialog is shared with uploadFeeds, so its default wait message is restored
            // after the image-loading message.
            progressDialog.setMessage(getString(R.string.wait));

            // A null bitmap means decoding failed. The screen's previous image and button state
            // are then left as they were.
            if (bitmap != null) {
                // The file at ORIGINAL_IMAGE_PATH, upright after rotatedBitmap, is what uploadFeeds sends.
                image = SdcardUtils.ORIGINAL_IMAGE_PATH;
                File file = new File(SdcardUtils.ORIGINAL_IMAGE_PATH);
                if (file != null) {
                    flToolbarDone.setVisibility(View.VISIBLE);
                    rlSocialFeedAddImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), imgSocialFeedAddCapturedimg, AppClass.optionsSocialFeedsImage);
                } else {
                    if (edSocialFeedFeed.getText().toString().length() > 0) {
                    } else {
                        flToolbarDone.setVisibility(View.GONE);
                    }
                    rlSocialFeedAddImage.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * postRotate turns the whole image, and createBitmap sizes the output to the rotated bounds;
     * for example, 4000x3000 turned by 90 gives 3000x4000. Passing true enables filtering while
     * the pixels are resampled.
     */
    public static Bitmap rotate(Bitmap in, int angle) {
        int width = in.getWidth();
        int height = in.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap scaledBitmap = Bitmap.createBitmap(in, 0, 0, width, height,
                matrix, true);
        return scaledBitmap;
    }

    /**
     * Clears the static crop path and the pending upload path so the next opening starts without a
     * photo. It finishes directly with the slide transition instead of calling the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        SdcardUtils.CROPED_IMAGE_PATH=null;
        image="";
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
