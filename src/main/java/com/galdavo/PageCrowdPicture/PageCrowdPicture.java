/*
 * Lists the crowd pictures of one page in a two-column grid and lets the user add one from the
 * camera or the gallery. Loading goes through the swipe layout's refresh listener, both on first
 * display and after each successful upload. getCrowdPictures parses the reply into the adapter,
 * and manageVisibility shows the empty view when the adapter holds nothing. Adding a picture runs
 * the permission check, source dialog, onActivityResult, RotateBitMap and uploadCrowedPics in that
 * order. The file, its URI and the image path are handed along in static SdcardUtils fields.
 */
package com.galdavo.PageCrowdPicture;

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
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestApiImageUpload;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.galdavo.Utils.ContentResolverUtils;
import com.galdavo.Utils.PermissionUtils;
import com.galdavo.Utils.SdcardUtils;
import com.galdavo.Utils.SpacesItemDecoration;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Validator;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageCrowdPicture extends Fragment {
    /**
     * Host activity, cast in onCreateView. It supplies the progress dialog, connectivity check,
     * no-internet message and logout handling used by both network calls.
     */
    private EventPage activity;
    /**
     * Read from the arguments in onCreateView and sent as page_id with both the list request and
     * the upload.
     */
    private String page_id = "";
    private String page_title = "";
    /**
     * Replaced with a fresh list on each successful load before being handed to the adapter.
     */
    private ArrayList<PageCrowdPictureModel> list;
    private PageCrowdPictureAdapter adapter;
    ListView list_media;
    MediaAdapter mediaAdapter;
    /**
     * Rows of the source dialog in order: index 0 opens the camera and 1 the gallery, matching the
     * switch in showMediaDialogForPicImage. media_name must have the same length because
     * MediaAdapter counts rows from this array.
     */
    int[] media_icon = {
            android.R.drawable.ic_menu_camera,
            android.R.drawable.ic_menu_gallery,
    };
    String[] media_name = {
            "Camera",
            "Gallery",
    };
    /**
     * All three must be granted before the source dialog opens; onRequestPermissionsResult checks
     * the results by index in this order.
     */
    private String[] CAMERA_EXTERNALSTORAGE_PERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code that ties requestPermissions to its answer in onRequestPermissionsResult.
     */
    private final int EXTERNAL_STORAGE_CAMERA = 91;

    Validator validator;
    @InjectView(R.id.swiplayout_PageCrowdPicture)
    SwipyRefreshLayout swiplayoutPageCrowdPicture;

    @InjectView(R.id.resView_PeopleCode)
    RecyclerView resViewPeopleCode;

    /**
     * Kept in a field so setRefreshTopDiretion can invoke the same refresh that a pull triggers.
     */
    private SwipyRefreshLayout.OnRefreshListener listener;
    @InjectView(R.id.txt_PageCrowdPicture_emptyTitle)
    TextView txtPageCrowdPictureEmptyTitle;
    @InjectView(R.id.txt_PageCrowdPicture_emptyTxt)
    TextView txtPageCrowdPictureEmptyTxt;
    @InjectView(R.id.ll_PageCrowdPicture_emptyview)
    LinearLayout llPageCrowdPictureEmptyview;

    /**
     * The values go into the Bundle after setArguments, which still works because the fragment
     * holds that same Bundle object. Only page_id is read back in onCreateView.
     */
    public static PageCrowdPicture newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PageCrowdPicture fragment = new PageCrowdPicture();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_crowd_picture, container, false);
        // Binds the annotated view fields; every view use below depends on it.
        ButterKnife.inject(this, rootView);
        activity = (EventPage) getActivity();
        page_id = getArguments().getString("page_id");
        resViewPeopleCode.setLayoutManager(new GridLayoutManager(activity, 2));
        resViewPeopleCode.addItemDecoration(new SpacesItemDecoration(2, 23, true, 0));
        // Starts empty; the first load arrives through the refresh posted by
        // swipyRefreshLayoutInitialize.
        adapter = new PageCrowdPictureAdapter(activity, new ArrayList<PageCrowdPictureModel>());
        resViewPeopleCode.setAdapter(adapter);
        swipyRefreshLayoutInitialize();
        setFontStyle();
        return rootView;
    }

    private void setFontStyle() {
        txtPageCrowdPictureEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageCrowdPictureEmptyTxt.setTypeface(AppClass.typeface_roboto_light);
    }

    /**
     * isRefreshing picks the busy indicator: false shows the activity's progress dialog, true
     * relies on the swipe spinner the refresh already shows. The reply handler hides whichever was
     * used. Without a connection, or if the request cannot be started, the spinner is stopped and
     * the empty view follows the current adapter count.
     */
    private void getCrowdPictures(String page_id, final boolean isRefreshing) {
        if (activity.isInernetConnectionIsAvailable()) {
            if (!isRefreshing)
                activity.progressDialog.show();
            String url = "https://api.example/ws/v2/api/crowd_pics_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);

            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        if (!isRefreshing)
                            activity.progressDialog.dismiss();
                        else
                            setRefreshingFalse();
                        // A non-OK status only hides the indicator and leaves the grid as it was.
                        if (statuscode == RestApiErrorCode.OK) {

                            if (activity != null) {
                                try {
                                    // The reply must be an object whose response array holds a
                                    // status object at index 0 with status, plus either
                                    // crowd_pics_list or response_msg.
                                    JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                        JSONArray crowd_pics_list = jsonArray.getJSONObject(0).getJSONArray("crowd_pics_list");
                                        PageCrowdPictureModel model;
                                        JSONObject crowd_pics_list_obj;
                                        Gson gson = new Gson();
                                        list = new ArrayList<PageCrowdPictureModel>();
                                        // Each element is turned back into a string and mapped by
                                        // Gson onto PageCrowdPictureModel. An empty
                                        // crowd_pics_list yields an empty list, which clears the
                                        // grid and shows the empty view.
                                        for (int i = 0; i < crowd_pics_list.length(); i++) {
                                            crowd_pics_list_obj = crowd_pics_list.getJSONObject(i);
                                            model = gson.fromJson(crowd_pics_list_obj.toString(), PageCrowdPictureModel.class);
                                            list.add(model);
                                        }
                                        setRecylerViewAdapter(list, true);
                                    } else {
                                        // The view can be null here once onDestroyView has reset
                                        // the bindings while the request was in flight.
                                        if (txtPageCrowdPictureEmptyTxt != null)
                                            txtPageCrowdPictureEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                        manageVisibility();
                                        // Passes the whole reply array to the activity's logout
                                        // handling.
                                        activity.setLogOut(activity, jsonArray);
                                    }
                                } catch (Exception e) {
                                    // A reply that fails to parse, for example one with a missing
                                    // key, ends here, and the empty view reflects whatever the
                                    // adapter still holds.
                                    e.printStackTrace();
                                    manageVisibility();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                setRefreshingFalse();
                manageVisibility();
            }

        } else {
            activity.showNoInternetMessage();
            setRefreshingFalse();
            manageVisibility();
        }
    }

    /**
     * With isLoadDataFirstTime true the adapter is cleared before adding, so a refresh replaces
     * the grid; false appends. This class calls it only with true.
     */
    private void setRecylerViewAdapter(ArrayList<PageCrowdPictureModel> list, boolean isLoadDataFirstTime) {
        if (activity != null) {
            if (isLoadDataFirstTime) {
                if (adapter.getItemCount() > 0)
                    adapter.clearData();
                adapter.addAll(list);
            } else {
                adapter.addAll(list);
            }
            manageVisibility();
        }
    }

    public void manageVisibility() {
        if (activity != null && llPageCrowdPictureEmptyview != null) {
            // Example: after a load of zero pictures getItemCount is 0, so the empty layout shows;
            // one or more pictures hide it.
            if (adapter.getItemCount() <= 0) {
                llPageCrowdPictureEmptyview.setVisibility(View.VISIBLE);
            } else {
                llPageCrowdPictureEmptyview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public entry for adding a picture. When permissions are missing they are requested, and the
     * dialog opens later from onRequestPermissionsResult instead.
     */
    public void perFormUpLoadImage() {
        if (isCameraStoragePermisson()) {
            showMediaDialogForPicImage();
        }
    }

    private void swipyRefreshLayoutInitialize() {
        // TOP means the user pulls down from the top of the grid to reload.
        swiplayoutPageCrowdPicture.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiplayoutPageCrowdPicture.setColorSchemeResources(R.color.colorPrimary, R.color.color_black);
        listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getCrowdPictures(page_id, true);
            }
        };
        swiplayoutPageCrowdPicture.setOnRefreshListener(listener);
        swiplayoutPageCrowdPicture.setDistanceToTriggerSync(10);
        try {
            // Starts the first load with the spinner showing rather than the progress dialog.
            setRefreshTopDiretion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isCameraStoragePermisson() {
        // Returns true only when all three permissions are already held. Both other branches
        // request the same three and return false, leaving the next step to
        // onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermission(activity, CAMERA_EXTERNALSTORAGE_PERMISSION)) {
            return true;
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION,
                    EXTERNAL_STORAGE_CAMERA);
        } else {
            requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION,
                    EXTERNAL_STORAGE_CAMERA);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case EXTERNAL_STORAGE_CAMERA:
                // Needs at least three results, all granted, in the order of
                // CAMERA_EXTERNALSTORAGE_PERMISSION. Example: GRANTED, GRANTED, DENIED opens the
                // settings dialog, and an empty or shorter array does the same.
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    showMediaDialogForPicImage();
                } else {
                    PermissionUtils.openSettingsDialog(activity);
                }
                break;
            default:
                break;
        }
    }

    // Handles the image picked from the camera (1001) or the gallery (1002)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // The camera writes to the file chosen in showMediaDialogForPicImage, and that
                // path becomes the upload source; the rotation itself happens in RotateBitMap.
                if (resultCode == activity.RESULT_OK && SdcardUtils.CAMERA_IMAGE_URI != null) {
                    SdcardUtils.ORIGINAL_IMAGE_PATH = SdcardUtils.MEDIA_FILE_ORIGINAL.getAbsolutePath();
                    getBitmapRotation(SdcardUtils.ORIGINAL_IMAGE_PATH);
                    new RotateBitMap().execute();
                }
                break;
            case 1002:
                if (resultCode == activity.RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    // The picker's content URI is resolved to a file path because decoding, EXIF
                    // reading and the upload all work on paths.
                    SdcardUtils.ORIGINAL_IMAGE_PATH = ContentResolverUtils.getRealPathFromURI(activity, selectedImage);
                    new RotateBitMap().execute();
                }
                break;
        }
    }

    /**
     * Maps the three EXIF rotation values to 90, 180 or 270 degrees; normal, flipped or unreadable
     * orientations give 0.
     */
    private int getBitmapRotation(String path) {
        int degree = 0;
        int orientation = getExifOrientation(path);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    private int getExifOrientation(String src) {
        int orientation = 0;
        try {
            // A file without the tag yields the default 1, normal orientation; an IOException
            // leaves 0.
            orientation = new ExifInterface(src).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    // Lets the user choose between camera and gallery
    public void showMediaDialogForPicImage() {
        AlertDialog.Builder builder;
        AlertDialog dialog;
        builder = new AlertDialog.Builder(activity);
        LayoutInflater inflate = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflate.inflate(
                R.layout.mediadialog, null);
        mediaAdapter = new MediaAdapter();
        list_media = (ListView) dialogLayout.findViewById(R.id.list_media);
        list_media.setAdapter(mediaAdapter);
        builder.setTitle("Select Photo");
        builder.setView(dialogLayout);
        dialog = builder.create();
        list_media.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                switch (position) {
                    case 0:
                        // The file and its URI go into static SdcardUtils fields because
                        // onActivityResult reads them after the camera returns, when this
                        // listener's locals are gone.
                        SdcardUtils.MEDIA_FILE_ORIGINAL = SdcardUtils
                                .returnImageFileName();
                        // From API 24 the camera app gets a content URI from the FileProvider
                        // instead of a file URI. The authority, package name plus .provider, must
                        // match a provider declared for the app, or getUriForFile throws.
                        if (Build.VERSION.SDK_INT >= 24) {
                            SdcardUtils.CAMERA_IMAGE_URI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", SdcardUtils.MEDIA_FILE_ORIGINAL);
                        } else {
                            SdcardUtils.CAMERA_IMAGE_URI = Uri
                                    .fromFile(SdcardUtils.MEDIA_FILE_ORIGINAL);
                        }
                        Intent cameraIntent = new Intent(
                                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                SdcardUtils.CAMERA_IMAGE_URI);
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
     * Sends user_id and page_id as form fields with the image as the crowd_pic file part; a null
     * file sends the fields alone. On success the stored path is cleared and the list reloads
     * through setRefreshTopDiretion, so the new picture appears while the spinner runs.
     */
    private void uploadCrowedPics(File ORIGINAL_IMAGE_FILE_PATH) {
        if (activity.isInernetConnectionIsAvailable()) {
            activity.progressDialog.show();
            String url = "https://api.example/ws/v2/api/add_crowd_pics";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            HashMap<String, File> fileParts = new HashMap<>();
            if (ORIGINAL_IMAGE_FILE_PATH != null) {
                fileParts.put("crowd_pic", ORIGINAL_IMAGE_FILE_PATH);
            }
            Log.e("Hashmap", "" + hashMap);
            Log.e("Crowd Pic =====", "call to srvice ");
            try {
                new RestApiImageUpload(url, fileParts, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        activity.progressDialog.dismiss();
                        // A non-OK status only closes the dialog.
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    SdcardUtils.ORIGINAL_IMAGE_PATH = null;
                                    setRefreshTopDiretion();
                                } else {
                                    activity.setLogOut(activity, jsonArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.showNoInternetMessage();
        }
    }

    /**
     * Feeds the two source rows to the dialog's ListView, recycling row views through a ViewHolder
     * kept in each row's tag.
     */
    class MediaAdapter extends BaseAdapter {
        final LayoutInflater inflater;
        public MediaAdapter() {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Two rows; getView indexes media_name with the same position.
            return media_icon.length;
        }

        @Override
        public Object getItem(int position) {
            // There are no data objects; the position alone identifies the row.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered. Otherwise its cached
            // holder is reused, so findViewById runs once per row view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.mediadialog_row, parent, false);
                viewHolder.img_media = (ImageView) convertView
                        .findViewById(R.id.img_media);
                viewHolder.txt_media_name = (TextView) convertView
                        .findViewById(R.id.txt_media_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.img_media.setBackgroundResource(media_icon[position]);
            viewHolder.txt_media_name.setText(media_name[position]);
            viewHolder.txt_media_name.setTypeface(AppClass.typeface_roboto_regular, Typeface.BOLD);
            return convertView;
        }

        public class ViewHolder {
            ImageView img_media;
            TextView txt_media_name;
        }
    }

    /**
     * Does nothing when the view bindings have been reset or no refresh is showing.
     */
    private void setRefreshingFalse() {
        if (activity != null && swiplayoutPageCrowdPicture != null) {
            if (swiplayoutPageCrowdPicture.isRefreshing())
                swiplayoutPageCrowdPicture.setRefreshing(false);
        }
    }

    /**
     * Posts to the layout so the spinner and the load start once the view is in place. The checks
     * are repeated inside because the bindings may be reset before the Runnable runs. The listener
     * is called directly with TOP, so a programmatic refresh takes the same
     * getCrowdPictures(page_id, true) path as a pull.
     */
    private void setRefreshTopDiretion() throws Exception {
        if (listener != null && activity != null && swiplayoutPageCrowdPicture != null) {
            if (listener != null) {
                swiplayoutPageCrowdPicture.post(new Runnable() {
                    @Override
                    public void run() {
                        if (swiplayoutPageCrowdPicture != null && listener != null) {
                            swiplayoutPageCrowdPicture.setRefreshing(true);
                            listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; later callbacks rely on the null checks in
        // manageVisibility, setRefreshingFalse, setRefreshTopDiretion and the list reply handler.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static path so a later screen does not upload a file left over from this one.
        SdcardUtils.ORIGINAL_IMAGE_PATH = null;
    }

    /**
     * Decodes and uprights the picked image off the main thread, then starts the upload. It takes
     * no parameters and reads the static SdcardUtils.ORIGINAL_IMAGE_PATH, so that path must be set
     * before execute.
     */
    private class RotateBitMap extends AsyncTask<Bitmap, Bitmap, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.progressDialog.setMessage("Loading Image");
            activity.progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap bitmap = rotatedBitmap(SdcardUtils.ORIGINAL_IMAGE_PATH);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            activity.progressDialog.dismiss();
            // Restores the default message, since the upload shows this same dialog next.
            activity.progressDialog.setMessage(getString(R.string.wait));
            // A null bitmap means the decode failed or ran out of memory, and nothing is uploaded.
            if (bitmap != null) {
                // The upload sends the file at the path, which rotatedBitmap may have pointed at
                // an upright copy. The returned bitmap itself is not sent.
                File ORIGINAL_IMAGE_FILE_PATH = new File(SdcardUtils.ORIGINAL_IMAGE_PATH);
                uploadCrowedPics(ORIGINAL_IMAGE_FILE_PATH);
            }
        }
    }

    // Rewrites the image file upright according to its EXIF orientation
    private ExifInterface exif;

    /**
     * EXIF orientation 6 maps to 90 degrees, 8 to 270 and 3 to 180. The upright image is written
     * to a copy in the cache directory as a JPEG at quality 100, and ORIGINAL_IMAGE_PATH is pointed
     * at it. Bitmap.compress writes no EXIF, so the copy has no
     * orientation tag. A file without the tag makes getAttribute return null. That lands in the
     * outer catch, which returns the unrotated decode.
     */
    private Bitmap rotatedBitmap(String path) {
        // Stays null if decoding throws, for example an OutOfMemoryError on a large image; that
        // null stops the upload in onPostExecute.
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeFile(path);
            try {
                exif = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
                // Without readable EXIF the unrotated decode is returned, and ORIGINAL_IMAGE_PATH
                // still points at the picked file.
                return b;
            }
            if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                // One fixed cache file name is reused, so any copy from an earlier upload is
                // deleted first and only one copy remains.
                File f = new File(activity.getCacheDir(), "crowd_pic_upload.jpg");
                if (f != null && f.exists()) {
                    f.delete();
                }
                try {
                    // Example: a 4000 by 3000 decode tagged 6 becomes 3000 by 4000 before it is
                    // written.
                    b = rotate(b, 90);
                    FileOutputStream out = new FileOutputStream(f);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Repointed only after the write finishes; if rotating or writing throws, the
                    // path keeps the picked file.
                    SdcardUtils.ORIGINAL_IMAGE_PATH = f.getAbsolutePath();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                File f = new File(activity.getCacheDir(), "crowd_pic_upload.jpg");
                if (f != null && f.exists()) {
                    f.delete();
                }
                try {
                    b = rotate(b, 270);
                    FileOutputStream out = new FileOutputStream(f);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    SdcardUtils.ORIGINAL_IMAGE_PATH = f.getAbsolutePath();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                File f = new File(activity.getCacheDir(), "crowd_pic_upload.jpg");
                if (f != null && f.exists()) {
                    f.delete();
                }
                try {
                    b = rotate(b, 180);
                    FileOutputStream out = new FileOutputStream(f);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    SdcardUtils.ORIGINAL_IMAGE_PATH = f.getAbsolutePath();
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
     * Rotates with a matrix, and createBitmap shifts the result into positive coordinates, so 90
     * or 270 swaps width and height. Filtering smooths the resampled pixels.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }
}
