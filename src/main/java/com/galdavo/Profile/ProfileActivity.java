/*
 * Shows the signed-in user's profile, refreshes it from the user details endpoint and handles the
 * screen's actions: edit, change password, logout and back. onCreate binds the views, sets their
 * fonts, reads where the screen was opened from, and then fetches the details. The response fills
 * the name, email, phone and picture fields; these are shown on screen and stored in
 * AppClass.preferences. Those same fields are passed to EditProfile under request code 115, and a
 * RESULT_OK for that code fetches the details again. Logout asks for confirmation, calls the
 * logout endpoint and, on success, clears preferences and restarts at Login.
 */
package com.galdavo.Profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.Home.HomeActivity;
import com.galdavo.R;
import com.galdavo.Registration.ChangePassword;
import com.galdavo.Registration.Login;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {

    @InjectView(R.id.fl_Profle_back)
    FrameLayout flProfileBack;
    @InjectView(R.id.txt_Profile_name)
    TextView txtProfileName;
    @InjectView(R.id.txt_Profile_email)
    TextView txtProfileEmail;
    @InjectView(R.id.txt_Profile_phone)
    TextView txtProfilePhone;
    @InjectView(R.id.txt_Profile_edit)
    TextView txtProfileEdit;
    @InjectView(R.id.rl_Profile_edit)
    RelativeLayout rlProfileEdit;
    @InjectView(R.id.txt_Profile_logout)
    TextView txtProfileLogout;
    @InjectView(R.id.rl_Profile_logout)
    RelativeLayout rlProfileLogout;
    @InjectView(R.id.img_Profile_pic)
    CircleImageView imgProfilePic;
    @InjectView(R.id.fl_Profile_pic)
    FrameLayout flProfilePic;
    @InjectView(R.id.txt_Profile_changepass)
    TextView txtProfileChangepass;
    @InjectView(R.id.rl_Profile_changepass)
    RelativeLayout rlProfileChangepass;

    /**
     * Stays empty unless an OPENFROM extra is given; "SignUp" or "Login" makes back go to
     * HomeActivity.
     */
    private String openfrom = "";
    /**
     * These hold the last fetched values and start empty, so tapping edit before the response
     * arrives sends empty strings to EditProfile.
     */
    private String name = "";
    private String profile_pic = "";
    private String country_code = "";
    private String phone = "";
    private String thumb = "";
    private String email = "";
    /**
     * Filled with the default display's metrics in onCreate.
     */
    private DisplayMetrics metrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialized here, so LoginManager is ready when the logout flow
        // calls it.
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_profile);
        // Injection has to follow setContentView so the ids resolve, and it has to precede
        // setFont, which uses the bound TextViews.
        ButterKnife.inject(this);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setFont();
        getIntentData();
        // The details are requested on every create, and again after a successful edit.
        getUserDetail();
    }

    /*
    * Get intent data from other activity
    * */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            // getStringExtra can still return null when extras exist but lack this key, which the
            // next check handles.
            openfrom = getIntent().getStringExtra("OPENFROM");
        }
        // A null string in the switch in onBackPressed would throw, so null is turned into "",
        // which takes the default branch.
        if (openfrom == null)
            openfrom = "";
    }

    /*
    * Set Font Family
    * */
    private void setFont() {
        txtProfileName.setTypeface(AppClass.typeface_roboto_regular);
        txtProfileEmail.setTypeface(AppClass.typeface_roboto_light);
        txtProfilePhone.setTypeface(AppClass.typeface_roboto_light);
        txtProfileEdit.setTypeface(AppClass.typeface_roboto_medium);
        txtProfileLogout.setTypeface(AppClass.typeface_roboto_medium);
        txtProfileChangepass.setTypeface(AppClass.typeface_roboto_medium);
    }

    @OnClick({R.id.fl_Profle_back, R.id.rl_Profile_edit, R.id.rl_Profile_changepass, R.id.rl_Profile_logout})
    public void onClick(View view) {
        // Only the four ids listed in @OnClick reach this method; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.fl_Profle_back:
                onBackPressed();
                break;
            case R.id.rl_Profile_edit:
                // Request code 115 is the one that onActivityResult checks to reload the profile
                // after editing.
                startActivityForResult(new Intent(ProfileActivity.this, EditProfile.class)
                                .putExtra("name", name)
                                .putExtra("email", email)
                                .putExtra("phone", phone)
                                .putExtra("thumb", thumb)
                                .putExtra("country_code", country_code)
                        , 115);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.rl_Profile_changepass:
                startActivity(new Intent(ProfileActivity.this, ChangePassword.class));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.rl_Profile_logout:
                showLogOutDialog();
                break;
        }
    }

    /*
    * Get UserDetail Service
    * */
    private void getUserDetail() {
        // When offline, no request is made and the views keep whatever they last showed.
        if (isInernetConnectionIsAvailable()) {
            // The progress dialog is dismissed at the start of the callback, whatever status comes
            // back.
            progressDialog.show();
            String url = "http://api.example/ws/v2/api/userdetails";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        // Any other status code is dropped with no message to the user.
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jObjResult = new JSONObject(response);
                                JSONArray jArrResult = jObjResult.getJSONArray("response");
                                // Only the first element of the response array is read, and
                                // success is the string "true", not a boolean.
                                if (jArrResult.getJSONObject(0).getString("status").equals("true")) {
                                    JSONObject jUserDetail = jArrResult.getJSONObject(0).getJSONObject("userdetails");
                                    name = jUserDetail.getString("name");
                                    profile_pic = jUserDetail.getString("profile_pic");
                                    country_code = jUserDetail.getString("country_code");
                                    phone = jUserDetail.getString("phone");
                                    thumb = jUserDetail.getString("thumb");
                                    email = jUserDetail.getString("email");
                                    AppClass.preferences.storeUserName(name);
                                    AppClass.preferences.storeEmailId(email);
                                    AppClass.preferences.storeContact(phone);
                                    AppClass.preferences.storeProfilePic(profile_pic);
                                    // The phone line is set when either part is non-empty; for
                                    // example, country_code "12" and phone "" gives "+12 ". When
                                    // both are empty, the text stays as the layout set it.
                                    if (country_code != null && phone != null && (!country_code.isEmpty() || !phone.isEmpty()))
                                        txtProfilePhone.setText("+" + country_code + " " + phone);
                                    txtProfileName.setText(name);
                                    txtProfileEmail.setText(email);
                                    // The thumbnail URL, not profile_pic, is loaded into the
                                    // circular image using the shared AppClass options.
                                    ImageLoader.getInstance().displayImage(thumb, imgProfilePic, AppClass.optionsPrifilePic);
                                } else {
                                    // A status other than "true" hands the whole response array to
                                    // setLogOut from the base activity.
                                    setLogOut(ProfileActivity.this, jArrResult);
                                }
                            } catch (Exception e) {
                                // A missing key stops the update partway: the fields read before
                                // it keep their new values, but nothing is stored in preferences
                                // or shown.
                                e.printStackTrace();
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

    /*
   * Set LogOut Service
   * */
    private void setLogoutService() {
        // This check uses AppClass.networkConnectivity, and when offline it shows the nonetwork
        // string in a snackbar.
        if (AppClass.networkConnectivity.isNetworkAvailable()) {
            progressDialog.show();
            String url = "http://api.example/ws/v2/api/logout";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            // The stored device token is sent together with the user id.
            hashMap.put("device_token", AppClass.preferences.getToken());
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        try {
                            if (statuscode == RestApiErrorCode.OK) {
                                JSONObject jObjResult = new JSONObject(response);
                                JSONArray jArrResult = jObjResult.getJSONArray("response");
                                if (jArrResult.getJSONObject(0).getString("status").equals("true")) {
                                    try {
                                        // The Facebook logout has its own try block, so a failure
                                        // there still lets preferences be cleared and Login open.
                                        LoginManager.getInstance().logOut();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Preferences are cleared before Login starts, so the stored
                                    // user id and token are gone by the time the login screen
                                    // runs.
                                    AppClass.preferences.clearPrefs();
                                    // Clearing the task means back from Login cannot return to
                                    // this profile or to earlier screens.
                                    startActivity(new Intent(ProfileActivity.this, Login.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else {
                                    // When the server rejects the logout, the user stays signed in
                                    // and only sees this message.
                                    AppClass.snackBarView.snackBarShow(ProfileActivity.this, "Logout failed. Please try again.");
                                }
                            } else {
                                // A non-OK HTTP status is reported with the same message as a
                                // rejected logout.
                                AppClass.snackBarView.snackBarShow(ProfileActivity.this, "Logout failed. Please try again.");
                            }
                        } catch (Exception e) {
                            // A parse error in the response also ends in the failure message, with
                            // preferences left as they were.
                            e.printStackTrace();
                            AppClass.snackBarView.snackBarShow(ProfileActivity.this, "Logout failed. Please try again.");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppClass.snackBarView.snackBarShow(this, getString(R.string.nonetwork));
        }
    }

    /*
    * Show Dialog for LogOut
    * */
    private void showLogOutDialog() {
        // The confirmation step means an accidental tap on logout makes no network call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.logut_message));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the positive button reaches the logout service; the negative button just
                // closes the dialog.
                setLogoutService();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /*
    * When opened from login or sign-up, go back to the home screen
    * */
    @Override
    public void onBackPressed() {
        // openfrom is never null here, because getIntentData replaces null with "".
        switch (openfrom) {
            case "SignUp":
            case "Login":
                // Coming from sign-up or login, back opens HomeActivity as a fresh task instead of
                // returning to those screens.
                startActivity(new Intent(ProfileActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            default:
                // From anywhere else, back just closes this screen with the slide transition.
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
        }
    }

    /*
    * Act on result of other activity
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 115 is handled, and only RESULT_OK triggers a reload; a cancelled edit
        // leaves the shown details as they are.
        switch (requestCode) {
            case 115:
                if (resultCode == RESULT_OK) {
                    getUserDetail();
                }
                break;
        }
    }

}
