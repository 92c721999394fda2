/*
 * Shows and edits notification preferences for one event: two master checkboxes, general and
 * interaction, each reveal a pair of mutually exclusive options. On creation it binds views, reads
 * the event id from the intent, styles the toolbar and text, installs checkbox listeners and then
 * requests the saved settings, which manageData writes into four "0"/"1" string flags and the
 * boxes. The listeners keep the flags in step with the boxes and uncheck the sibling option, while
 * row taps in onClick act like radio buttons. The toolbar action posts the four flags back and
 * closes the screen once the server reports success.
 */
package com.galdavo.Notification;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galdavo.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * progressDialog, isInernetConnectionIsAvailable, showNoInternetMessage and setLogOut are
 * inherited from BaseActivity; this class only calls them.
 */
public class NotificationActivity extends BaseActivity {

    //ToolBar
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

    @InjectView(R.id.txt_Notification_general)
    TextView txtNotificationGeneral;

    @InjectView(R.id.cb_Notification_general)
    CheckBox cbNotificationGeneral;

    @InjectView(R.id.fl_Notification_general)
    FrameLayout flNotificationGeneral;

    @InjectView(R.id.rl_Notification_general)
    RelativeLayout rlNotificationGeneral;

    @InjectView(R.id.txt_Notification_all_app_activity)
    TextView txtNotificationAllAppActivity;

    @InjectView(R.id.cb_Notification_all_app_activity)
    CheckBox cbNotificationAllAppActivity;

    @InjectView(R.id.txt_Notification_creatorsbroadcast)
    TextView txtNotificationCreatorsbroadcast;

    @InjectView(R.id.cb_Notification_creatorsbroadcast)
    CheckBox cbNotificationCreatorsbroadcast;

    @InjectView(R.id.ll_Notification_contentofGeneral)
    LinearLayout llNotificationContentofGeneral;

    @InjectView(R.id.txt_Notification_interaction)
    TextView txtNotificationInteraction;

    @InjectView(R.id.cb_Notification_interaaction)
    CheckBox cbNotificationInteraaction;

    @InjectView(R.id.txt_Notification_interactionmessage)
    TextView txtNotificationInteractionmessage;

    @InjectView(R.id.rl_Notification_interaction)
    RelativeLayout rlNotificationInteraction;

    @InjectView(R.id.txt_Notification_commentsandlikes)
    TextView txtNotificationCommentsandlikes;

    @InjectView(R.id.cb_Notification_commentsandlikes)
    CheckBox cbNotificationCommentsandlikes;

    @InjectView(R.id.txt_Notification_commentsonly)
    TextView txtNotificationCommentsonly;

    @InjectView(R.id.cb_Notification_commentsonly)
    CheckBox cbNotificationCommentsonly;

    @InjectView(R.id.ll_Notification_contentInteraction)
    LinearLayout llNotificationContentInteraction;

    @InjectView(R.id.rl_Notification_all_app_activity)
    RelativeLayout rlNotificationAllAppActivity;

    @InjectView(R.id.rl_Notification_creatorsbroadcast)
    RelativeLayout rlNotificationCreatorsbroadcast;

    @InjectView(R.id.rl_Notification_commentsandlikes)
    RelativeLayout rlNotificationCommentsandlikes;

    @InjectView(R.id.rl_Notification_commentsonly)
    RelativeLayout rlNotificationCommentsonly;

    @InjectView(R.id.activity_notification)
    LinearLayout activityNotification;

    /**
     * Flags are "0" or "1" strings, compared with equals and sent to the server unchanged; they
     * stay at "0" until the server's values arrive or a listener changes them.
     */
    private  String interaction = "0";
    private  String general = "0";
    private  String all_app_activity = "0";
    private  String creator_broadcasts_only = "0";
    private  String comments_and_likes = "0";
    private  String comments_only = "0";
    /**
     * Sent with both the fetch and the update request.
     */
    private String event_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Injection must come first, since every step below dereferences bound view fields.
        ButterKnife.inject(this);

