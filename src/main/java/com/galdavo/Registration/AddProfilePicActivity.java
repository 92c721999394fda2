/*
 * Lets a newly registered user choose a profile picture and upload it, or skip to the profile
 * screen. Tapping the picture frame checks camera and storage permissions, then opens a two-row
 * dialog. The camera or gallery result becomes a file path that is handed on to ImageCropActivity.
 * These steps pass state only through SdcardUtils static fields: MEDIA_FILE_ORIGINAL and
 * CAMERA_IMAGE_URI for the camera, ORIGINAL_IMAGE_PATH for cropping, and CROPED_IMAGE_PATH, which
 * onResume displays and setUpdateProfile uploads. Skip, Back and a successful upload clear
 * CROPED_IMAGE_PATH before leaving.
 */
package com.galdavo.Registration;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.galdavo.Home.HomeActivity;
import com.galdavo.Profile.ProfileActivity;
import com.galdavo.R;
import com.galdavo.Utils.ContentResolverUtils;
import com.galdavo.Utils.ImageCropActivity;
import com.galdavo.Utils.PermissionUtils;
import com.galdavo.Utils.SdcardUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddProfilePicActivity extends BaseActivity
{

    @InjectView(R.id.img_toolbar_manu)
    ImageView imgToolbarManu;
    @InjectView(R.id.fl_toolbar_back)
    FrameLayout flToolbarBack;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @InjectView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @InjectView(R.id.fl_toolbar_button)
    FrameLayout flToolbarButton;
    @InjectView(R.id.img_AddProfilePic_usericon)
    CircleImageView imgAddProfilePicUsericon;
    @InjectView(R.id.fl_AddProfilePic_usericon)
    FrameLayout flAddProfilePicUsericon;
    @InjectView(R.id.txt_AddProfilePic_done)
    TextView txtAddProfilePicDone;
    @InjectView(R.id.rl_AddProfilePic_done)
    RelativeLayout rlAddProfilePicDone;
    @InjectView(R.id.txt_AddProfilePic_skip)
    TextView txtAddProfilePicSkip;
    @InjectView(R.id.rl_AddProfilePic_skip)
    RelativeLayout rlAddProfilePicSkip;

    /**
     * This request code ties requestPermissions to onRequestPermissionsResult. The permission
     * array's order matters, because the results are checked by index 0, 1 and 2 in exactly this
     * order.
     */
    private final int EXTERNAL_STORAGE_CAMERA = 93;
    private String[] CAMERA_EXTERNALSTORAGE_PERMISSION = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    ListView list_media;

    /**
     * media_icon and media_name are parallel arrays. Index 0 is the camera and index 1 is the
     * gallery, which must match the cases in the dialog's click switch. The adapter's row count
     * comes from media_icon, so both arrays must stay the same length.
     */
    int media_icon[] = {android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_gallery};
    String[] media_name = {"Camera", "Gallery"};

    MediaAdapter mediaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, and inject must run before setToolbar and setFont,
        // since both use the injected fields.
        setContentView(R.layout.activity_add_profile_pic);
        ButterKnife.inject(this);
        setToolbar();
        setFont();
    }

    private void setToolbar()
    {

        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtToolbarTitle.setText(getString(R.string.add_profile_pic));
        imgToolbarManu.setImageResource(R.drawable.back_icon);
        imgToolbarRight.setVisibility(View.INVISIBLE);
        flToolbarButton.setVisibility(View.INVISIBLE);

    }

    private void setFont()
    {
        txtAddProfilePicDone.setTypeface(AppClass.typeface_roboto_medium);
        txtAddProfilePicSkip.setTypeface(AppClass.typeface_roboto_medium);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume also runs when the user comes back from the crop screen, so whatever path is
        // now in CROPED_IMAGE_PATH is shown in the circle image.
        if (SdcardUtils.CROPED_IMAGE_PATH != null)
        {
            ImageLoader.getInstance().displayImage(Uri.fromFile(SdcardUtils.CROPED_IMAGE_PATH).toString(), imgAddProfilePicUsericon, AppClass.optionsPrifilePic);

        }

    }

    @OnClick({R.id.rl_AddProfilePic_done, R.id.rl_AddProfilePic_skip, R.id.fl_toolbar_back, R.id.fl_AddProfilePic_usericon})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.fl_AddProfilePic_usericon:
                // If all three permissions are already held, the dialog opens now. Otherwise a
                // request is sent, and the dialog is opened later from onRequestPermissionsResult.
                if (isCameraStoragePermisson())
                {
                    showMediaDialogForPicImage();
                }
                break;

            case R.id.rl_AddProfilePic_done:
                setUpdateProfile();
                break;

            case R.id.rl_AddProfilePic_skip:
                // The path is cleared so that a later visit does not show or upload this picture.
                SdcardUtils.CROPED_IMAGE_PATH = null;
                startActivity(new Intent(this, ProfileActivity.class).putExtra("OPENFROM", "SignUp"));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                finish();
                break;

            case R.id.fl_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Returns true only when all three permissions are held. Otherwise it fires a request and
     * returns false, so the caller must not continue. requestPermissions needs API 23, hence the
     * TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isCameraStoragePermisson()
    {
        if (PermissionUtils.hasSelfPermission(this, CAMERA_EXTERNALSTORAGE_PERMISSION))
        {
            return true;
        } else
        {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            } else
            {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case EXTERNAL_STORAGE_CAMERA:
                // The length check guards the index-2 read, because an interrupted request returns
                // empty arrays. Example: camera granted but storage denied gives a denied value at
                // index 1, so the settings dialog opens instead of the picker.
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED)
                {
                    showMediaDialogForPicImage();
                } else
                {
                    PermissionUtils.openSettingsDialog(AddProfilePicActivity.this);
                }
                break;
        }
    }

    public void showMediaDialogForPicImage()
    {
        // The row the user taps picks the image source. Each branch starts an activity for a
        // result, and onActivityResult continues the flow.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater_image = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout_gallery = inflater_image.inflate(R.layout.mediadialog, null);

        mediaAdapter = new MediaAdapter();

        list_media = (ListView) layout_gallery.findViewById(R.id.list_media);
        list_media.setAdapter(mediaAdapter);

        builder.setTitle("Select Photo");
        builder.setView(layout_gallery);
        // The dialog is created before the item listener so the listener can capture it as final
        // and dismiss it.
        final AlertDialog dialog = builder.create();

        list_media.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                switch (position)
                {
                    case 0:
                        SdcardUtils.MEDIA_FILE_ORIGINAL = SdcardUtils.returnImageFileName();
                        if (Build.VERSION.SDK_INT >= 24)
                        {
                            SdcardUtils.CAMERA_IMAGE_URI = FileProvider.getUriForFile(AddProfilePicActivity.this, getPackageName() + ".provider", SdcardUtils.MEDIA_FILE_ORIGINAL);
                        } else
                        {
                            SdcardUtils.CAMERA_IMAGE_URI = Uri.fromFile(SdcardUtils.MEDIA_FILE_ORIGINAL);
                        }
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, SdcardUtils.CAMERA_IMAGE_URI);
                        startActivityForResult(cameraIntent, 1001);
                        dialog.dismiss();
                        break;

                    case 1:
                        // The gallery returns a content Uri in the result intent's data, which
                        // onActivityResult handles under code 1002.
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
     * Builds the dialog's rows from the parallel icon and name arrays. getItem and getItemId both
     * return the position, since the click switch only uses the row index.
     */
    public class MediaAdapter extends BaseAdapter
    {
        final LayoutInflater inflater = (LayoutInflater) AddProfilePicActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount()
        {
            return media_icon.length;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            // Reused rows keep their ViewHolder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.mediadialog_row, parent, false);
                holder.img_media = (ImageView) convertView.findViewById(R.id.img_media);
                holder.txt_media_name = (TextView) convertView.findViewById(R.id.txt_media_name);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.img_media.setBackgroundResource((media_icon[position]));
            holder.txt_media_name.setText(media_name[position]);
            holder.txt_media_name.setTypeface(AppClass.typeface_roboto_regular, Typeface.BOLD);
            return convertView;
        }

        public class ViewHolder
        {
            ImageView img_media;
            TextView txt_media_name;
        }
    }

    /**
     * Both branches set ORIGINAL_IMAGE_PATH and start the crop screen with startActivity, not for
     * a result. Case 1001 takes the path from the file made before the camera opened, because the
     * result intent's data is not read. Case 1002 turns the gallery's content Uri into a file path
     * through ContentResolverUtils.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1001:
                if (resultCode == RESULT_OK && SdcardUtils.CAMERA_IMAGE_URI != null)
                {
                    SdcardUtils.ORIGINAL_IMAGE_PATH = SdcardUtils.MEDIA_FILE_ORIGINAL.getAbsolutePath();
                    getBitmapRotation(SdcardUtils.ORIGINAL_IMAGE_PATH);
                    Intent intentCrop = new Intent(this, ImageCropActivity.class);
                    startActivity(intentCrop);
                }
                break;

            case 1002:
                if (resultCode == RESULT_OK)
                {
                    if (data != null)
                    {
                        Uri selectedImage = data.getData();
                        SdcardUtils.ORIGINAL_IMAGE_PATH = ContentResolverUtils.getRealPathFromURI(this, selectedImage);
                        Intent intentCrop = new Intent(this, ImageCropActivity.class);
                        startActivity(intentCrop);
                    }
                }
                break;

        }
    }

    /**
     * Maps the EXIF orientation to degrees. For example, ORIENTATION_ROTATE_90 gives 90, while
     * normal, flipped, transposed or unreadable orientations all give 0.
     */
    private int getBitmapRotation(String filePath)
    {
        int rotate = 0;
        int orientation = getExifOrientation(filePath);
        switch (orientation)
        {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;

            default:
                break;
        }

        return rotate;
    }

    /**
     * Returns ORIENTATION_NORMAL when the tag is absent. If the file cannot be opened, the
     * IOException is printed and 0 (ORIENTATION_UNDEFINED) is returned, which getBitmapRotation
     * treats as no rotation.
     */
    private int getExifOrientation(String filePath)
    {
        int o = 0;

        try
        {
            ExifInterface exif = new ExifInterface(filePath);
            o = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return o;
    }

    /**
     * Sends a multipart upload with user_id and, only when a cropped file exists, profile_image,
     * so Done with no picture sends just the user id. The progress dialog opens here and is closed
     * in onResponse.
     */
    private void setUpdateProfile()
    {
        if (isInernetConnectionIsAvailable())
        {
            progressDialog.show();
            String url = "http://api.example/ws/v2/api/update_profile";
            HashMap<String, String> hmParams = new HashMap<>();
            hmParams.put("user_id", AppClass.preferences.getUserId());
            HashMap<String, File> hMapFile = new HashMap<>();
            if (SdcardUtils.CROPED_IMAGE_PATH != null)
            {
                hMapFile.put("profile_image", SdcardUtils.CROPED_IMAGE_PATH);
            }
            Log.e("Hashmap", "" + hmParams);
            try
            {
                new RestApiImageUpload(url, hMapFile, hmParams, new IRestApiListener()
                {
                    @Override
                    public void onResponse(int statusCode, String strResponse)
                    {
                        progressDialog.dismiss();
                        // A status other than OK only closes the progress dialog, and the user
                        // stays on this screen. The body is read as a "response" array whose first
                        // object has string fields "status" and "response_msg". Parsing errors,
                        // such as an empty array, are caught below and printed.
                        if (statusCode == RestApiErrorCode.OK)
                        {
                            try
                            {
                                JSONObject response = new JSONObject(strResponse);
                                JSONArray jsonArray = response.getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true"))
                                {
                                    // The cropped image and thumb paths are cleared before moving
                                    // on, so the next screen that reads them starts empty.
                                    SdcardUtils.CROPED_IMAGE_PATH = null;
                                    SdcardUtils.CROPED_IMAGE_THUMB = null;
                                    showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                                    startActivity(new Intent(AddProfilePicActivity.this, ProfileActivity.class).putExtra("OPENFROM", "SignUp"));
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    finish();
                                } else
                                {
                                    showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                                    // When status is not "true", the message is shown and the
                                    // array is passed to setLogOut, which decides from it whether
                                    // to sign the user out.
                                    setLogOut(AddProfilePicActivity.this, jsonArray);
                                }

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            showNoInternetMessage();
        }

    }

    @Override
    public void onBackPressed()
    {
        SdcardUtils.CROPED_IMAGE_PATH = null;
        // CLEAR_TASK only works together with NEW_TASK. Together they replace the whole task with
        // HomeActivity, so pressing Back from Home cannot return to the registration screens.
        startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        finish();
    }

}
