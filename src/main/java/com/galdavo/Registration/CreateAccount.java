/*
 * Runs the account-creation screen, which offers email sign-up and Facebook sign-in. Email sign-up
 * first passes a format check on the email, then the Saripaar annotations on the fields, then the
 * hand checks in onValidationSucceeded, and finally posts the form to the signup endpoint. The
 * Facebook path gets a token, either reused or from a login started by clicking the LoginButton in
 * code. It then reads the profile through the Graph API and asks check_social_id whether the
 * account exists, otherwise falling back to signin_with_social and prompting for an email first
 * when the profile has none. Each successful server reply writes the same six values to
 * AppClass.preferences before navigating.
 */
package com.galdavo.Registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * Implements Validator.ValidationListener so the validator built in onCreate reports back through
 * onValidationSucceeded and onValidationFailed.
 */
public class CreateAccount extends BaseActivity implements Validator.ValidationListener {

    @InjectView(R.id.id_CreateAccount_user_acount)
    TextView idCreateAccountUserAcount;
    /**
     * Saripaar only checks that the name is non-empty; the 30-character limit is enforced later in
     * onValidationSucceeded.
     */
    @NotEmpty(message = "Enter Name")
    @InjectView(R.id.ed_CreateAcount_name)
    EditText edCreateAcountName;
    /**
     * Only non-empty is declared here. The email format is checked by isEmailValid, both before
     * validate() runs and again after it succeeds.
     */
    @NotEmpty(message = "Enter Valid Email")
    @InjectView(R.id.ed_CreateAcount_email)
    EditText edCreateAcountEmail;
    @InjectView(R.id.txt_CreateAccount_countrycode)
    TextView txtCreateAccountCountrycode;
    /**
     * Each password field needs at least six characters. Equality between the two is not an
     * annotation but a check in onValidationSucceeded.
     */
    @Password(message = "Enter min 6 char password", min = 6)
    @InjectView(R.id.ed_CeateAcount_password)
    EditText edCeateAcountPassword;
    @Password(message = "Enter min 6 char password", min = 6)
    @InjectView(R.id.ed_CreateAccount_cpassword)
    EditText edCreateAccountcPassword;
    @InjectView(R.id.txt_CreateAccount_signup)
    TextView txtCreateAccountSignup;
    @InjectView(R.id.rl_CreateAccount_signup)
    RelativeLayout rlCreateAccountSignup;
    @InjectView(R.id.txt_CreateAccount_or)
    TextView txtCreateAccountOr;
    @InjectView(R.id.login_CreateAccount_fb)
    LoginButton loginCreateAccountFb;
    @InjectView(R.id.txt_CreateAccount_fb)
    TextView txtCreateAccountFb;
    @InjectView(R.id.rl_CreateAccount_fb)
    RelativeLayout rlCreateAccountFb;
    @InjectView(R.id.txt_CreateAccount_alreadyhvae_account)
    TextView txtCreateAccountAlreadyhvaeAccount;
    @InjectView(R.id.txts_CreateAccount_signin)
    TextView txtsCreateAccountSignin;
    @InjectView(R.id.rl_CreateAccount_signin)
    RelativeLayout rlCreateAccountSignin;
    /**
     * Non-empty only; the 14-character upper bound on the trimmed number is checked in
     * onValidationSucceeded.
     */
    @NotEmpty(message = "Enter Phone Number")
    @InjectView(R.id.ed_CreateAccount_phone)
    EditText edCreateAccountPhone;
    @InjectView(R.id.fl_CreateAccount_back)
    FrameLayout flCreateAccountback;
    /**
     * Created in onCreate after injection; validate() walks the annotated fields above and calls
     * back into this activity.
     */
    private Validator validator;
    @InjectView(R.id.txt_CreateAccount_byclicking)
    TextView txtCreateAccountByclicking;
    @InjectView(R.id.txt_CreateAccount_to)
    TextView txtCreateAccountTo;
    @InjectView(R.id.txt_CreateAccount_tandc)
    TextView txtCreateAccountTandc;
    @InjectView(R.id.txt_CreateAccount_and)
    TextView txtCreateAccountAnd;
    @InjectView(R.id.txt_CreateAccount_privacypolicy)
    TextView txtCreateAccountPrivacypolicy;

