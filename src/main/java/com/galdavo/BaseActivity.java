/*
 * Base activity that other screens extend for shared helpers: a progress dialog and keyboard
 * manager set up in onCreate, network checks, snackbar and toast messages, and conversion of time
 * and date strings. Sharing and document opening save their arguments in fields, set
 * permissionfor, then check storage permission; if it is missing, onRequestPermissionsResult reads
 * permissionfor and resumes the saved action. After sign-up it sends locally stored event codes to
 * the server, and a screen_code of 1001 in a reply logs the user out. While the activity is
 * resumed, a local receiver for "FCM_POPUP" broadcasts shows each message in a dialog.
 */
package com.galdavo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AddEvent.EventDetailModel;
import com.galdavo.Registration.Login;
import com.galdavo.Utils.FileOpen;
import com.galdavo.Utils.PermissionUtils;
import com.galdavo.Utils.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate, so a subclass must call super.onCreate before using it; server calls
     * and FileOpen show and dismiss it.
     */
    public ProgressDialog progressDialog;
    public InputMethodManager inputMethodManager;
    private String[] EXTERNALSTORAGE_PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code passed with the storage request and matched in onRequestPermissionsResult to
     * send the grant back to the pending action.
     */
    private final int EXTERNAL_STORAGE = 92;
    /**
     * This field and the five below hold the arguments of the last share or document request until
     * permission is resolved; each new call overwrites them.
     */
    private String comment;
    private Uri share_imageview_uri;
    private String share_imageview_text = "";
    /**
     * Either "SOCIAL_FEED_SHARE" or "DOCUMENTPAGE_VIEWER" once a request is made; while it is
     * still empty, a grant matches no case and does nothing.
     */
    private String permissionfor = "";
    private String doc_type = "";
    private Uri uri_of_file;
    int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.wait));
        // Touching outside the dialog does not close it; it closes only through code, such as
        // dismiss in the response handlers.
        progressDialog.setCanceledOnTouchOutside(false);
        inputMethodManager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);

    }
    //check internet is available or not
    public boolean isInernetConnectionIsAvailable() {
        if (AppClass.networkConnectivity.isNetworkAvailable())
            return true;
        else
            return false;
    }


    //show no internet message
    public void showNoInternetMessage() {
        AppClass.snackBarView.snackBarShow(this, getString(R.string.nonetwork));
    }

    //show snackbar as a message
    public void showSnackbar(String message){
        AppClass.snackBarView.snackBarShow(this,message);
    }

    //show toast as a message
    public void showToasT(String message){
        AppClass.toastView.showMessage(message);
    }

    // chack email id is valid or not
    public static boolean isEmailValid(EditText editText) {
        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches();
        return isValid;
    }

    //hide keyboard
    public void hideSoftKeyBoard() {
        // Uses the window token of the view that currently has focus.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    //show keyboard
    public void showKeyBoard(){
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    //convert 24-hour time to 12-hour format
    public String getTime(String from_to_time) {
        // Returns an empty string when parsing fails; for example "18:05:00" becomes "06:05 PM" in
        // an English locale, while "18:05" with no seconds fails to parse and gives "".
        String time = "";
        try {
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
            Date _24HourDt = _24HourSDF.parse(from_to_time);
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
            time = _12HourSDF.format(_24HourDt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;

    }

    //convert yyyy-MM-dd date to dd-MM-yyyy
    public String getDate(String date_user) {

        // Reorders year-month-day into day-month-year; input that does not parse returns "".
        String str_date = "";
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            Date date = (Date) input.parse(date_user);
            SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
            str_date = output.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_date;
    }



    /*---------------------SHARE----------------*/
    public void shareImage(String str_comment, Uri share_imageview_uri_adapter, String textLink) {
        // Arguments are saved before the permission check, so shareImageAfterPermission can read
        // them later from the permission callback.
        this.comment = str_comment;
        this.share_imageview_uri = share_imageview_uri_adapter;
        this.permissionfor = "SOCIAL_FEED_SHARE";
        this.share_imageview_text = textLink;
        if (isStoragePermission())
            shareImageAfterPermission();
    }

    private void shareImageAfterPermission() {
        if (share_imageview_uri != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, comment);
            sendIntent.putExtra(Intent.EXTRA_STREAM, share_imageview_uri);
            if (StringUtils.isNotEmpty(comment))
                sendIntent.putExtra(Intent.EXTRA_TEXT, comment + "\n\n\n" + share_imageview_text);
            else
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_imageview_text);
            sendIntent.setType("image/*");
            Intent openInChooser = Intent.createChooser(sendIntent, "Share Your Post");
            startActivity(openInChooser);
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, StringUtils.isNotEmpty(comment) ? comment + "\n\n\n" + share_imageview_text : share_imageview_text);
            sendIntent.setType("text/*");
            Intent openInChooser = Intent.createChooser(sendIntent, "Share Your Post");
            startActivity(openInChooser);
        }

    }


    /*-----------------------------Docment Reader--------------------------*/
    public void openDoc(Uri uri_of_file_adapter, String doc_type_adapter) {
        // Follows the same pattern as shareImage: save the arguments and tag permissionfor, then
        // continue now or from the permission callback.
        this.uri_of_file = uri_of_file_adapter;
        this.doc_type = doc_type_adapter;
        this.permissionfor = "DOCUMENTPAGE_VIEWER";
        if (isStoragePermission())
            openDocAfterPermission();
    }

    private void openDocAfterPermission() {
        if (uri_of_file != null) {
            try {
                // FileOpen receives the shared progress dialog; if it throws, the dialog is
                // dismissed here and a toast reports the failure.
                new FileOpen(BaseActivity.this, doc_type, uri_of_file, progressDialog);
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                showToasT("Unable to open the document");
            }
        }
    }



    /*
    * send the codes of all locally stored events to the server
     */
    public void addAllEventAfterSignUp() {
        // Events are stored as a JSON array string, and an empty string skips the upload. Codes
        // are joined with commas, so codes A, B and C are sent as "A,B,C" in one request; any
        // parse error drops the whole upload.
        if (AppClass.preferences.getEvents().length() > 0) {
            try {

                Gson gson = new Gson();
                String codes = "";

                String str_list = AppClass.preferences.getEvents();
                JSONArray jsonArray = new JSONArray(str_list);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    EventDetailModel mModel = gson.fromJson(jsonObject.toString(), EventDetailModel.class);
                    if (codes.isEmpty()) {
                        codes = mModel.getCode();
                    } else {
                        codes = codes + "," + mModel.getCode();
                    }
                }
                this.addEvent(codes);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //called from  addAllEventAfterSignUp()
    public void addEvent(String code) {

        // With no network nothing is sent and no message is shown, so the stored events stay for a
        // later attempt.
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            //url
            String url = "https://eventhost.example/ws/v2/api/add_user_event";

            //set parameter
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", AppClass.preferences.getUserId());
            params.put("code", code);

            try {
                // The server reply arrives through the listener's onResponse.
                RestAuthApiService service = new RestAuthApiService(url, params, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        // The dialog is dismissed for every status, but only an OK reply is
                        // parsed.
                        progressDialog.dismiss();
                        //if its 200 status
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject object = new JSONObject(response);
                                JSONArray array = object.getJSONArray("response");
                                if (array.getJSONObject(0).getString("status").equals("true")) {
                                    Log.e("Array", "done");
                                    // Clearing the stored events means a later
                                    // addAllEventAfterSignUp finds nothing and does not send the
                                    // same codes again.
                                    AppClass.preferences.storeEvents("");
                                } else {
                                    setLogOut(BaseActivity.this, array);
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
        }
    }

    //clear preferences and open login when the server reports screen code 1001
    public void setLogOut(Activity activity, JSONArray array) throws JSONException {
        // Only the first element of the response array is checked; a missing screen_code or any
        // other value leaves the user signed in.
        if (array.getJSONObject(0).has("screen_code")) {
            if (array.getJSONObject(0).getString("screen_code").equals("1001")) {
                AppClass.preferences.clearPrefs();
                // The flags clear the existing task, so Login becomes the only screen and Back
                // cannot return to the signed-in screens.
                startActivity(new Intent(activity, Login.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    public boolean isLogin() {
        // A user counts as logged in when a non-empty user id is stored in preferences.
        if (!AppClass.preferences.getUserId().equals("")) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isStoragePermission() {
        // Returns true only when both storage permissions are held. Otherwise it requests both
        // under EXTERNAL_STORAGE and returns false, so the caller waits for
        // onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermission(BaseActivity.this, EXTERNALSTORAGE_PERMISSION)) {
            return true;
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE);
            } else {
                requestPermissions(EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE);
            }
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case EXTERNAL_STORAGE:
                // Both results must be granted; a partial grant or an empty result array opens the
                // settings dialog instead.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    switch (permissionfor) {
                        case "DOCUMENTPAGE_VIEWER":
                            // The dialog is shown first because FileOpen is handed the same dialog
                            // to dismiss.
                            progressDialog.show();
                            openDocAfterPermission();
                            break;
                        case "SOCIAL_FEED_SHARE":
                            shareImageAfterPermission();
                            break;
                    }

                } else {
                    PermissionUtils.openSettingsDialog(BaseActivity.this);
                }
                break;
        }
    }



    public void sendToLogin(Activity activity) {
        showToasT("Login with GALDAVO...!!");
        // Passes OPENFROM "OTHER" and clears the task, then finishes the calling activity and
        // plays a right-to-left slide.
        Intent intent = new Intent(activity, Login.class);
        intent.putExtra("OPENFROM", "OTHER");
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }


    /**
     * Fetches a token if none is stored, then RegisterFCMToken uploads it once phone-state
     * permission is held.
     */
    public void updateDeviceToken() {

        //get token if empty
        if (AppClass.preferences.getFcmDeviceToken().equals("")) {
            AppClass.FcmClass.getFCMTokenFromServer();
        }

        //register device token with the server
        new RegisterFCMToken(BaseActivity.this);

    }

    public boolean isAppInstalled() {
        // The first call stores "true" and returns false; every later call returns true.
        if (AppClass.appPreferance.getIsInstalled().equals("true")) {
            return true;
        } else {
            AppClass.appPreferance.storeAppInstalled("true");
            return false;
        }
    }

    public void showDialogForFcmPopUp(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(msg);
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the FCM_POPUP broadcasts sent by MyFirebaseMessagingService.showPpopUp and shows
     * their "message" extra in a dialog.
     */
    protected BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String msg = intent.getStringExtra("message");
                showDialogForFcmPopUp(msg);
            }
        }
    };

    public void intentToGoogleMap(String address) {
        // The address is URL-encoded into the query parameter, so spaces and commas survive, and
        // the result opens with ACTION_VIEW.
        String uri = "http://maps.google.co.in/maps?q=" + Uri.encode(address);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Registering in onResume means popups show only while this activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver, new IntentFilter("FCM_POPUP"));

        // Replaces the thread policy with one that permits all operations, so StrictMode flags
        // nothing on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        super.onResume();
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        super.onStop();
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);

        // Dismissing a dialog that is still showing before destruction avoids a leaked-window
        // error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