        getIntentData();
        setManageToolbar();
        setFontStyle();
        // Listeners are installed before the status request so that the setChecked calls in
        // manageData pass through them and update the flags and sibling boxes.
        setEventOnCheckBox();
        getNotificationStatus();
    }

    private void getIntentData(){
        if (getIntent().getExtras() != null){
            // getStringExtra returns null when the key is absent, so event_id keeps "0" only when
            // the intent carries no extras at all.
            event_id = getIntent().getStringExtra("event_id");
        }
    }

    private void setManageToolbar() {
        txtToolbarTitle.setText(getString(R.string.notification));
        imgToolbarManu.setImageResource(R.drawable.close_icon);
        imgToolbarRight.setImageResource(R.drawable.select_icon_done);
        // onClick treats this frame as the save action, so showing it exposes submission of the
        // settings.
        flToolbarButton.setVisibility(View.VISIBLE);
    }

    /**
     * set font style in TextView
     */
    private void setFontStyle(){
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtNotificationGeneral.setTypeface(AppClass.typeface_roboto_regular);
        txtNotificationAllAppActivity.setTypeface(AppClass.typeface_roboto_regular);
        txtNotificationCreatorsbroadcast.setTypeface(AppClass.typeface_roboto_regular);
        txtNotificationInteraction.setTypeface(AppClass.typeface_roboto_regular);
        txtNotificationInteractionmessage.setTypeface(AppClass.typeface_roboto_regular);
        txtNotificationCommentsandlikes.setTypeface(AppClass.typeface_roboto_regular);
        txtNotificationCommentsonly.setTypeface(AppClass.typeface_roboto_regular);
    }

    private void setEventOnCheckBox(){

        cbNotificationGeneral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Checking general with neither option set picks all app activity as the
                    // default: from flags "0"/"0", this checks cbNotificationAllAppActivity, whose
                    // own listener then sets all_app_activity to "1". Unchecking clears both
                    // options, whose listeners reset their flags to "0".
                    if (all_app_activity.equals("0") && creator_broadcasts_only.equals("0")) {
                        cbNotificationAllAppActivity.setChecked(true);
                    }
                    llNotificationContentofGeneral.setVisibility(View.VISIBLE);
                }else{
                    cbNotificationAllAppActivity.setChecked(false);
                    cbNotificationCreatorsbroadcast.setChecked(false);
                    llNotificationContentofGeneral.setVisibility(View.GONE);
                }
            }
        });

        // Same logic for the interaction pair, defaulting to comments and likes.
        cbNotificationInteraaction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (comments_and_likes.equals("0") && comments_only.equals("0")) {
                        cbNotificationCommentsandlikes.setChecked(true);
                    }
                    llNotificationContentInteraction.setVisibility(View.VISIBLE);
                }else{
                    cbNotificationCommentsandlikes.setChecked(false);
                    cbNotificationCommentsonly.setChecked(false);
                    llNotificationContentInteraction.setVisibility(View.GONE);
                }
            }
        });

        // The two general options exclude each other: checking one unchecks the other. Because
        // CompoundButton only notifies on an actual state change, the sibling's listener then runs
        // once and sets its flag to "0".
        cbNotificationAllAppActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbNotificationCreatorsbroadcast.setChecked(false);
                    all_app_activity = "1";
                }else{
                    all_app_activity = "0";
                }
            }
        });

        cbNotificationCreatorsbroadcast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbNotificationAllAppActivity.setChecked(false);
                    creator_broadcasts_only = "1";
                }else{
                    creator_broadcasts_only = "0";
                }
            }
        });

        cbNotificationCommentsandlikes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbNotificationCommentsonly.setChecked(false);
                    comments_and_likes = "1";
                }else{
                    comments_and_likes = "0";
                }
            }
        });

        cbNotificationCommentsonly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbNotificationCommentsandlikes.setChecked(false);
                    comments_only = "1";
                }else{
                    comments_only = "0";
                }
            }
        });
    }

    /**
     * get Notification status from server
     */
    private void getNotificationStatus(){
        if (isInernetConnectionIsAvailable()){
            // The dialog is shown before the request and dismissed first in onResponse, whatever
            // the status code.
            progressDialog.show();
            String url = "https://notify-api.example/ws/v2/api/notification";
            HashMap<String, String>hashMap = new HashMap<String, String>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("event_id",  event_id);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        // A non-OK status code does nothing beyond closing the dialog.
                        if (statuscode == RestApiErrorCode.OK) {
                            try{
                                // Expects {"response":[{"status":"true","notification":{...}}]}.
                                // Only the first array element is read, and status is compared as
                                // the string "true".
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    JSONObject notification = jsonArray.getJSONObject(0).getJSONObject("notification");
                                    manageData(notification);
                                }else{
                                    setLogOut(NotificationActivity.this, jsonArray);
                                }
                            }catch (Exception e){
                                // Malformed JSON or a missing key ends here. manageData assigns
                                // flags one by one, so any flags read before a missing key have
                                // already been applied.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            showNoInternetMessage();
        }
    }

    /**
     * send Notification status to server
     */
    private void updateNotificationStatus(){
        // Sends the four option flags as they stand; the listeners keep them equal to the checkbox
        // states.
        if (isInernetConnectionIsAvailable()){
            progressDialog.show();
            String url = "https://notify-api.example/ws/v2/api/update_notification";
            HashMap<String, String>hashMap = new HashMap<String, String>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("event_id", event_id);
            hashMap.put("all_app_activity", all_app_activity);
            hashMap.put("creator_broadcasts_only", creator_broadcasts_only);
            hashMap.put("comments_and_likes", comments_and_likes);
            hashMap.put("comments_only", comments_only);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try{
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                // On success the screen closes with the same slide transition used
                                // for back.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    finish();
                                    overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
                                }else{
                                    setLogOut(NotificationActivity.this, jsonArray);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            showNoInternetMessage();
        }
    }

    /**
     * apply the notification settings from the server to the check boxes
     */
    private void manageData(JSONObject notification) throws Exception{
        // All four flags are assigned before any setChecked call, so the master listeners, which
        // read them, see the server's values rather than the defaults.
        all_app_activity = notification.getString("all_app_activity");
        creator_broadcasts_only = notification.getString("creator_broadcasts_only");
        comments_and_likes = notification.getString("comments_and_likes");
        comments_only = notification.getString("comments_only");

        if (all_app_activity.equals("1")){
            cbNotificationAllAppActivity.setChecked(true);
        }else{
            cbNotificationAllAppActivity.setChecked(false);
        }
        // Each setChecked fires the option listener only on a change, which rewrites the flag and
        // unchecks the sibling. If the server marks both options of a pair "1", the one checked
        // second wins: checking creator broadcasts after all app activity leaves all_app_activity
        // "0" and creator_broadcasts_only "1".
        if (creator_broadcasts_only.equals("1")){
            cbNotificationCreatorsbroadcast.setChecked(true);
        }else{
            cbNotificationCreatorsbroadcast.setChecked(false);
        }
        if (comments_and_likes.equals("1")){
            cbNotificationCommentsandlikes.setChecked(true);
        }else{
            cbNotificationCommentsandlikes.setChecked(false);
        }
        if (comments_only.equals("1")){
            cbNotificationCommentsonly.setChecked(true);
        }else{
            cbNotificationCommentsonly.setChecked(false);
        }

        // Masters are set after the options, and the list visibility is also set explicitly here.
        // setChecked skips the listener when a box already has that state, so the listener's
        // visibility change cannot be relied on.
        if (all_app_activity.equals("1") || creator_broadcasts_only.equals("1")){
            // With at least one option already "1", the general listener skips its default and
            // only shows the list.
            cbNotificationGeneral.setChecked(true);
            llNotificationContentofGeneral.setVisibility(View.VISIBLE);
        }else{
            cbNotificationGeneral.setChecked(false);
            llNotificationContentofGeneral.setVisibility(View.GONE);
        }
        
        if (comments_and_likes.equals("1") || comments_only.equals("1")){
            cbNotificationInteraaction.setChecked(true);
            llNotificationContentInteraction.setVisibility(View.VISIBLE);
        }else{
            cbNotificationInteraaction.setChecked(false);
            llNotificationContentInteraction.setVisibility(View.GONE);
        }
    }

    /**
     * Row taps act like radio buttons. Tapping an unchecked option selects it and clears its
     * sibling; tapping the option already checked does nothing, so a row tap never empties a pair.
     */
    @OnClick({R.id.rl_Notification_all_app_activity, R.id.rl_Notification_creatorsbroadcast, R.id.rl_Notification_commentsandlikes, R.id.rl_Notification_commentsonly, R.id.fl_toolbar_back, R.id.fl_toolbar_button})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_Notification_all_app_activity:
                if (!cbNotificationAllAppActivity.isChecked()){
                    cbNotificationAllAppActivity.setChecked(true);
                    cbNotificationCreatorsbroadcast.setChecked(false);
                }
                break;
            case R.id.rl_Notification_creatorsbroadcast:
                if (!cbNotificationCreatorsbroadcast.isChecked()){
                    // Here the sibling is cleared before the tapped box is set, the reverse of the
                    // previous case; the listeners produce the same flags either way,
                    // all_app_activity "0" and creator_broadcasts_only "1".
                    cbNotificationAllAppActivity.setChecked(false);
                    cbNotificationCreatorsbroadcast.setChecked(true);
                }
                break;
            case R.id.rl_Notification_commentsandlikes:
                if (!cbNotificationCommentsandlikes.isChecked()){
                    cbNotificationCommentsandlikes.setChecked(true);
                    cbNotificationCommentsonly.setChecked(false);
                }
                break;
            case R.id.rl_Notification_commentsonly:
                if (!cbNotificationCommentsonly.isChecked()){
                    cbNotificationCommentsandlikes.setChecked(false);
                    cbNotificationCommentsonly.setChecked(true);
                }
                break;
            case R.id.fl_toolbar_back:
                onBackPressed();
                break;
            case R.id.fl_toolbar_button:
                // Saving happens only here; the back path leaves without sending anything.
                updateNotificationStatus();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Follows super, which finishes the activity, so the transition applies to this exit and
        // matches the one used after a successful save.
        overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
    }


}
