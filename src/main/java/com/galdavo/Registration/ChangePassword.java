/*
 * Activity where the user enters a new password twice and sends it to the server. onCreate binds
 * the views and attaches a Saripaar validator, then reads the OPENFROM extra to choose which logos
 * are shown. Submit hides the keyboard and validates; on success the two fields are compared, and
 * only a match reaches setChangePasword. That method posts the user id and password and handles
 * the JSON reply. openfrom is shared by every step: when it is "Login", back clears stored
 * preferences and a successful change opens ProfileActivity; otherwise the screen just finishes.
 */
package com.galdavo.Registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.Profile.ProfileActivity;
import com.galdavo.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangePassword extends BaseActivity implements Validator.ValidationListener {

    /**
     * Starts empty, so every switch on it takes the default branch when the intent has no extras.
     */
    private String openfrom = "";
    private Validator validator;

    @InjectView(R.id.fl_ChangePassword_back)
    FrameLayout flChangePasswordBack;
    @InjectView(R.id.txt_ChangePassword_submit)
    TextView txtChangePasswordSubmit;
    @InjectView(R.id.rl_ChangePassword_submit)
    RelativeLayout rlChangePasswordSubmit;
    /**
     * Saripaar checks each field on its own for at least six characters. Whether the two fields
     * match is checked later, in onValidationSucceeded.
     */
    @Password(min = 6, message = "Enter min 6 char password")
    @InjectView(R.id.ed_ChangePassword_password)
    EditText edChangePasswordPassword;
    @Password(min = 6, message = "Enter min 6 char password")
    @InjectView(R.id.ed_ChangePassword_cpassword)
    EditText edChangePasswordCpassword;
    @InjectView(R.id.img_ChangePassword_header_logo)
    ImageView imgChangePasswordHeaderLogo;
    @InjectView(R.id.img_ChangePassword_header_border)
    ImageView imgChangePasswordHeaderBorder;
    @InjectView(R.id.img_ChangePassword_logo)
    ImageView imgChangePasswordLogo;
    @InjectView(R.id.txt_Changepassword_message)
    TextView txtChangepasswordMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, and the views must be injected before
        // the validator is built and before getIntentData and setFont touch the fields.
        setContentView(R.layout.activity_change_password);
        ButterKnife.inject(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        getIntentData();
        setFont();
    }

    private void setFont() {
        txtChangepasswordMessage.setTypeface(AppClass.typeface_roboto_regular);
        edChangePasswordPassword.setTypeface(AppClass.typeface_roboto_regular);
        edChangePasswordCpassword.setTypeface(AppClass.typeface_roboto_regular);
        txtChangePasswordSubmit.setTypeface(AppClass.typeface_roboto_medium);
    }

    /**
     * "Login" shows the large logo and hides the header logo and its border. Any other value,
     * including the empty default, does the opposite.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            openfrom = getIntent().getStringExtra("OPENFROM");
        }
        switch (openfrom) {
            case "Login":
                imgChangePasswordHeaderLogo.setVisibility(View.GONE);
                imgChangePasswordHeaderBorder.setVisibility(View.GONE);
                imgChangePasswordLogo.setVisibility(View.VISIBLE);
                break;

            default:
                imgChangePasswordHeaderLogo.setVisibility(View.VISIBLE);
                imgChangePasswordHeaderBorder.setVisibility(View.VISIBLE);
                imgChangePasswordLogo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both branches close the screen with the same transition. The "Login" branch also clears the
     * app preferences through clearPrefs. super.onBackPressed is not called; finish closes the
     * activity.
     */
    @Override
    public void onBackPressed() {

        switch (openfrom) {
            case "Login":
                AppClass.preferences.clearPrefs();
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            default:
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
        }
    }

    @OnClick({R.id.fl_ChangePassword_back, R.id.rl_ChangePassword_submit})
    public void onClick(View view) {
        switch (view.getId()) {

            // The on-screen back button goes through onBackPressed, so it follows the same
            // openfrom rules as the system back key.
            case R.id.fl_ChangePassword_back:
                onBackPressed();
                break;
            case R.id.rl_ChangePassword_submit:
                // The keyboard is hidden before validation. validate then calls
                // onValidationSucceeded or onValidationFailed on this activity.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                validator.validate();
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The comparison uses the text exactly as typed, the same value that is sent.
        String pass = edChangePasswordPassword.getText().toString();
        String cpass = edChangePasswordCpassword.getText().toString();
        // Strings such as "secret1" and "secret1 " differ, so they show the password_not_math
        // message and send nothing.
        if (pass.equals(cpass)) {
            setChangePasword();
        } else {
            showSnackbar(getString(R.string.password_not_math));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error carries its view. EditText errors appear inline on the field, and any other
        // view's message is shown as a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            // The collated message joins the messages of every rule that failed for that view, for
            // example "Enter min 6 char password".
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setChangePasword() {
        // Without a connection only the no-internet message is shown. Otherwise the progress
        // dialog stays up until onResponse dismisses it.
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            String url = "https://service.example/ws/v2/api/change_password";
            HashMap<String, String> hashMap = new HashMap<>();
            // The body carries the stored user id and the new password.
            hashMap.put("user_id", AppClass.preferences.getUserId());
            // The field text is sent untrimmed, like the value compared above.
            hashMap.put("password", edChangePasswordPassword.getText().toString());

            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        // Only the OK status code is parsed. Any other code just dismisses the
                        // dialog.
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                // The reply is expected as an object whose "response" array holds
                                // a first element with a "status" field. getString also turns a
                                // JSON boolean true into the text "true", so both forms succeed.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    switch (openfrom) {
                                        case "Login":
                                            // Coming from login, success moves on to
                                            // ProfileActivity with OPENFROM set to "SignUp" and
                                            // closes this screen.
                                            startActivity(new Intent(ChangePassword.this, ProfileActivity.class).putExtra("OPENFROM", "SignUp"));
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                        default:
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            break;
                                    }
                                } else {
                                    // The server text comes from the key "response_msg", spelled
                                    // as the response uses it. setLogOut then gets the same array.
                                    AppClass.snackBarView.snackBarShow(ChangePassword.this, jsonArray.getJSONObject(0).getString("response_msg"));
                                    setLogOut(ChangePassword.this, jsonArray);
                                }
                            } catch (Exception e) {
                                // Parse failures are printed and reported to the user, and the
                                // dialog was already dismissed above.
                                e.printStackTrace();
                                showSnackbar("Something went wrong, please try again");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while building the request are only printed.
                e.printStackTrace();
            }
        } else
            showNoInternetMessage();
    }
}
