/*
 * Shows a rating bar and a review box for one multi-track schedule item, pre-filled from intent
 * extras, and posts the rating and comment to a feedback endpoint. onCreate sets the layout, binds
 * the views, then reads extras, sets up the toolbar and applies fonts, in that order, because each
 * later step writes to bound views. Submit first requires a rating above zero and a non-empty
 * review. When the reply's first entry has status "true", the activity returns the server rating,
 * the bar value and the comment to its caller with RESULT_OK and finishes.
 */
package com.galdavo.PageMultitrack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

public class MultitrackRating extends BaseActivity {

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
    @InjectView(R.id.toolbar_Event)
    Toolbar toolbarEvent;
    @InjectView(R.id.txt_MultiTrackRating_title)
    TextView txtMultiTrackRatingTitle;
    @InjectView(R.id.txt_Rting_ratingLable)
    TextView txtRtingRatingLable;
    @InjectView(R.id.ratingbar_MultiTrackRating)
    RatingBar ratingbarMultiTrackRating;
    @InjectView(R.id.ll_MultiTrackRating_rating)
    LinearLayout llMultiTrackRatingRating;
    @InjectView(R.id.txt_MultiTrackRating_additional)
    TextView txtMultiTrackRatingAdditional;
    @InjectView(R.id.ed_MultiTrackRating_review)
    EditText edMultiTrackRatingReview;
    @InjectView(R.id.txt_MultiTrackRating_submit)
    TextView txtMultiTrackRatingSubmit;
    @InjectView(R.id.rl_MultiTrackRating_submit)
    RelativeLayout rlMultiTrackRatingSubmit;
    @InjectView(R.id.activity_multitrack_rating)
    LinearLayout activityMultitrackRating;

    /**
     * Filled from the intent in getIntentData. rating, comment and feedback_schedule_id are set
     * back to "" when their extra is missing, so the request sends an empty feedback_schedule_id
     * rather than null. multi_track_schedule_id and title keep whatever getStringExtra returned.
     */
    String multi_track_schedule_id = "", rating = "", comment = "", feedback_schedule_id = "", title = "";
    /**
     * Written only in getIntentData, where a parsed rating of zero or less leaves it at 0.
     */
    private float fl_rating = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multitrack_rating);

        // Must follow setContentView, since it looks the views up in the layout just set, and the
        // three calls below all use the bound fields.
        ButterKnife.inject(this);

        getIntentData();
        setToolbar();
        setFont();
    }

    /**
     * Copies the extras into fields and pre-fills the screen. For example, feedback_rating "3.5"
     * parses to 3.5 and the bar shows three and a half stars. "0" parses to 0, so the bar keeps
     * its layout value. An empty string skips parsing entirely.
     */
    private void getIntentData() {
        // With no extras at all nothing is read, and the title, bar and review box keep their
        // layout values.
        if (getIntent().getExtras() != null) {
            multi_track_schedule_id = getIntent().getStringExtra("multi_track_schedule_id");
            rating = getIntent().getStringExtra("feedback_rating");
            comment = getIntent().getStringExtra("feedback_comment");
            feedback_schedule_id = getIntent().getStringExtra("feedback_feedback_schedule_id");
            title = getIntent().getStringExtra("title");

            txtMultiTrackRatingTitle.setText(title);

            if (rating != null) {
                if (!rating.isEmpty()) {
                    fl_rating = Float.parseFloat(rating);
                    if (fl_rating > 0) {
                        ratingbarMultiTrackRating.setRating(fl_rating);
                    } else {
                        fl_rating = 0;
                    }
                }
            } else {
                rating = "";
            }
            if (comment != null) {
                edMultiTrackRatingReview.setText(comment);
                // Places the cursor after the pre-filled comment so typing continues at its end.
                edMultiTrackRatingReview.setSelection(edMultiTrackRatingReview.getText().toString().length());
            } else {
                comment = "";
            }

            if (feedback_schedule_id == null) {
                feedback_schedule_id = "";
            }

        }
    }

    /**
     * INVISIBLE hides the right-hand button but keeps its space, so the title's position in the
     * toolbar does not shift.
     */
    private void setToolbar() {
        txtToolbarTitle.setText(getString(R.string.feedback));
        imgToolbarManu.setImageResource(R.drawable.back_icon);
        flToolbarButton.setVisibility(View.INVISIBLE);
    }

    private void setFont() {
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtMultiTrackRatingTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtRtingRatingLable.setTypeface(AppClass.typeface_roboto_medium);
        txtMultiTrackRatingAdditional.setTypeface(AppClass.typeface_roboto_light);
        edMultiTrackRatingReview.setTypeface(AppClass.typeface_roboto_regular);
        txtMultiTrackRatingSubmit.setTypeface(AppClass.typeface_roboto_medium);
    }

    /**
     * Handles both clicks wired up by the injector. The rating is checked before the review, so
     * when both are missing only the rating prompt is shown. The review length is not trimmed, so
     * text made only of spaces counts as a review.
     */
    @OnClick({R.id.rl_MultiTrackRating_submit, R.id.fl_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_MultiTrackRating_submit:
                if (ratingbarMultiTrackRating.getRating() > 0) {
                    if (edMultiTrackRatingReview.getText().toString().length() > 0) {
                        setFeedback();
                    } else {
                        showSnackbar(getString(R.string.add_review));
                    }
                } else {
                    showSnackbar(getString(R.string.add_rating));
                }

                break;

            case R.id.fl_toolbar_back:
                onBackPressed();
                break;

        }
    }

    /**
     * Sends the user id from preferences, the two ids from the intent, and the current bar and
     * text values as form fields through RestAuthApiService, whose listener handles the reply.
     * Without a connection only the no-internet message appears and no dialog is opened. The
     * progress dialog shown here is dismissed at the start of onResponse for any status code.
     */
    private void setFeedback() {
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            String url = "http://events.example/ws/v2/api/add_edit_feedback_multi_track_schedule";

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("multi_track_schedule_id", multi_track_schedule_id);
            // The float becomes text by concatenation, so 4.0f is sent as "4.0" and 3.5f as "3.5".
            hashMap.put("rating", "" + (ratingbarMultiTrackRating.getRating()));
            hashMap.put("comment", edMultiTrackRatingReview.getText().toString());
            hashMap.put("feedback_schedule_id", feedback_schedule_id);
            Log.e("hah map", "" + hashMap);

            try {
                RestAuthApiService req_add_edit_feedback_multi_track_schedule = new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        progressDialog.dismiss();
                        // Only a status equal to RestApiErrorCode.OK is parsed; any other status
                        // just closes the dialog and leaves the screen open.
                        if (statuscode == RestApiErrorCode.OK) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                // The body must be an object holding a "response" array whose
                                // first element carries "status". Only the exact string "true"
                                // counts as success and leads to the message, the result intent
                                // and finish.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    showToasT(jsonArray.getJSONObject(0).getString("response_msg"));
                                    // "rating" is the value the server sends back, while
                                    // "feedback_rating" is the bar's own value as text, so the
                                    // caller receives both.
                                    String rating = jsonArray.getJSONObject(0).getString("rating");
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("rating", rating);
                                    returnIntent.putExtra("feedback_rating", "" + ratingbarMultiTrackRating.getRating());
                                    returnIntent.putExtra("comment", edMultiTrackRatingReview.getText().toString());
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else {
                                    // Any other status hands the whole response array to the base
                                    // activity's setLogOut.
                                    setLogOut(MultitrackRating.this, jsonArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showSnackbar("Unable to submit feedback. Please try again.");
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
     * Uses the same transition as a successful submit, so both ways of leaving the screen animate
     * alike.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