    //FaceBook
    private CallbackManager callbackManager;
    /**
     * Holds the code returned by CountryCode without the plus sign. The label shows it with the
     * plus, and sign-up reads the label rather than this field.
     */
    private String country_code = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView because the layout contains a Facebook
        // LoginButton, which needs the SDK set up when it is inflated.
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_create_account);
        // Injection must come before setFont and setFaceBookButton, which both dereference
        // injected views and would hit nulls otherwise.
        ButterKnife.inject(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        setFont();
        setFaceBookButton();
    }

    /**
     * Applies the shared typefaces held statically on AppClass: regular for inputs and body text,
     * medium for the action labels, the "or" separator and both links, and light for the
     * already-have-an-account prompt.
     */
    private void setFont() {
        idCreateAccountUserAcount.setTypeface(AppClass.typeface_roboto_regular);
        edCreateAcountName.setTypeface(AppClass.typeface_roboto_regular);
        edCreateAcountEmail.setTypeface(AppClass.typeface_roboto_regular);
        edCreateAccountPhone.setTypeface(AppClass.typeface_roboto_regular);
        txtCreateAccountCountrycode.setTypeface(AppClass.typeface_roboto_regular);
        edCeateAcountPassword.setTypeface(AppClass.typeface_roboto_regular);
        edCreateAccountcPassword.setTypeface(AppClass.typeface_roboto_regular);
        txtCreateAccountSignup.setTypeface(AppClass.typeface_roboto_medium);
        txtsCreateAccountSignin.setTypeface(AppClass.typeface_roboto_medium);
        txtCreateAccountOr.setTypeface(AppClass.typeface_roboto_medium);
        txtCreateAccountFb.setTypeface(AppClass.typeface_roboto_medium);
        txtCreateAccountAlreadyhvaeAccount.setTypeface(AppClass.typeface_roboto_light);
        txtCreateAccountByclicking.setTypeface(AppClass.typeface_roboto_regular);
        txtCreateAccountTo.setTypeface(AppClass.typeface_roboto_regular);
        txtCreateAccountTandc.setTypeface(AppClass.typeface_roboto_medium);
        txtCreateAccountAnd.setTypeface(AppClass.typeface_roboto_regular);
        txtCreateAccountPrivacypolicy.setTypeface(AppClass.typeface_roboto_medium);
    }

    @OnClick({R.id.fl_CreateAccount_back, R.id.txt_CreateAccount_countrycode, R.id.rl_CreateAccount_signup, R.id.rl_CreateAccount_fb, R.id.rl_CreateAccount_signin, R.id.txt_CreateAccount_tandc, R.id.txt_CreateAccount_privacypolicy})
    public void onClick(View view) {
        // Every clickable view funnels here and is told apart by id; any id not listed falls
        // through without effect.
        switch (view.getId()) {
            case R.id.fl_CreateAccount_back:
                onBackPressed();
                break;

            case R.id.txt_CreateAccount_countrycode:
                // Strips the plus sign so the picker gets bare digits, e.g. "+44" becomes "44".
                // Request code 109 is matched in onActivityResult.
                String c_code = txtCreateAccountCountrycode.getText().toString().trim().replace("+","");
                startActivityForResult(new Intent(CreateAccount.this, CountryCode.class).putExtra("C_CODE",c_code), 109);
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
                break;

            case R.id.rl_CreateAccount_signup:
                // Hides the keyboard using the focused view's window token before any snackbar or
                // field error appears.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // The email format is checked before the annotation pass, so a malformed email
                // shows one snackbar and skips validate() entirely.
                if (isEmailValid(edCreateAcountEmail)) validator.validate();
                else showSnackbar(getString(R.string.emailNotValid));
                break;

            case R.id.rl_CreateAccount_fb:
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Hides the keyboard before starting the Facebook flow, which may open the login
                // screen.
                setFaceBookLoginClickEvent();
                break;

            case R.id.rl_CreateAccount_signin:
                // Sign-in goes back to the previous screen through onBackPressed rather than
                // starting a new activity.
                onBackPressed();
                break;

            case R.id.txt_CreateAccount_tandc:
                // 0 opens the terms page and 1 the privacy policy in intentToWebContent.
                intentToWebContent(0);
                break;

            case R.id.txt_CreateAccount_privacypolicy:
                intentToWebContent(1);
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {

        // Both passwords are trimmed before comparison, so "abc123 " and "abc123" count as equal.
        String pass = edCeateAcountPassword.getText().toString().trim();
        String cpass = edCreateAccountcPassword.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, each with its own message.
        // The order is: email format, matching passwords, a name of at most 30 characters
        // (untrimmed), a non-empty country-code label, then a phone of at most 14 characters after
        // trimming.
        if(isEmailValid(edCreateAcountEmail)) {
            if (pass.equals(cpass)) {
                if(edCreateAcountName.getText().toString().length()<=30){
                    // An empty label means no code is shown, so sign-up stops here with a
                    // snackbar.
                    if(!txtCreateAccountCountrycode.getText().toString().isEmpty()){
                            if( edCreateAccountPhone.getText().toString().trim().length() <=14){
                                // Unlike the click handler, this does not trim, so "+44" becomes
                                // "44" but surrounding spaces would be kept.
                                String c_code = txtCreateAccountCountrycode.getText().toString().replace("+","");
                                callServiceForSignUp(c_code);
                            }else edCreateAccountPhone.setError("Enter Valid Phone Number");
                    }else showSnackbar(getString(R.string.select_country_code));

                }else edCreateAcountName.setError("Enter Valid Name");
            } else showSnackbar(getString(R.string.password_not_math));
        }else edCreateAcountEmail.setError(getString(R.string.emailNotValid));
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // getCollatedErrorMessage joins all failed rule messages for one view into one string.
        // EditTexts show it inline, and any other view gets a short toast.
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

    private void callServiceForSignUp(String c_code) {
        // Without a connection nothing is sent and the no-internet message is shown instead.
        if (isInernetConnectionIsAvailable()) {
            // The progress dialog stays up until the callback, which dismisses it first for any
            // status code.
            progressDialog.show();
            String url = "https://api.example/ws/v2/api/signup";
            // Form fields for the signup endpoint. The password comes from the confirm field,
            // which onValidationSucceeded has already required to equal the first after trimming.
            HashMap<String, String> stringParts = new HashMap<String, String>();
            stringParts.put("name", edCreateAcountName.getText().toString());
            stringParts.put("email", edCreateAcountEmail.getText().toString().trim());
            stringParts.put("country_code", c_code);
            stringParts.put("phone", edCreateAccountPhone.getText().toString());
            stringParts.put("password", edCreateAccountcPassword.getText().toString().trim());
            stringParts.put("device_type", "android");
            stringParts.put("device_id ", DeviceUtils.AndroidDeviceId);
            stringParts.put("device_name", DeviceUtils.getDeviceName());
            try {
                // Constructing RestApiService starts the request; onResponse receives the status
                // code and raw body.
                new RestApiService(url, stringParts, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        progressDialog.dismiss();
                        // A non-OK status code only dismisses the dialog; no message is shown.
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The body is read as {"response":[{...}]}. Only the first element
                                // is used, and its status is compared as text, so "true" passes.
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    // Six session values are stored before the next screen starts:
                                    // token, user id, name, email, type and phone.
                                    AppClass.preferences.storeToken(jsonArray.getJSONObject(0).getString("token"));
                                    AppClass.preferences.storeUserId(jsonArray.getJSONObject(0).getString("user_id"));
                                    AppClass.preferences.storeUserName(jsonArray.getJSONObject(0).getString("name"));
                                    AppClass.preferences.storeEmailId(jsonArray.getJSONObject(0).getString("email"));
                                    AppClass.preferences.storeType(jsonArray.getJSONObject(0).getString("type"));
                                    AppClass.preferences.storeContact(jsonArray.getJSONObject(0).getString("phone"));
                                    // After email sign-up the user goes on to
                                    // AddProfilePicActivity. This activity is not finished, so
                                    // back returns here.
                                    startActivity(new Intent(CreateAccount.this, AddProfilePicActivity.class));
                                    addAllEventAfterSignUp();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                            } catch (JSONException e) {
                                // A malformed body is only logged; the dialog is already dismissed
                                // and nothing is shown.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else showNoInternetMessage();
    }

    /* FaceBook Functionality
        ###############################################################################################
    */

    private void setFaceBookButton() {
        // The CallbackManager only receives login results because onActivityResult forwards each
        // result to it; without that forwarding, onSuccess would never fire.
        callbackManager = CallbackManager.Factory.create();
        loginCreateAccountFb.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_location", "user_about_me"));
        loginCreateAccountFb.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        // A completed login continues straight into the profile request with the
                        // new token; cancel and error are only logged.
                        setUserProfileGetRequest(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("Login Canceled", "cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("Error", "" + error);
                    }
                });
    }

    private void setUserProfileGetRequest(AccessToken accessToken) {
        // Asks the Graph API for the current user's profile with the token; the fields parameter
        // set below picks what comes back.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        final HashMap<String, String> fb_data_hashmap = new HashMap<>();

                        // Each field is read in its own try, so a missing one becomes "" instead
                        // of losing the rest. An empty email later triggers the email dialog.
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
                            fb_data_hashmap.put("email", object.getString("email"));
                        } catch (Exception e) {
                            fb_data_hashmap.put("email", "");
                        }
                        try {
                            // The picture URL sits two objects deep at picture.data.url; the
                            // 800x800 request below sets its size.
                            fb_data_hashmap.put("picture", object.getJSONObject("picture").getJSONObject("data").getString("url"));
                        } catch (Exception e) {
                            fb_data_hashmap.put("picture", "");
                        }
                        // Only id and picture are sent to the existence check; name and email stay
                        // in the map for the sign-in fallback.
                        setCheckIsUserAvailable("facebook", fb_data_hashmap);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "picture.width(800).height(800),id,name,link,email,gender,birthday,location,first_name,last_name");
        request.setParameters(parameters);
        // executeAsync returns at once; onCompleted runs when the response arrives.
        request.executeAsync();
    }

    private void setCheckIsUserAvailable(String media_type, final HashMap<String, String> login_data) {
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            String url = "https://api.example/ws/v2/api/check_social_id";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("media_type", media_type);
            // The server looks up the account by media type and the Facebook id.
            hashMap.put("media_id", login_data.get("id"));
            hashMap.put("profile_pic", login_data.get("picture"));
            try {
                new RestApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray responceArray = jsonObject.getJSONArray("response");
                                // A status of "true" means the social account is already known:
                                // the session is stored and screen_code picks the next screen.
                                if (responceArray.getJSONObject(0).getString("status").equals("true")) {
                                    AppClass.preferences.storeToken(responceArray.getJSONObject(0).getString("token"));
                                    AppClass.preferences.storeUserId(responceArray.getJSONObject(0).getString("user_id"));
                                    AppClass.preferences.storeUserName(responceArray.getJSONObject(0).getString("name"));
                                    AppClass.preferences.storeEmailId(responceArray.getJSONObject(0).getString("email"));
                                    AppClass.preferences.storeType(responceArray.getJSONObject(0).getString("type"));
                                    AppClass.preferences.storeContact(responceArray.getJSONObject(0).getString("phone"));
                                    addAllEventAfterSignUp();
                                    String screenCode = responceArray.getJSONObject(0).getString("screen_code");
                                    // "000" clears the task and opens HomeActivity. "222" opens
                                    // EditProfile with name and email filled and the other fields
                                    // blank. Any other code stores the session but stays on this
                                    // screen.
                                    switch (screenCode) {
                                        case "000":
                                            startActivity(new Intent(CreateAccount.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        case "222":
                                            startActivity(new Intent(CreateAccount.this,EditProfile.class)
                                                    .putExtra("OPENFROM","SignUp")
                                                    .putExtra("name",responceArray.getJSONObject(0).getString("name"))
                                                    .putExtra("email",responceArray.getJSONObject(0).getString("email"))
                                                    .putExtra("phone","")
                                                    .putExtra("profile_pic","")
                                                    .putExtra("thumb","")
                                            );
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                    }

                                } else {
                                    // An unknown account falls back to social sign-in, which needs
                                    // an email; if Facebook gave none, the dialog asks for it
                                    // first. The type passed on is the literal "facebook", which
                                    // matches the value this private method receives from its one
                                    // caller.
                                    if(login_data.get("email").isEmpty()) showEmailDialog(login_data, media_type);
                                    else LoginProcess(login_data,"facebook");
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
        } else showNoInternetMessage();
    }

    private void showEmailDialog(HashMap<String, String> login_data, String type) {
        // The dialog is not cancelable, so back presses and outside taps are ignored and it closes
        // only through its two buttons.
        final View titleview = LayoutInflater.from(this).inflate(R.layout.emailscreen, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(titleview);
        alertDialogBuilder.setTitle(R.string.manualemail);
        alertDialogBuilder.setCancelable(false);
        final EditText et_Dialog_emailId = (EditText) titleview.findViewById(R.id.et_Dialog_emailId);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A non-empty, well-formed address is trimmed into the map under email,
                        // and sign-in continues with it; otherwise a toast is shown. The builder's
                        // buttons close the dialog after this listener returns, so the dialog also
                        // closes after a bad entry.
                        if (!et_Dialog_emailId.getText().toString().equalsIgnoreCase("") && BaseActivity.isEmailValid(et_Dialog_emailId)) {
                            login_data.put("email", et_Dialog_emailId.getText().toString().trim());
                            dialog.dismiss();
                            LoginProcess(login_data, type);
                        } else
                            Toast.makeText(CreateAccount.this, getString(R.string.emailNotValid), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel drops the Facebook attempt; nothing is sent.
                        dialog.dismiss();

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Unpacks the map built from the Graph response into the sign-in request's parameters.
     */
    public void LoginProcess(HashMap<String, String> logindata, String type) {
        sendSocialSignInRequest(type, logindata.get("id"), logindata.get("name"), logindata.get("email"), logindata.get("picture"));
    }

    /**
     * Creates or signs in the account for a social login. The reply is handled like
     * check_social_id's, except that a false status shows the server's message.
     */
    private void sendSocialSignInRequest(String type, String id, String name, String email, String profile_pic) {
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            String url = "https://api.example/ws/v2/api/signin_with_social";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("name", name);
            hashMap.put("email", email);
            hashMap.put("media_type", type);
            hashMap.put("media_id", id);
            hashMap.put("device_type ", "android");
            hashMap.put("profile_pic ", profile_pic);

            try {
                new RestApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray responceArray = jsonObject.getJSONArray("response");
                                if (responceArray.getJSONObject(0).getString("status").equals("true")) {
                                    AppClass.preferences.storeToken(responceArray.getJSONObject(0).getString("token"));
                                    AppClass.preferences.storeUserId(responceArray.getJSONObject(0).getString("user_id"));
                                    AppClass.preferences.storeUserName(responceArray.getJSONObject(0).getString("name"));
                                    AppClass.preferences.storeEmailId(responceArray.getJSONObject(0).getString("email"));
                                    AppClass.preferences.storeType(responceArray.getJSONObject(0).getString("type"));
                                    AppClass.preferences.storeContact(responceArray.getJSONObject(0).getString("phone"));
                                    addAllEventAfterSignUp();
                                    String screenCode = responceArray.getJSONObject(0).getString("screen_code");
                                    // Uses the same screen codes as setCheckIsUserAvailable. The
                                    // "000" branch finishes without overriding the transition, and
                                    // "222" sets FLAG_ACTIVITY_NO_ANIMATION on the EditProfile
                                    // intent as well as calling overridePendingTransition.
                                    switch (screenCode) {
                                        case "000":
                                            startActivity(new Intent(CreateAccount.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            finish();
                                            break;
                                        case "222":
                                            startActivity(new Intent(CreateAccount.this, EditProfile.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                                    .putExtra("OPENFROM","SignUp")
                                                    .putExtra("name",responceArray.getJSONObject(0).getString("name"))
                                                    .putExtra("email",responceArray.getJSONObject(0).getString("email"))
                                                    .putExtra("phone","")
                                                    .putExtra("profile_pic","")
                                                    .putExtra("thumb","")
                                            );
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                    }
                                } else showSnackbar(responceArray.getJSONObject(0).getString("response_msg"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else showNoInternetMessage();
    }


    /**
     * A token left from an earlier Facebook login skips the login screen and goes straight to the
     * profile request.
     */
    private void setFaceBookLoginClickEvent() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            setUserProfileGetRequest(accessToken);
        } else {
            // With no token, a programmatic click on the LoginButton starts the SDK login, whose
            // result arrives through callbackManager. Toggling pressed and invalidating gives the
            // button its press feedback.
            loginCreateAccountFb.performClick();
            loginCreateAccountFb.setPressed(true);
            loginCreateAccountFb.invalidate();
            loginCreateAccountFb.setPressed(false);
            loginCreateAccountFb.invalidate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is passed to callbackManager before the request code is checked; this is how
        // the Facebook login result reaches the handlers given to registerCallback.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // 109 is the country picker opened from onClick. Only RESULT_OK with data updates the
            // code: C_CODE "44" stores "44" and shows "+44", while a cancel keeps the previous
            // label.
            case 109:
                if (resultCode == RESULT_OK){
                    if (null != data){
                        country_code = data.getStringExtra("C_CODE");
                        txtCreateAccountCountrycode.setText("+"+country_code);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back button, the sign-in row and the system back key all close this screen with the
        // enter-from-right transition.
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    private void intentToWebContent(int flag) {

        // 0 shows the terms and 1 the privacy policy in WebContentActivity via OPEN_FOR; any other
        // flag does nothing.
        switch (flag) {
            case 0:
                startActivity(new Intent(CreateAccount.this,WebContentActivity.class).putExtra("OPEN_FOR","TERMS_AND_C"));
                break;
            case 1:
                startActivity(new Intent(CreateAccount.this,WebContentActivity.class).putExtra("OPEN_FOR","PRIVACY_POLICY"));
                break;
        }


    }
}
