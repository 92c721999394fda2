/*
 * Shows one poll: onCreate reads the poll id and title from the launching intent, posts them with
 * the user and device ids to the poll-detail endpoint, and renders the reply. The reply's answer
 * field chooses the mode: "0" fills the list with selectable options through PollOptionsAdapter
 * and labels the button submit, while "1" shows results through PollResultAdapter and labels it
 * return to poll. PollOptionsAdapter reports the checked option back through setOptionsId.
 * Submitting posts that id and then reloads, while return to poll reloads with answer forced to
 * "0". answer and options_id are the state shared by the network callbacks and the click handler.
 */
package com.galdavo.PagePoll;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import com.galdavo.Utils.DeviceUtils;
import com.galdavo.Utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollDetail extends BaseActivity {

    @InjectView(R.id.img_toolbar_manu)
    ImageView imgToolbarManu;
    @InjectView(R.id.fl_toolbar_back)
    FrameLayout flToolbarBack;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @InjectView(R.id.txt_Toolbar_subtitle)
    TextView txtToolbarSubtitle;
    @InjectView(R.id.fl_Toolbar_done)
    FrameLayout flToolbarDone;
    @InjectView(R.id.toolbar_Event)
    Toolbar toolbarEvent;
    @InjectView(R.id.fl_PollDetail_header)
    FrameLayout flPollDetailHeader;
    @InjectView(R.id.resView_PollDetail)
    RecyclerView resViewPollDetail;
    @InjectView(R.id.img_PollDetail_submit)
    ImageView imgPollDetailSubmit;
    @InjectView(R.id.txt_PollDetail_submit)
    TextView txtPollDetailSubmit;
    @InjectView(R.id.rl_PollDetail_submit)
    RelativeLayout rlPollDetailSubmit;
    @InjectView(R.id.activity_poll_detail)
    RelativeLayout activityPollDetail;
    @InjectView(R.id.txt_PollDetail_index)
    TextView txtPollDetailIndex;
    @InjectView(R.id.txt_PollDetail_question)
    TextView txtPollDetailQuestion;
    @InjectView(R.id.ll_PollDetail)
    LinearLayout llPollDetail;

    //===========================
    //          Class Member
    //===========================
    private String page_title = "";
    /**
     * Sent as page_poll_id with both requests; it stays empty if the intent had no extras, and
     * becomes null if there are extras but no such key.
     */
    private String page_poll_id = "";
    /**
     * Id of the currently checked option, written by PollOptionsAdapter through setOptionsId while
     * it binds rows; submitAnswer refuses to post while it is empty.
     */
    private String options_id = "";
    /**
     * Mode of the screen as a string, "0" for options or "1" for results, last set by
     * setDataIntoView; onClick switches on it, and any other value makes a submit click do
     * nothing.
     */
    private String answer = "";

    private PollOptionsAdapter adapterOptions; // for submit answer
    private PollResultAdapter  adapterResult; // for return to poll

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_detail);
        // Must come before the calls below, since each of them touches bound views.
        ButterKnife.inject(this);

        // Only getPollDetail leads to setDataIntoView, which attaches adapterOptions or
        // adapterResult, so resyclerViewInitialization must have built both before a reply is
        // handled.
        manageToolbar();
        getIntentData();
        getPollDetail(false);
        setFont();
        resyclerViewInitialization();
    }

    /*
    This method is use For Getting Intent Data
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            // getStringExtra gives null for a missing key, which is why the title is checked below
            // before it is shown.
            page_title = getIntent().getStringExtra("page_title");
            page_poll_id = getIntent().getStringExtra("page_poll_id");
        }

        if (page_title != null) {
            txtToolbarTitle.setText(page_title);
        }
    }

    /*
    This method return Customize Toolbar Here
     */
    private void manageToolbar() {
        // The menu slot shows a back arrow, the done button keeps its space but is hidden, and the
        // subtitle takes no space at all.
        imgToolbarManu.setImageResource(R.drawable.back_icon);
        flToolbarDone.setVisibility(View.INVISIBLE);
        txtToolbarSubtitle.setVisibility(View.GONE);
    }

    /*
    This method is use For Setting Font
     */
    private void setFont() {
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPollDetailSubmit.setTypeface(AppClass.typeface_roboto_medium);
        txtPollDetailIndex.setTypeface(AppClass.typeface_roboto_medium);
        txtPollDetailQuestion.setTypeface(AppClass.typeface_roboto_regular);
    }

    //************************************** INITIALIZATION PART ******************************************

    /*
    This method intilized recyclerview Adapter for Setting
     */
    private void resyclerViewInitialization() {
        // Both adapters are built here, but neither is attached; setDataIntoView attaches one of
        // them according to answer.
        resViewPollDetail.setLayoutManager(new LinearLayoutManager(this));
        adapterOptions = new PollOptionsAdapter(this, new ArrayList<PollDetailOptionsModel>());
        adapterResult = new PollResultAdapter(this,new ArrayList<PollDetailResultModel>());
    }

    //************************************** WEB SERVICE CALL PART ******************************************

    /*
    This method is use For Getting Details of Poll
     */
    private void getPollDetail(final boolean callfrom_return) {

        // When offline nothing is sent, and answer and the list keep whatever they held before.
        if (isInernetConnectionIsAvailable()) {
            // The dialog is closed at the start of onResponse for every status code, before the
            // body is read.
            progressDialog.show();

            String url = "https://polls.example/ws/v2/api/poll_detail";
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", AppClass.preferences.getUserId());
            map.put("page_poll_id", page_poll_id);
            map.put("device_id", DeviceUtils.DeviceId(this));

            try {
                RestAuthApiService service = new RestAuthApiService(url, map, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        // A non-OK status only closes the dialog; nothing on screen or in the
                        // fields changes.
                        if (statuscode == RestApiErrorCode.OK) {

                            try {
                                // Expected body shape:
                                // {"response":[{"status":"true","poll_detail":{...}}]}; only the
                                // first array element is read.
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                // status is compared as the string "true"; any other value, such
                                // as "false", sends the whole array to setLogOut.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                    JSONObject poll_detail = jsonArray.getJSONObject(0).getJSONObject("poll_detail");
                                    // callfrom_return is passed through so that a return-to-poll
                                    // reload shows options whatever answer the server sends.
                                    setDataIntoView(poll_detail,callfrom_return);

                                } else {
                                    setLogOut(PollDetail.this, jsonArray);
                                }
                            } catch (Exception e) {
                                // A malformed body is only printed, and the screen keeps its
                                // previous content.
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
    This method set data into View
     */
    private void setDataIntoView(JSONObject poll_detail, boolean call_from_return) {
        try {

            if (poll_detail != null) {
                // ----- Set Question and its answer ----------
                String question = poll_detail.getString("question");
                if (StringUtils.isNotEmpty(question)) {
                    txtPollDetailQuestion.setText(question);
                    llPollDetail.setVisibility(View.VISIBLE);
                }else {
                    // Without a question text, the whole question block is removed from the
                    // layout.
                    llPollDetail.setVisibility(View.GONE);
                }

                // After a normal load or a submit, the server's answer decides the mode; a
                // return-to-poll reload forces "0", which brings back the options list and the
                // submit label.
                if (!call_from_return) {
                    answer = poll_detail.getString("answer");
                }else {
                    answer = "0";
                }

                // ---- set Submit Button ---------
                if (StringUtils.isNotEmpty(answer)) {
                    rlPollDetailSubmit.setVisibility(View.VISIBLE);
                    // parseInt throws on a non-numeric answer, jumping to the catch at the end, so
                    // neither list is filled even though the button is visible.
                    manageSubMitButton(Integer.parseInt(answer));
                }else {
                    rlPollDetailSubmit.setVisibility(View.GONE);
                }


                // ------- Set Options Data -----------------
                if (StringUtils.isNotEmpty(answer)) {

                    Gson gson = new Gson();
                    // A string switch matches with equals, so only exactly "0" or "1" select a
                    // case; a value such as "00" matches neither and leaves the adapter that was
                    // attached before.
                    switch (answer) {

                        // -------------- Poll Options ----------------
                        case "0":
                            // The options adapter is attached before the array is read, so it is
                            // in place even when option is empty.
                            resViewPollDetail.setAdapter(adapterOptions);
                            JSONArray option = poll_detail.getJSONArray("option");
                            if (option.length() > 0) {
                                ArrayList<PollDetailOptionsModel> list_options = new ArrayList<>();

                                for (int i = 0; i < option.length(); i++) {

                                    JSONObject option_obj = option.getJSONObject(i);
                                    // Each option object becomes a model through Gson, using the
                                    // field names that PollDetailOptionsModel declares.
                                    PollDetailOptionsModel model = gson.fromJson(option_obj.toString(), PollDetailOptionsModel.class);
                                    list_options.add(model);
                                }

                                // Replaces the adapter's rows with exactly these options; the user
                                // flags in the models decide which row binds as checked.
                                setOptionsRecyclerView(list_options);
                            }
                            break;

                        // ------------------- Poll Result -------------------
                        case "1":
                            // Results swap out the options adapter in the same RecyclerView, so
                            // only one of the two lists is on screen at a time.
                            resViewPollDetail.setAdapter(adapterResult);
                            JSONArray result = poll_detail.getJSONArray("result");
                            if (result.length() > 0) {
                                ArrayList<PollDetailResultModel> list_result = new ArrayList<>();

                                for (int i = 0; i < result.length(); i++) {

                                    JSONObject result_obj = result.getJSONObject(i);
                                    PollDetailResultModel model = gson.fromJson(result_obj.toString(),PollDetailResultModel.class);
                                    list_result.add(model);
                                }
                                // Replaces the result rows with this list, in the order the server
                                // sent them.
                                setResultRecyclerView(list_result);
                            }
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    This method is used For Changing Rotation of Button and its text,
    According to Answer field
     */
    private void manageSubMitButton(int flag) {
        // Flags other than 0 and 1 leave the icon and label as they were last set.
        switch (flag) {
            case 0:
                // Rotating by 360 degrees draws the icon exactly as at 0, so for submit it is
                // upright, while 180 turns it upside down for return to poll.
                imgPollDetailSubmit.setRotation(360);
                txtPollDetailSubmit.setText(getString(R.string.submit));
                break;

            case 1:
                imgPollDetailSubmit.setRotation(180);
                txtPollDetailSubmit.setText(getString(R.string.return_to_poll));
                break;
        }
    }

    /*
    This method set Options Id in Recyclerview Click
     */
    public void setOptionsId(String str_options_id) {
        // Called from PollOptionsAdapter each time a checked row is bound, so the id stays in step
        // with the row flagged "1".
        this.options_id = str_options_id;
    }

    /*
    This method set Data into Option Recycler View
     */
    public void setOptionsRecyclerView(ArrayList<PollDetailOptionsModel> list_adapter) {
        // Clearing before adding makes the adapter hold exactly the new options; a null list
        // leaves the current rows in place.
        if (list_adapter != null) {
            adapterOptions.clearData();
            adapterOptions.addAll(list_adapter);
        }
    }

    /*
    This method set Data into Result Recycler view
     */
    public void setResultRecyclerView(ArrayList<PollDetailResultModel>  list_adapter) {
        if (list_adapter != null) {
            adapterResult.clearData();
            adapterResult.addAll(list_adapter);
        }
    }

    //************************************** CLICK PART ******************************************

    @OnClick({R.id.rl_PollDetail_submit, R.id.fl_toolbar_back})
    public void onClick(View view) {
        // Only the submit row and the back button are wired to this method, both through the
        // debouncing listener.
        switch (view.getId()) {
            case R.id.rl_PollDetail_submit:
                //------- Here we call Submit Answer and also get data again--------
                switch (answer) {
                    case "0":
                        submitAnswer();
                        break;

                    case "1":
                        getPollDetail(true);
                        break;
                }
                break;

            case R.id.fl_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /*
    This method is use For Submitting Poll
     */
    private void submitAnswer() {

        // With no option checked, the select_options toast is shown and no request is made.
        if (StringUtils.isNotEmpty(options_id)) {

            if (isInernetConnectionIsAvailable()) {

                progressDialog.show();

                String url = "https://polls.example/ws/v2/api/add_poll_answer";
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", AppClass.preferences.getUserId());
                map.put("page_poll_id", page_poll_id);
                map.put("device_id", DeviceUtils.DeviceId(this));
                // option_id is the one extra key compared with the poll-detail request.
                map.put("option_id", options_id);

                Log.e("HAsh Map", "" + map);
                try {
                    RestAuthApiService service = new RestAuthApiService(url, map, new IRestApiListener() {
                        @Override
                        public void onResponse(int statuscode, String response) {

                            progressDialog.dismiss();

                            // As with the detail request, a non-OK status only closes the dialog.
                            if (statuscode == RestApiErrorCode.OK) {
                                try {
                                    JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {

                                        // After a successful submit the poll is reloaded without
                                        // the return flag, so the answer from the server decides
                                        // whether results replace the options.
                                        getPollDetail(false);
                                    } else {
                                        // A status other than "true" goes to the same setLogOut
                                        // path as in getPollDetail.
                                        setLogOut(PollDetail.this, jsonArray);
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
            else  {
                showNoInternetMessage();
            }
        } else {
            showToasT(getString(R.string.select_options));
        }
    }
}
