/*
 * Adds an event to the user by its code and then leaves the screen. The code comes from the "CODE"
 * intent extra, from the last path segment of a deep-link URI, from the typed field, or from a
 * pick in DemoEventSuggestion. Each path writes the shared code field and then branches. When both
 * the stored user id and the stored token are empty, CheckAndAdd first checks the locally saved
 * events for a duplicate. Otherwise addEvent goes straight to the add_user_event endpoint.
 * isDeepLinking decides whether finishing returns a result to the caller or restarts HomeActivity.
 */
package com.galdavo.AddEvent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.galdavo.Utils.CustomTypefaceSpan;
import com.galdavo.Utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventAddActivity extends BaseActivity {

    @InjectView(R.id.ed_EventAdd_linksecond)
    EditText edEventAddLinksecond;

    @InjectView(R.id.fl_EventAdd_back)
    FrameLayout flEventAddBack;

    @InjectView(R.id.ll_EventAdd_link)
    LinearLayout llEventAddLink;

    @InjectView(R.id.txt_EventAdd_add)
    TextView txtEventAddAdd;

    @InjectView(R.id.txt_EventAdd_downloaddemo)
    TextView txtEventAddDownloaddemo;

    @InjectView(R.id.txt_EventAdd_enterEvpp)
    TextView txtEventAddEnterEvpp;

    @InjectView(R.id.txt_EventAdd_inviteapp)
    TextView txtEventAddInviteapp;

    @InjectView(R.id.txt_EventAdd_linkfirst)
    TextView txtEventAddLinkfirst;

    @InjectView(R.id.txt_EventAdd_or)
    TextView txtEventAddOr;

    @InjectView(R.id.txt_EventAdd_toSee)
    TextView txtEventAddToSee;
    /**
     * Events parsed from the preferences JSON in getEventList. CheckAndAdd searches it for
     * duplicates, and addEvent appends to it and saves it back.
     */
    private ArrayList<EventDetailModel> list = new ArrayList<>();
    /**
     * Each entry path overwrites this before CheckAndAdd or addEvent reads it, and addEvent
     * rejects it when empty.
     */
    private String code = "";
    /**
     * Set only by getIntentData and getLinkData. When true, success, duplicate and back all start
     * HomeActivity instead of just finishing.
     */
    private boolean isDeepLinking = Boolean.FALSE;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_add);
        ButterKnife.inject(this);
        // Typed letters are forced to upper case, so a code read back from the field in
        // checkForUserAndAddEvent is upper case.
        this.edEventAddLinksecond.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // This must run before getIntentData and getLinkData, because those can start CheckAndAdd,
        // which scans list.
        getEventList();
        setSpanabaleFontStyle();
        setFont();
        setEdtittextActionLisener();
        getIntentData();
        // When an extra and URI data are both present, both paths run, and the URI path runs
        // second and overwrites code.
        if (getIntent().getData() != null) getLinkData(getIntent().getData().toString());
    }

    private void getIntentData(){
        // With no extras at all, code keeps its initial empty string and nothing else happens
        // here.
        if (getIntent().getExtras()!=null) code = getIntent().getStringExtra("CODE");
        if (StringUtils.isNotEmpty(code)){
            try{
                isDeepLinking = Boolean.TRUE;
                edEventAddLinksecond.setText(code);
                edEventAddLinksecond.setSelection(edEventAddLinksecond.getText().toString().length());

                // The duplicate check runs only when both user id and token are empty; if either
                // is present, the server call is made directly.
                if (AppClass.preferences.getUserId().length() <= 0 && AppClass.preferences.getToken().length() <= 0) {
                    new CheckAndAdd().execute(new String[0]);
                } else {
                    addEvent();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void getLinkData(String url) {
        try {
            this.isDeepLinking = Boolean.TRUE;
            StringTokenizer tokens = new StringTokenizer(url, "/");
            ArrayList<String> splitList = new ArrayList<>();
            while (tokens.hasMoreTokens()) {
                splitList.add(tokens.nextToken());
            }
            // A URL with no characters other than slashes leaves splitList empty; get(-1) then
            // throws, and the catch below swallows it.
            String event_code = splitList.get(splitList.size() - 1);

            this.edEventAddLinksecond.setText(event_code);
            this.edEventAddLinksecond.setSelection(this.edEventAddLinksecond.getText().toString().length());

            this.code = event_code;

            if (AppClass.preferences.getUserId().length() <= 0 && AppClass.preferences.getToken().length() <= 0) {
                new CheckAndAdd().execute(new String[0]);
            } else {
                addEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Span offsets are fixed character positions in the string resources. Editing those strings
     * means updating the offsets. already_have_code needs at least 32 characters and
     * enter_galdavo_code at least 27, or setSpan throws.
     */
    private void setSpanabaleFontStyle() {
        SpannableString spannableString = new SpannableString(getString(R.string.already_have_code));

        // Index 25 is not covered by either span, so that character keeps the view's default
        // typeface.
        spannableString.setSpan(new CustomTypefaceSpan("", AppClass.typeface_roboto_light), 0, 25, 34);
        spannableString.setSpan(new CustomTypefaceSpan("", AppClass.typeface_roboto_medium), 26, 31, 34);
        spannableString.setSpan(new CustomTypefaceSpan("", AppClass.typeface_roboto_light), 31, 32, 34);
        this.txtEventAddInviteapp.setText(spannableString);

        SpannableString spannableStringOne = new SpannableString(getString(R.string.enter_galdavo_code));

        // Index 10 is likewise left out between the first two spans.
        spannableStringOne.setSpan(new CustomTypefaceSpan("", AppClass.typeface_roboto_light), 0, 10, 34);
        spannableStringOne.setSpan(new CustomTypefaceSpan("", AppClass.typeface_roboto_medium), 11, 16, 34);
        spannableStringOne.setSpan(new CustomTypefaceSpan("", AppClass.typeface_roboto_light), 16, 27, 34);
        this.txtEventAddEnterEvpp.setText(spannableStringOne);
    }

    private void setFont() {
        this.txtEventAddLinkfirst.setTypeface(AppClass.typeface_roboto_light);

        this.edEventAddLinksecond.setTypeface(AppClass.typeface_roboto_regular);

        this.txtEventAddOr.setTypeface(AppClass.typeface_roboto_regular);

        this.txtEventAddDownloaddemo.setTypeface(AppClass.typeface_roboto_regular);

        this.txtEventAddToSee.setTypeface(AppClass.typeface_roboto_regular);
    }

    private void getEventList() {
        try {
            String str_list = AppClass.preferences.getEvents();
            // An empty stored string leaves the list empty. The list is cleared before parsing, so
            // a bad element partway through keeps the events parsed before it.
            if (str_list.length() > 0) {
                Gson gson = new Gson();
                JSONArray array = new JSONArray(str_list);
                this.list.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Each array element is turned back into a string and mapped to
                    // EventDetailModel on its own.
                    EventDetailModel model = gson.fromJson(object.toString(), EventDetailModel.class);
                    this.list.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setEdtittextActionLisener() {
        this.edEventAddLinksecond.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only editor action id 6 starts the add. Both branches return true, so every
                // editor action is consumed.
                if (id == 6) {
                    checkForUserAndAddEvent();
                    return true;
                }
                return true;
            }
        });
    }

    /**
     * Called from the demo sheet. It does not set isDeepLinking or touch the text field, so
     * success returns a result to the caller.
     */
    private void checkForUserAndAddEventForDemo(String eventCode){
        this.code = eventCode;
        if (AppClass.preferences.getUserId().length()<=0 && AppClass.preferences.getToken().length()<=0) {
            new CheckAndAdd().execute(new String[0]);
        } else {
            addEvent();
        }
    }

    private void checkForUserAndAddEvent(){
        hideSoftKeyBoard();
        this.code = this.edEventAddLinksecond.getText().toString();
        if (AppClass.preferences.getUserId().length()<=0 && AppClass.preferences.getToken().length()<=0) {
            new CheckAndAdd().execute(new String[0]);
        } else {
            addEvent();
        }
    }

    /**
     * doInBackground compares every stored code with code using case-sensitive equals and returns
     * "1" if any match, otherwise "0". onPostExecute then acts on the main thread.
     */
    private class CheckAndAdd extends AsyncTask<String, String, String> {

        @Override // android.os.AsyncTask
        protected String doInBackground(String... strings) {
            String flag = "0";
            for (int i = 0; i < EventAddActivity.this.list.size(); i++) {
                if (EventAddActivity.this.list.get(i).getCode().equals(EventAddActivity.this.code)) {
                    flag = "1";
                }
                // Logs each stored code, not only the matching one.
                Log.e("Code", EventAddActivity.this.list.get(i).getCode());
            }
            return flag;
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            switch (s) {
                case "0":
                    // No duplicate was found locally, so the event is sent to the server.
                    EventAddActivity.this.addEvent();
                    return;
                case "1":
                    if (EventAddActivity.this.isDeepLinking) {
                        // A duplicate from a deep link goes to HomeActivity, shows the exists
                        // message and closes this screen.
                        EventAddActivity.this.startActivity(new Intent(EventAddActivity.this, HomeActivity.class).setFlags(335577088));
                        EventAddActivity.this.showToasT(EventAddActivity.this.getString(R.string.event_exsist_message));
                        EventAddActivity.this.finish();
                        EventAddActivity.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        return;
                    }
                    EventAddActivity.this.inputMethodManager.hideSoftInputFromWindow(EventAddActivity.this.getCurrentFocus().getWindowToken(), 0);
                    EventAddActivity.this.showToasT(EventAddActivity.this.getString(R.string.event_exsist_message));
                    // A duplicate from typed or demo input closes without calling setResult, so
                    // the caller gets the default cancelled result.
                    EventAddActivity.this.finish();
                    return;
                default:
                    return;
            }
        }
    }

    private void addEvent() {
        // An empty code shows the enter-code snackbar, and no request is made.
        if (StringUtils.isNotEmpty(code)) {
            if (isInernetConnectionIsAvailable()) {
                // onResponse dismisses this dialog first, whatever the status code. A non-OK
                // status shows nothing further.
                this.progressDialog.show();
                String url = "http://events.example/ws/v2/api/add_user_event";
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", AppClass.preferences.getUserId());
                hashMap.put("code", this.code);
                try {
                    new RestAuthApiService(url, hashMap, new IRestApiListener() {
                        @Override
                        public void onResponse(int statuscode, String response) {
                            progressDialog.dismiss();
                            if (statuscode == RestApiErrorCode.OK) {
                                try {
                                    JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                    // Only the first element of "response" is read, and its
                                    // "status" is compared as the string "true".
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                        // Only when user id and token are both empty is the
                                        // returned event appended to list and the whole list saved
                                        // to preferences as JSON, which the next duplicate check
                                        // reads.
                                        if (AppClass.preferences.getUserId().length() <= 0 && AppClass.preferences.getToken().length() <= 0) {
                                            JSONArray array = jsonArray.getJSONObject(0).getJSONArray("event_details");
                                            Gson gson = new Gson();
                                            // Only the first entry of "event_details" is kept.
                                            EventDetailModel model = gson.fromJson(array.getJSONObject(0).toString(), EventDetailModel.class);
                                            list.add(model);
                                            String str_list = gson.toJson(list, new TypeToken<ArrayList<EventDetailModel>>() {
                                            }.getType());
                                            AppClass.preferences.storeEvents(str_list);
                                        }
                                        if (isDeepLinking) {
                                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                            // A deep-linked add ends at HomeActivity rather than
                                            // returning to a caller.
                                            startActivity(new Intent(EventAddActivity.this, HomeActivity.class).setFlags(335577088));
                                            finish();
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                            return;
                                        }
                                        Intent i = new Intent();
                                        // RESULT_OK tells the launching screen that an event was
                                        // added.
                                        setResult(RESULT_OK, i);
                                        finish();
                                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                        return;
                                    }
                                    // The server refused the code, so its message is shown and the
                                    // screen stays open for another try.
                                    showNoEventFoundDialog(jsonArray.getJSONObject(0).getString("response_msg"));
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                showNoInternetMessage();
            }
        } else {
            showSnackbar(getString(R.string.entercode));
        }
    }

    private void showNoEventFoundDialog(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(EventAddActivity.this);
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @OnClick({R.id.fl_EventAdd_back, R.id.ll_EventAdd_link, R.id.txt_EventAdd_add,R.id.txt_EventAdd_downloaddemo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_EventAdd_downloaddemo:
                // The sheet starts loading demo events as soon as it is constructed, and a pick
                // goes through checkForUserAndAddEventForDemo.
                new DemoEventSuggestion(EventAddActivity.this, new DemoEventSuggestion.OnDialogSelectionListener() {
                    @Override
                    public void OnEventSelected(String eventCode) {
                        checkForUserAndAddEventForDemo(eventCode);
                    }
                }).show();
                // break and return have the same effect here, since nothing follows the switch.
                break;
            case R.id.fl_EventAdd_back:
                onBackPressed();
                return;
            case R.id.ll_EventAdd_link:
                this.edEventAddLinksecond.requestFocus();
                // Focus is moved first so the keyboard that is shown types into the code field.
                this.inputMethodManager.toggleSoftInput(2, 1);
                return;
            case R.id.txt_EventAdd_add:
                checkForUserAndAddEvent();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // A deep-linked screen restarts HomeActivity instead of only finishing, in the same way as
        // a successful deep-link add.
        if (this.isDeepLinking) {
            this.inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            startActivity(new Intent(this, HomeActivity.class).setFlags(335577088));
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            return;
        }
        this.inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
