/*
 * Lets a user request a password reset by email. A tap on the submit layout hides the keyboard and
 * runs the Saripaar validator, whose Email rule on the email field leads either to
 * onValidationSucceeded, which calls the web service, or to onValidationFailed, which shows the
 * errors. On a positive reply the activity returns RESULT_OK to its caller, with the server
 * message and the entered email as extras, then closes with a slide transition. Views are bound in
 * onCreate before the validator and fonts are set up.
 */
package com.galdavo.Registration;

import android.content.Intent;
import android.os.Bundle;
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
import com.galdavo.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgotPassword extends BaseActivity implements Validator.ValidationListener {

    @InjectView(R.id.fl_ForgotPassword_back)
    FrameLayout flForgotPasswordBack;
    @InjectView(R.id.txt_ForgotPassword_message)
    TextView txtForgotPasswordMessage;
    /**
     * onValidationFailed puts this message on the field when its text is not an email address.
     */
    @Email(message = "Enter Valid Email")
    @InjectView(R.id.ed_ForgotPassword_email)
    EditText edForgotPasswordEmail;
    @InjectView(R.id.txt_ForgotPassword_submit)
    TextView txtForgotPasswordSubmit;
    @InjectView(R.id.rl_ForgotPassword_submit)
    RelativeLayout rlForgotPasswordSubmit;

    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must run before setFont, which uses the bound views, and before validation, which checks
        // the annotated email field.
        ButterKnife.inject(this);
        validator = new Validator(this);
        validator.setValidationListener(this);

        setFont();
    }

    private void setFont() {
        txtForgotPasswordMessage.setTypeface(AppClass.typeface_roboto_light);
        txtForgotPasswordSubmit.setTypeface(AppClass.typeface_roboto_medium);
        edForgotPasswordEmail.setTypeface(AppClass.typeface_roboto_regular);
    }

    @OnClick({R.id.fl_ForgotPassword_back, R.id.rl_ForgotPassword_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_ForgotPassword_back:
                onBackPressed();
                break;
            case R.id.rl_ForgotPassword_submit:
                // Hides the keyboard of the focused view; validate then reports back through the
                // listener set in onCreate.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                validator.validate();
                break;
        }
    }

    private void setForgotPassword() {
        // Without a connection no request is made and only the no-internet message appears.
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            String url = "https://galdavo.example/ws/v2/api/forgot_password";
            HashMap<String, String> hashMap = new HashMap<>();
            // The email is read from the field after validation has passed and is sent under the
            // key email.
            hashMap.put("email", edForgotPasswordEmail.getText().toString());

            try {
                new RestApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The dialog is dismissed for every status, but only RestApiErrorCode.OK
                        // is handled further; any other code leaves the screen as it was.
                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray responceArray = jsonObject.getJSONArray("response");
                                // Only the first element of the response array is read, and its
                                // status must equal the string true, e.g.
                                // {"response":[{"status":"true","response_msg":"Sent"}]} takes the
                                // success branch.
                                if (responceArray.getJSONObject(0).getString("status").equals("true")) {
                                    Intent i = new Intent();
                                    i.putExtra("TEMP_RES_MSG", responceArray.getJSONObject(0).getString("response_msg"));
                                    i.putExtra("ENTERED_EMAIL", edForgotPasswordEmail.getText().toString());
                                    // The caller receives TEMP_RES_MSG and ENTERED_EMAIL in the
                                    // result intent.
                                    setResult(RESULT_OK, i);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else {
                                    AppClass.snackBarView.snackBarShow(ForgotPassword.this, responceArray.getJSONObject(0).getString("response_msg"));
                                    // The whole response array is passed to setLogOut after the
                                    // server message is shown.
                                    setLogOut(ForgotPassword.this, responceArray);
                                }
                            } catch (Exception e) {
                                // Parse failures, such as a missing response key or an empty
                                // array, end here with a generic message.
                                e.printStackTrace();
                                AppClass.snackBarView.snackBarShow(ForgotPassword.this, "Something went wrong, please try again");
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
    public void onValidationSucceeded() {
        setForgotPassword();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error appears on its view if that view is an EditText, and otherwise as a short
        // toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, with the same transition used after a successful request.
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
