/*
 * Runs the login screen: password sign-in against a REST endpoint, and Facebook sign-in that first
 * asks the server whether the social ID is known and otherwise registers it. onCreate initialises
 * the Facebook SDK before inflating the layout, then binds views and wires the validator and the
 * Facebook callback. A login tap validates the fields and then posts the credentials. A Facebook
 * tap reuses the current access token or triggers the SDK button, whose result comes back through
 * onActivityResult into the callback manager. Each successful response stores the same six user
 * values in AppClass.preferences and chooses the next screen from the server's screen_code.
 */
package com.galdavo.Registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestApiService;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.Home.HomeActivity;
import com.galdavo.Profile.EditProfile;
import com.galdavo.R;
import com.galdavo.Utils.DeviceUtils;
import com.galdavo.Utils.StringUtils;
import com.galdavo.WebClass.WebContentActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the validator listener so that validator.validate() reports back through
 * onValidationSucceeded or onValidationFailed.
 */
public class Login extends BaseActivity implements Validator.ValidationListener {
    private Validator validator;
    /**
     * NotEmpty only rejects empty text. The email format is checked separately in
     * onValidationSucceeded.
     */
    @NotEmpty(message = "Enter Valid Email")
    @InjectView(R.id.ed_Login_email)
    EditText edLoginEmail;
    /**
     * When the password rule fails, this message is set as the field's inline error.
     */
    @Password(message = "Enter valid password")
    @InjectView(R.id.ed_Login_password)
    EditText edLoginPassword;
    @InjectView(R.id.txt_Login_login)
    TextView txtLoginLogin;
    @InjectView(R.id.rl_Login_login)
    RelativeLayout rlLoginLogin;
    @InjectView(R.id.txt_Login_or)
    TextView txtLoginOr;
    @InjectView(R.id.login_Login_fb)
    LoginButton loginLoginFb;
    @InjectView(R.id.txt_Login_fb)
    TextView txtLoginFb;
    @InjectView(R.id.rl_Login_fb)
    RelativeLayout rlLoginFb;
    @InjectView(R.id.txt_Login_dont_have_acount)
    TextView txtLoginDontHaveAcount;
    @InjectView(R.id.txt_Login_register)
    TextView txtLoginRegister;
    @InjectView(R.id.rl_Login_register)
    RelativeLayout rlLoginRegister;
    @InjectView(R.id.id_Login_alreadyhave_account)
    TextView idLoginAlreadyhaveAccount;
    @InjectView(R.id.txt_Login_forgot)
    TextView txtLoginForgot;
    @InjectView(R.id.txt_Login_password)
    TextView txtLoginPassword;
    @InjectView(R.id.ll_Login_forgotpassword)
    LinearLayout llLoginForgotpassword;
    @InjectView(R.id.fl_Login_back)
    FrameLayout flLoginback;
    /**
     * Read from the OPENFROM extra and never null after getIntentData. It decides what
     * onBackPressed does.
     */
    private String open_from = "";
    /**
     * Receives the Facebook login result. It only hears about results that onActivityResult
     * forwards to it.
     */
    private CallbackManager callbackManager;
    @InjectView(R.id.txt_SignIn_byclicking)
    TextView txtSignInByclicking;
    @InjectView(R.id.txt_SignIn_to)
    TextView txtSignInTo;
    @InjectView(R.id.txt_SignIn_tandc)
    TextView txtSignInTandc;
    @InjectView(R.id.txt_SignIn_and)
    TextView txtSignInAnd;
    @InjectView(R.id.txt_SignIn_privacypolicy)
    TextView txtSignInPrivacypolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView because the layout inflates a LoginButton,
        // which needs an initialised SDK.
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_login);
        // Injection has to follow setContentView so the required views exist. setFont and
        // setFaceBookButton both use the injected fields.
        ButterKnife.inject(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // getIntentData runs before anything reads open_from.
        getIntentData();
        setFont();
        setFaceBookButton();
    }

    private void getIntentData() {
        // getStringExtra can still return null when extras exist without OPENFROM, which is why
        // the second check follows.
        if (getIntent().getExtras() != null) {
            open_from = getIntent().getStringExtra("OPENFROM");
        }
        // Falls back to "" whenever StringUtils reports the value as empty, so the switch in
        // onBackPressed gets a real string.
        if (!StringUtils.isNotEmpty(open_from)) {
            open_from = "";
        }
    }

    /**
     * Applies the shared typefaces held on AppClass: regular for inputs and body text, medium for
     * actions and links, light for secondary prompts.
     */
    private void setFont() {
        idLoginAlreadyhaveAccount.setTypeface(AppClass.typeface_roboto_regular);
        edLoginEmail.setTypeface(AppClass.typeface_roboto_regular);
        edLoginPassword.setTypeface(AppClass.typeface_roboto_regular);
        txtLoginForgot.setTypeface(AppClass.typeface_roboto_light);
        txtLoginPassword.setTypeface(AppClass.typeface_roboto_medium);
        txtLoginLogin.setTypeface(AppClass.typeface_roboto_medium);
        txtLoginOr.setTypeface(AppClass.typeface_roboto_medium);
        txtLoginFb.setTypeface(AppClass.typeface_roboto_medium);
        txtLoginDontHaveAcount.setTypeface(AppClass.typeface_roboto_light);
        txtLoginRegister.setTypeface(AppClass.typeface_roboto_medium);
        txtSignInByclicking.setTypeface(AppClass.typeface_roboto_regular);
        txtSignInTo.setTypeface(AppClass.typeface_roboto_regular);
        txtSignInTandc.setTypeface(AppClass.typeface_roboto_medium);
        txtSignInAnd.setTypeface(AppClass.typeface_roboto_regular);
        txtSignInPrivacypolicy.setTypeface(AppClass.typeface_roboto_medium);
    }

    /**
     * One handler serves all seven clickable views. This ID list matches the listeners set during
     * injection.
     */
    @OnClick({R.id.fl_Login_back, R.id.rl_Login_register, R.id.ll_Login_forgotpassword, R.id.rl_Login_login, R.id.rl_Login_fb, R.id.txt_SignIn_tandc, R.id.txt_SignIn_privacypolicy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_Login_back:
                onBackPressed();
                break;
            case R.id.ll_Login_forgotpassword:
                // Hides the keyboard before leaving the screen, using the window token of the
                // focused view.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Request code 114 is matched in onActivityResult to receive the email and the
                // temporary password message from ForgotPassword.
                startActivityForResult(new Intent(this, ForgotPassword.class), 114);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.rl_Login_login:
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Nothing is sent here; validate() answers through onValidationSucceeded, which
                // makes the request, or onValidationFailed.
                validator.validate();
                break;
            case R.id.rl_Login_fb:
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                setFaceBookLoginClickEvent();
                break;
            case R.id.rl_Login_register:
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                startActivity(new Intent(this, CreateAccount.class));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.txt_SignIn_tandc:
                // 0 and 1 select the terms and the privacy policy in intentToWebContent.
                intentToWebContent(0);
                break;
            case R.id.txt_SignIn_privacypolicy:
                intentToWebContent(1);
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Second stage of validation. The annotations only ensure the email is non-empty, so its
        // format is checked here before any request goes out.
        if (isEmailValid(edLoginEmail)) {
            callServiceForLogin();
        } else
            edLoginEmail.setError(getString(R.string.emailNotValid));
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule becomes an inline error on its EditText. Errors attached to any other
        // kind of view fall back to a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown after ForgotPassword returns. OK moves focus to the password field and forces the
     * keyboard open so the temporary password can be typed.
     */
    private void showTempPasswordDialog(String responceMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.temp_password));
        builder.setMessage(responceMessage);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                edLoginPassword.requestFocus();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        builder.show();
    }

    //call normal sign in service
    private void callServiceForLogin() {
        // Checks connectivity first. When offline, no request is built and only a message is
        // shown.
        if (isInernetConnectionIsAvailable()) {
            // The dialog is dismissed at the top of the response callback, whatever the status
            // code.
            progressDialog.show();
            String url = "https://galdavo.example/ws/v2/api/signin";
            HashMap<String, String> params = new HashMap<>();
            params.put("email", edLoginEmail.getText().toString());
            params.put("password", edLoginPassword.getText().toString());
            params.put("device_token", AppClass.preferences.getFcmDeviceToken());
            params.put("device_type", "android");
            params.put("device_id ", DeviceUtils.AndroidDeviceId);
            params.put("device_name", DeviceUtils.getDeviceName());
            try {
                new RestApiService(url, params, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        // For a non-OK status, the dialog is dismissed and nothing else happens,
                        // so the user stays on this screen.
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The server wraps its result in an array under "response" and
                                // only index 0 is read, e.g.
                                // {"response":[{"status":"true","token":"…","screen_code":"000"}]}.
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                // get() returns the raw value, so this only matches when status
                                // arrives as the JSON string "true".
                                if (jsonArray.getJSONObject(0).get("status").equals("true")) {
                                    // The same six values are stored in all three sign-in paths.
                                    // getString throws JSONException when a key is missing; the
                                    // catch below then skips the remaining stores and the
                                    // navigation.
                                    AppClass.preferences.storeToken(jsonArray.getJSONObject(0).getString("token"));
                                    AppClass.preferences.storeUserId(jsonArray.getJSONObject(0).getString("user_id"));
                                    AppClass.preferences.storeUserName(jsonArray.getJSONObject(0).getString("name"));
                                    AppClass.preferences.storeEmailId(jsonArray.getJSONObject(0).getString("email"));
                                    AppClass.preferences.storeType(jsonArray.getJSONObject(0).getString("type"));
                                    AppClass.preferences.storeContact(jsonArray.getJSONObject(0).getString("phone"));
                                    // Runs after the user data is stored and before navigating
                                    // away.
                                    addAllEventAfterSignUp();
                                    // screen_code picks the destination: 000 opens home, 111 opens
                                    // change password and 222 opens the profile editor. Any other
                                    // code leaves the user here with no message.
                                    switch (jsonArray.getJSONObject(0).getString("screen_code")) {

                                        // Home starts in a fresh task with the back stack cleared,
                                        // so Back from home cannot return to this screen.
                                        case "000":
                                            //starting home screen
                                            startActivity(new Intent(Login.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        // Unlike the other two codes, this one does not finish
                                        // Login, so Back from ChangePassword returns here.
                                        case "111":
                                            //starting change password screen
                                            startActivity(new Intent(Login.this, ChangePassword.class).putExtra("OPENFROM", "Login"));
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        // The profile editor receives name and email from the
                                        // response, with phone and pictures passed as empty
                                        // strings to be filled in.
                                        case "222":
                                            //starting profile screen
                                            startActivity(new Intent(Login.this, EditProfile.class).putExtra("OPENFROM", "Login")
                                                    .putExtra("name", jsonArray.getJSONObject(0).getString("name"))
                                                    .putExtra("email", jsonArray.getJSONObject(0).getString("email"))
                                                    .putExtra("phone", "")
                                                    .putExtra("profile_pic", "")
                                                    .putExtra("thumb", "")
                                            );
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // A status other than "true" shows the server's response_msg
                                    // in a snackbar.
                                    AppClass.snackBarView.snackBarShow(Login.this, jsonArray.getJSONObject(0).getString("response_msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            showNoInternetMessage();
    }

    //set up facebook login button
    private void setFaceBookButton() {
        // Created once per activity. onActivityResult forwards every result to it.
        callbackManager = CallbackManager.Factory.create();
        // The user may refuse these permissions, including email; setCheckIsUserAvailable deals
        // with a missing email by asking for one.
        loginLoginFb.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_location", "user_about_me"));
        loginLoginFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // A successful login goes straight on to the Graph profile request.
                setUserProfileGetRequest(accessToken);
            }

            @Override
            public void onCancel() {
                Log.e("Login Canceled", "cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("Error", error + "");

            }
        });
    }

    //getting user profile details from facebook
    private void setUserProfileGetRequest(AccessToken loginResult) {
        // newMeRequest fetches the signed-in user's profile. The callback flattens it into a map
        // of id, name, picture and email.
        GraphRequest request = GraphRequest.newMeRequest(loginResult, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                HashMap<String, String> fb_data_hashmap = new HashMap<>();
                // Each field is read in its own try, so a missing field, or a null object, becomes
                // "" without losing the others. The map therefore always holds all four keys with
                // non-null values.
                try {
                    fb_data_hashmap.put("id", object.getString("id"));
                } catch (Exception e) {
                    fb_data_hashmap.put("id", "");
                }
                try {
                    fb_data_hashmap.put("name", object.getString("name"));

                } catch (Exception e) {
                    fb_data_hashmap.put("name", "");
                }
                try {
                    // The picture URL sits at picture.data.url, the shape produced by the picture
                    // field requested below.
                    fb_data_hashmap.put("picture", object.getJSONObject("picture").getJSONObject("data").getString("url"));
                } catch (Exception e) {
                    fb_data_hashmap.put("picture", "");
                }
                try {
                    fb_data_hashmap.put("email", object.getString("email"));
                } catch (Exception e) {
                    fb_data_hashmap.put("email", "");
                }
                setCheckIsUserAvailable("facebook", fb_data_hashmap);
            }
        });
        Bundle parameters = new Bundle();
        // Asks for an 800x800 picture and several profile fields, but only id, name, picture and
        // email are read in the callback.
        parameters.putString("fields", "picture.width(800).height(800),id,name,link,email,gender,birthday,location,first_name,last_name");
        request.setParameters(parameters);
        // Runs asynchronously; onCompleted fires later with the result.
        request.executeAsync();
    }

    //check facebook id is registred or not
    private void setCheckIsUserAvailable(final String media_type, final HashMap<String, String> login_data) {
        // First social step: asks the server whether this media ID already belongs to an account.
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            String url = "https://galdavo.example/ws/v2/api/check_social_id";
            HashMap<String, String> params = new HashMap<>();
            params.put("media_type", media_type);
            params.put("media_id", login_data.get("id"));
            params.put("profile_pic", login_data.get("picture"));
            try {
                new RestApiService(url, params, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                // Known ID: the account is signed in directly and the same values
                                // are stored as in password login. Only codes 000 and 222 navigate
                                // on this path.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    AppClass.preferences.storeToken(jsonArray.getJSONObject(0).getString("token"));
                                    AppClass.preferences.storeUserId(jsonArray.getJSONObject(0).getString("user_id"));
                                    AppClass.preferences.storeUserName(jsonArray.getJSONObject(0).getString("name"));
                                    AppClass.preferences.storeEmailId(jsonArray.getJSONObject(0).getString("email"));
                                    AppClass.preferences.storeType(jsonArray.getJSONObject(0).getString("type"));
                                    AppClass.preferences.storeContact(jsonArray.getJSONObject(0).getString("phone"));
                                    addAllEventAfterSignUp();
                                    switch (jsonArray.getJSONObject(0).getString("screen_code")) {
                                        case "000":
                                            //starting home screen
                                            startActivity(new Intent(Login.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        case "222":
                                            //starting profile screen
                                            startActivity(new Intent(Login.this, EditProfile.class).putExtra("OPENFROM", "Login")
                                                    .putExtra("name", jsonArray.getJSONObject(0).getString("name"))
                                                    .putExtra("email", jsonArray.getJSONObject(0).getString("email"))
                                                    .putExtra("phone", "")
                                                    .putExtra("profile_pic", "")
                                                    .putExtra("thumb", "")
                                            );
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // Unknown ID: registration needs an email, so when Facebook
                                    // supplied none the user is asked for one before LoginProcess
                                    // runs.
                                    if (login_data.get("email").isEmpty()) {
                                        showEmailDialog(login_data, media_type);
                                    } else {
                                        LoginProcess(login_data, "facebook");
                                    }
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
        } else
            showNoInternetMessage();
    }

    //asking the user for an email when facebook doesn't provide one
    private void showEmailDialog(final HashMap<String, String> login_data, final String type) {
        // The inflated emailscreen layout has to contain et_Dialog_emailId.
        View titleview = LayoutInflater.from(this).inflate(R.layout.emailscreen, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(titleview);
        alertDialogBuilder.setTitle(R.string.manualemail);
        // Not cancelable by Back or an outside tap, so only Add or Cancel closes it. Cancel drops
        // the social sign-in.
        alertDialogBuilder.setCancelable(false);
        final EditText et_Dialog_emailId = (EditText) titleview.findViewById(R.id.et_Dialog_emailId);
        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // An empty or invalid entry only shows a toast; LoginProcess is not called.
                if (!et_Dialog_emailId.getText().toString().equalsIgnoreCase("") && isEmailValid(et_Dialog_emailId)) {
                    // The trimmed address replaces the empty email in the same map that
                    // LoginProcess reads next.
                    login_data.put("email", et_Dialog_emailId.getText().toString().trim());
                    dialog.dismiss();
                    LoginProcess(login_data, type);
                } else {
                    Toast.makeText(Login.this, getString(R.string.emailNotValid), Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    //call social login services
    public void LoginProcess(HashMap<String, String> logindata, String type) {
        sendSocialSignInRequest(type, logindata.get("id"), logindata.get("name"), logindata.get("email"), logindata.get("picture"));
    }

    /**
     * Registers or signs in with the social identity. Response handling mirrors password sign-in,
     * except that only codes 000 and 222 navigate.
     */
    private void sendSocialSignInRequest(String type, String id, String name, String email, String profile_pic) {
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            String url = "https://galdavo.example/ws/v2/api/signin_with_social";
            HashMap<String, String> params = new HashMap<>();
            params.put("name", name);
            params.put("email", email);
            params.put("media_type", type);
            params.put("media_id", id);
            params.put("device_type ", "android");
            params.put("profile_pic ", profile_pic);
            Log.e("Login ", params + "");
            try {
                new RestApiService(url, params, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    AppClass.preferences.storeToken(jsonArray.getJSONObject(0).getString("token"));
                                    AppClass.preferences.storeUserId(jsonArray.getJSONObject(0).getString("user_id"));
                                    AppClass.preferences.storeUserName(jsonArray.getJSONObject(0).getString("name"));
                                    AppClass.preferences.storeEmailId(jsonArray.getJSONObject(0).getString("email"));
                                    AppClass.preferences.storeType(jsonArray.getJSONObject(0).getString("type"));
                                    AppClass.preferences.storeContact(jsonArray.getJSONObject(0).getString("phone"));
                                    addAllEventAfterSignUp();
                                    switch (jsonArray.getJSONObject(0).getString("screen_code")) {
                                        case "000":
                                            //starting home screen
                                            startActivity(new Intent(Login.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        case "222":
                                            //starting profile screen
                                            startActivity(new Intent(Login.this, EditProfile.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("OPENFROM", "Login")
                                                    .putExtra("name", jsonArray.getJSONObject(0).getString("name"))
                                                    .putExtra("email", jsonArray.getJSONObject(0).getString("email"))
                                                    .putExtra("phone", "")
                                                    .putExtra("profile_pic", "")
                                                    .putExtra("thumb", "")
                                            );
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;

                                        default:
                                            break;
                                    }
                                } else {
                                    // On failure the server message goes through showSnackbar
                                    // rather than AppClass.snackBarView.
                                    showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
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
            showNoInternetMessage();
        }
    }

    /**
     * An existing Facebook token skips the SDK login and goes straight to the profile request.
     * Otherwise the SDK button is clicked programmatically to start its login flow.
     */
    private void setFaceBookLoginClickEvent() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            setUserProfileGetRequest(accessToken);
        } else {
            loginLoginFb.performClick();
            // Toggling the pressed state with redraws makes the button briefly show as tapped.
            loginLoginFb.setPressed(true);
            loginLoginFb.invalidate();
            loginLoginFb.setPressed(false);
            loginLoginFb.invalidate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, whatever the request code, so
        // the LoginButton callback can fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 114 is the ForgotPassword request made in onClick.
            case 114:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Prefills the returned email, sets the password hint to the temporary
                        // password label, then explains it in a dialog.
                        edLoginEmail.setText(data.getStringExtra("ENTERED_EMAIL"));
                        edLoginPassword.setHint(getString(R.string.temp_password));
                        showTempPasswordDialog(data.getStringExtra("TEMP_RES_MSG"));
                    } else {
                        // RESULT_OK without data clears both fields.
                        edLoginEmail.setText("");
                        edLoginPassword.setText("");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // "HOME" just closes the screen, "OTHER" restarts home as a fresh task, and any other
        // value, including "", uses the normal back behaviour.
        switch (open_from) {
            case "HOME":
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case "OTHER":
                startActivity(new Intent(Login.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * 0 opens the terms page and 1 the privacy policy. Any other value does nothing.
     */
    private void intentToWebContent(int flag) {
        switch (flag) {
            case 0:
                startActivity(new Intent(Login.this, WebContentActivity.class)
                        .putExtra("OPEN_FOR", "TERMS_AND_C"));
                break;
            case 1:
                startActivity(new Intent(Login.this, WebContentActivity.class)
                        .putExtra("OPEN_FOR", "PRIVACY_POLICY"));
                break;
        }

    }
}
