/*
 * Lets the user edit name, phone, country code and profile photo, and sends them to a
 * profile-update endpoint as a multipart upload. onCreate binds views, sets up the Saripaar
 * validator and fills the form from intent extras. The done button runs validation, and
 * onValidationSucceeded adds length checks before calling setUpdateProfile. The photo path runs
 * from the avatar tap through the permission check, a camera or gallery chooser and
 * onActivityResult to ImageCropActivity. The crop result is read only through the static
 * SdcardUtils.CROPED_IMAGE_PATH, both in onResume and in the upload. After a successful update or
 * a back press, openfrom decides whether to restart HomeActivity as a fresh task or just finish.
 */
package com.galdavo.Profile;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestApiImageUpload;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.Home.HomeActivity;
import com.galdavo.R;
import com.galdavo.Registration.CountryCode;
import com.galdavo.Utils.ContentResolverUtils;
import com.galdavo.Utils.ImageCropActivity;
import com.galdavo.Utils.PermissionUtils;
import com.galdavo.Utils.SdcardUtils;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditProfile extends BaseActivity implements Validator.ValidationListener {

    @InjectView(R.id.fl_EditProfile_back)
    FrameLayout flEditProfileback;

    @NotEmpty(message = "Enter Name")
    @InjectView(R.id.ed_EditProfile_name)
    EditText edEditProfileName;

    @InjectView(R.id.txt_EditProfile_countrycode)
    TextView txtEditProfileCountrycode;

    @NotEmpty(message = "Enter Valid Phone Number")
    @InjectView(R.id.ed_EditProfile_phone)
    EditText edEditProfilePhone;

    @InjectView(R.id.txt_EditProfile_done)
    TextView txtEditProfileDone;

    @InjectView(R.id.rl_EditProfile_done)
    RelativeLayout rlEditProfileDone;

    @InjectView(R.id.img_EditProfile_usericon)
    CircleImageView imgEditProfileUsericon;

    @InjectView(R.id.fl_EditProfile_usericon)
    FrameLayout flEditProfileUsericon;

    /**
     * Created in onCreate with this activity as both the annotated source and the listener.
     */
    Validator validator;
    private DisplayMetrics metrics;
    /**
     * Starts as "" and getIntentData resets a null extra back to "", because the switch statements
     * in onBackPressed and the upload callback throw NullPointerException on a null String.
     */
    private String openfrom = "";
    private String name = "";
    private String profile_pic = "";
    /**
     * Holds digits without the "+"; it is replaced by the CountryCode picker's result and again
     * from the displayed text just before upload.
     */
    private String country_code = "";
    private String phone = "";
    private String thumb = "";

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int EXTERNAL_STORAGE_CAMERA = 91;
    /**
     * All three must be granted; onRequestPermissionsResult checks grantResults at indexes 0, 1
     * and 2 in this order.
     */
    private String[] CAMERA_EXTERNALSTORAGE_PERMISSION = new String[]
            {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    ListView list_media;
    MediaAdapter mediaAdapter;
    /**
     * Parallel to media_name: index 0 is camera and 1 is gallery, matching the positions handled
     * in onItemClick; getCount uses this array's length.
     */
    int[] media_icon = new int[]{android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_gallery};
    String[] media_name = new String[]{"Camera", "Gallery"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must come after setContentView because the views are looked up in the content view;
        // setFont and getIntentData below both use the injected fields.
        ButterKnife.inject(this);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        validator = new Validator(this);
        validator.setValidationListener(this);
        setFont();
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from ImageCropActivity, so a non-null cropped path replaces the
        // avatar with the cropped file. The path stays set until a successful upload or a back
        // press clears it.
        if (SdcardUtils.CROPED_IMAGE_PATH != null) {
            String path = Uri.fromFile(SdcardUtils.CROPED_IMAGE_PATH).toString();
            ImageLoader.getInstance().displayImage(path, imgEditProfileUsericon, AppClass.optionsPrifilePic);
        }
    }

    private void getIntentData() {
        // getStringExtra returns null for a missing key, so any of these fields can become null
        // even when extras exist.
        if (getIntent().getExtras() != null) {
            openfrom = getIntent().getStringExtra("OPENFROM");
            name = getIntent().getStringExtra("name");
            profile_pic = getIntent().getStringExtra("profile_pic");
            country_code = getIntent().getStringExtra("country_code");
            phone = getIntent().getStringExtra("phone");
            thumb = getIntent().getStringExtra("thumb");
        }
        if (openfrom == null)
            openfrom = "";
        if (name != null) {
            edEditProfileName.setText(name);
        }

        if (edEditProfilePhone != null) {
            edEditProfilePhone.setText(phone);
        }

        // Example: extra "44" shows "+44"; a null or empty extra shows "+91".
        if (country_code != null) {
            if (!country_code.isEmpty())
                txtEditProfileCountrycode.setText("+" + country_code);
            else {
                txtEditProfileCountrycode.setText("+91");
            }
        } else {
            txtEditProfileCountrycode.setText("+91");
        }

        ImageLoader.getInstance().displayImage(thumb, imgEditProfileUsericon, AppClass.optionsPrifilePic);
    }

    /**
     * One handler for all four clickable views, dispatched by view id.
     */
    @OnClick({R.id.fl_EditProfile_back, R.id.fl_EditProfile_usericon, R.id.txt_EditProfile_countrycode, R.id.rl_EditProfile_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_EditProfile_back:
                onBackPressed();
                break;

            case R.id.fl_EditProfile_usericon:
                // Hides the keyboard before the chooser dialog or the permission prompt opens.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // When permissions are missing, a request is issued instead, and the chooser opens
                // later from onRequestPermissionsResult only if all three are granted.
                if (isCameraStoragePermisson())
                    showMediaDialogForPicImage();
                break;

            case R.id.txt_EditProfile_countrycode:
                // Example: "+44" becomes "44" and is passed as C_CODE; the pick comes back in
                // onActivityResult under request code 111.
                String c_code = txtEditProfileCountrycode.getText().toString().trim();
                c_code = c_code.replace("+", "");
                startActivityForResult(new Intent(this, CountryCode.class)
                        .putExtra("C_CODE", c_code), 111);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                break;

            case R.id.rl_EditProfile_done:
                // Only starts validation; the result arrives in onValidationSucceeded or
                // onValidationFailed.
                validator.validate();
                break;
        }
    }

    private void setFont() {
        txtEditProfileDone.setTypeface(AppClass.typeface_roboto_medium);
        edEditProfileName.setTypeface(AppClass.typeface_roboto_regular);
        edEditProfilePhone.setTypeface(AppClass.typeface_roboto_regular);
    }


    private void setUpdateProfile() {
        if (isInernetConnectionIsAvailable()) {
            // The progress dialog stays up until the upload callback dismisses it.
            progressDialog.show();
            String url = "https://api.example/ws/v2/api/update_profile";
            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("name", edEditProfileName.getText().toString());
            hashMap.put("phone", edEditProfilePhone.getText().toString().trim());
            // country_code has already been stripped of "+" in onValidationSucceeded.
            hashMap.put("country_code", country_code);
            HashMap<String, File> fileParts = new HashMap<>();
            // The image part is added only when a cropped file exists, so an update without a new
            // photo sends only the text fields.
            if (SdcardUtils.CROPED_IMAGE_PATH != null) {
                fileParts.put("profile_image", SdcardUtils.CROPED_IMAGE_PATH);
            }
            Log.e("Hashmap", "" + hashMap);
            try {
                new RestApiImageUpload(url, fileParts, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // Dismissed for every status; a non-OK status gets no further handling or
                        // message.
                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                // Expects a top-level "response" array whose first object has
                                // "status" and "response_msg"; status is compared as the string
                                // "true". A parse failure falls to the catch and shows the generic
                                // message.
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    // Clearing the static crop paths keeps onResume and the next
                                    // upload from reusing this photo.
                                    SdcardUtils.CROPED_IMAGE_PATH = null;
                                    SdcardUtils.CROPED_IMAGE_THUMB = null;
                                    showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                                    // "Login" and "SignUp" share one branch that clears the task
                                    // and opens HomeActivity; any other caller gets RESULT_OK and
                                    // this screen closes.
                                    switch (openfrom) {
                                        case "Login":
                                        case "SignUp":
                                            startActivity(new Intent(EditProfile.this, HomeActivity.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        default:
                                            Intent returnIntent = new Intent();
                                            setResult(Activity.RESULT_OK, returnIntent);
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                    }

                                } else {
                                    showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                                    // On a false status the message is shown and the response
                                    // array is handed to setLogOut.
                                    setLogOut(EditProfile.this, jsonArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showSnackbar("Unable to update profile. Please try again.");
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

    /**
     * Returns true only when all three permissions are already held; otherwise it issues the
     * request and returns false, and the answer arrives asynchronously.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isCameraStoragePermisson() {
        boolean ispermission = true;
        if (!PermissionUtils.hasSelfPermission(this, CAMERA_EXTERNALSTORAGE_PERMISSION)) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            } else {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            }
            ispermission = false;
        }
        return ispermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case EXTERNAL_STORAGE_CAMERA:
                // The length check makes sure all three indexes exist, so an empty result from a
                // cancelled request also opens the settings dialog, as does any single denial.
                if (grantResults.length > 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    showMediaDialogForPicImage();
                } else {
                    PermissionUtils.openSettingsDialog(EditProfile.this);
                }
                break;
        }
    }

    /**
     * Builds a dialog around a list fed by MediaAdapter; dialog is final so the item listener can
     * dismiss it after starting the chosen intent.
     */
    public void showMediaDialogForPicImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.mediadialog, null);
        mediaAdapter = new MediaAdapter();
        list_media = (ListView) convertView.findViewById(R.id.list_media);
        list_media.setAdapter(mediaAdapter);

        builder.setTitle("Select Photo");
        builder.setView(convertView);

        final AlertDialog dialog = builder.create();
        list_media.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Camera click >>>
                        SdcardUtils.MEDIA_FILE_ORIGINAL = SdcardUtils.returnImageFileName();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            SdcardUtils.CAMERA_IMAGE_URI = FileProvider.getUriForFile(EditProfile.this, getPackageName() + ".provider", SdcardUtils.MEDIA_FILE_ORIGINAL);
                        } else {
                            SdcardUtils.CAMERA_IMAGE_URI = Uri.fromFile(SdcardUtils.MEDIA_FILE_ORIGINAL);
                        }

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full image to this URI, so the 1001 result reads
                        // MEDIA_FILE_ORIGINAL rather than the intent data.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, SdcardUtils.CAMERA_IMAGE_URI);
                        startActivityForResult(cameraIntent, 1001);

                        dialog.dismiss();
                        break;

                    case 1:
                        // Gallery Click >>>
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, 1002);

                        dialog.dismiss();
                        break;
                }

            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 111 for the country picker, 1001 for the camera and 1002 for the
        // gallery; a cancelled result leaves all state unchanged.
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK && data != null) {
                    country_code = data.getStringExtra("C_CODE");
                    txtEditProfileCountrycode.setText("+" + country_code);
                }
                break;

            case 1001:
                if (resultCode == RESULT_OK && SdcardUtils.CAMERA_IMAGE_URI != null) {
                    // Both image branches store the source path in the static
                    // SdcardUtils.ORIGINAL_IMAGE_PATH and start ImageCropActivity with no extras,
                    // so that static field is the only hand-off.
                    SdcardUtils.ORIGINAL_IMAGE_PATH = SdcardUtils.MEDIA_FILE_ORIGINAL.getAbsolutePath();
                    getBitmapRotation(SdcardUtils.ORIGINAL_IMAGE_PATH);
                    Intent intentCrop = new Intent(this, ImageCropActivity.class);
                    // Started without a result code; the cropped image is picked up in onResume
                    // when this screen comes back.
                    startActivity(intentCrop);
                }
                break;

            case 1002:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    SdcardUtils.ORIGINAL_IMAGE_PATH = ContentResolverUtils.getRealPathFromURI(this, selectedImage);
                    Intent intentCrop = new Intent(this, ImageCropActivity.class);
                    startActivity(intentCrop);
                }
                break;
        }
    }

    /**
     * Maps the EXIF orientation to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
     * ROTATE_270 gives 270. Normal, flipped or transposed values, and the 0 returned on a read
     * failure, all give 0.
     */
    private int getBitmapRotation(String original_image_path) {
        int rotate = 0;
        switch (getExifOrientation(original_image_path)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }
        return rotate;
    }

    /**
     * Feeds the chooser list from the parallel media_icon and media_name arrays; the item and the
     * id are both just the position.
     */
    public class MediaAdapter extends BaseAdapter {
        final LayoutInflater inflater;


        public MediaAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return media_icon.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses the ViewHolder kept in its tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.mediadialog_row, parent, false);
                holder.img_media = (ImageView) convertView.findViewById(R.id.img_media);
                holder.txt_media_name = (TextView) convertView.findViewById(R.id.txt_media_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The icon is set as the view's background, not its image source.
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

    /**
     * Returns the raw EXIF orientation tag, ORIENTATION_NORMAL when the tag is missing, and 0 when
     * the file cannot be read.
     */
    private int getExifOrientation(String original_image_path) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(original_image_path);
            rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return rotation;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the crop path means an abandoned photo is neither shown nor uploaded the next
        // time this screen opens.
        SdcardUtils.CROPED_IMAGE_PATH = null;

        switch (openfrom) {
            case "Login":
                startActivity(new Intent(EditProfile.this, HomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            case "SignUp":
                startActivity(new Intent(EditProfile.this, HomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            // Other callers get no result set here, so they receive the default cancelled result.
            default:
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Runs only after the @NotEmpty checks pass. Only the first failing rule is reported per
        // tap: a 31-character name fails first, and a phone longer than 14 characters after
        // trimming fails second.
        if (edEditProfileName.getText().toString().length() > 30) {
            edEditProfileName.setError("Enter Valid Name");
        } else if (edEditProfilePhone.getText().toString().trim().length() > 14) {
            edEditProfilePhone.setError("Enter Valid Phone Number");
        } else if ((txtEditProfileCountrycode.getText().toString().isEmpty())) {
            showSnackbar("Select Country Code");
        } else {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            // Example: "+44" becomes "44", which setUpdateProfile sends as country_code.
            country_code = txtEditProfileCountrycode.getText().toString().trim();
            country_code = country_code.replace("+", "");
            setUpdateProfile();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error is shown on its EditText when the view is one; any other view gets a Toast
        // instead.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
