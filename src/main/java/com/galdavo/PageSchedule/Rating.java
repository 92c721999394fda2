/*
 * Lets the user give a star rating and a written review for one schedule entry and sends them to
 * the server. onCreate inflates the layout and binds the views before getIntentData runs, since
 * that method fills the title, stars and review text from the intent extras. Submit requires at
 * least one star and a non-empty review; setFeedback then posts the user id, the schedule ids, the
 * rating and the comment through RestAuthApiService. If the first item of the server's "response"
 * array has status "true", the activity shows the server message and returns RESULT_OK with the
 * results before finishing.
 */
package com.galdavo.PageSchedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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

public class Rating extends BaseActivity
{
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

    @InjectView(R.id.txt_Rating_title)
    TextView txtRatingTitle;

    @InjectView(R.id.txt_Rting_ratingLable)
    TextView txtRtingRatingLable;

    @InjectView(R.id.ratingbar_Rating)
    RatingBar ratingbarRating;

    @InjectView(R.id.ll_Rating_rating)
    LinearLayout llRatingRating;

    @InjectView(R.id.ed_Rating_review)
    EditText edRatingReview;

    @InjectView(R.id.txt_Rating_submit)
    TextView txtRatingSubmit;

    @InjectView(R.id.rl_Rating_submit)
    RelativeLayout rlRatingSubmit;

    @InjectView(R.id.txt_Rating_additional)
    TextView txtRatingAdditional;

    /**
     * These fields stay "" when the intent has no extras. When it has extras, getIntentData turns
     * a null rating, comment or feedback_schedule_id into "", but page_schedule_id and title can
     * remain null.
     */
    String page_schedule_id="";
    String rating="";
    String comment="";
    String feedback_schedule_id="";
    String title="";

    private float fl_rating=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        // Must come before getIntentData, setToolbar and setFont, because all three use the bound
        // views.
        ButterKnife.inject(this);

        getIntentData();

        setToolbar();

        setFont();
    }

    private void getIntentData()
    {
        if(getIntent().getExtras()!=null)
        {
            page_schedule_id=getIntent().getStringExtra("page_schedule_id");
            rating=getIntent().getStringExtra("feedback_rating");
            comment=getIntent().getStringExtra("feedback_comment");
            feedback_schedule_id=getIntent().getStringExtra("feedback_feedback_schedule_id");
            title=getIntent().getStringExtra("title");

            txtRatingTitle.setText(title);

            if(rating!=null)
            {
                if(!rating.isEmpty())
                {
                    // A non-empty feedback_rating must be numeric text such as "3.5"; any other
                    // text throws NumberFormatException out of onCreate.
                    fl_rating=Float.parseFloat(rating);

                    // For example, "4" sets four stars. "0" or "-1" leaves the bar at its layout
                    // default and stores 0.
                    if(fl_rating>0)
                    {
                        ratingbarRating.setRating(fl_rating);
                    }
                    else
                    {
                        fl_rating=0;
                    }

                }
            }
            else
            {
                rating="";
            }

            if(comment!=null)
            {
                edRatingReview.setText(comment);
                // Places the cursor after the prefilled comment so the user can continue typing at
                // the end.
                edRatingReview.setSelection(edRatingReview.getText().toString().length());
            }
            else
            {
                comment="";
            }

            if(feedback_schedule_id==null)
            {
                feedback_schedule_id="";
            }
        }
    }

    private void setToolbar()
    {
        txtToolbarTitle.setText(getString(R.string.feedback));
        imgToolbarManu.setImageResource(R.drawable.back_icon);
        // INVISIBLE hides the right toolbar button but keeps its space in the toolbar layout.
        flToolbarButton.setVisibility(View.INVISIBLE);
    }

    private void setFont()
    {
        txtToolbarTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtRatingTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtRtingRatingLable.setTypeface(AppClass.typeface_roboto_medium);
        txtRatingAdditional.setTypeface(AppClass.typeface_roboto_light);
        edRatingReview.setTypeface(AppClass.typeface_roboto_regular);
        txtRatingSubmit.setTypeface(AppClass.typeface_roboto_medium);
    }

    @OnClick({R.id.fl_toolbar_back,R.id.rl_Rating_submit})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.fl_toolbar_back:
                onBackPressed();
                break;

            case R.id.rl_Rating_submit:
                // getRating is 0 when no star has been chosen. Any review of at least one
                // character is accepted, including whitespace.
                if(ratingbarRating.getRating()>0)
                {
                    if(edRatingReview.getText().toString().length()>0)
                    {
                        setFeedback();
                    }
                    else
                    {
                        showSnackbar(getString(R.string.add_review));
                    }
                }
                else
                {
                    showSnackbar(getString(R.string.add_rating));
                }
               break;
        }
    }

    private void setFeedback()
    {
        if(isInernetConnectionIsAvailable())
        {
            // The dialog is dismissed in onResponse for every status code, before anything is
            // parsed.
            progressDialog.show();
            String url = "https://galdavo.example/ws/v2/api/add_edit_feedback_schedule";
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_schedule_id",page_schedule_id);
            // The rating is sent as float text, so four stars become "4.0".
            hashMap.put("rating",""+ratingbarRating.getRating());
            hashMap.put("comment", edRatingReview.getText().toString());
            // Empty when the intent did not supply feedback_feedback_schedule_id.
            hashMap.put("feedback_schedule_id", feedback_schedule_id);

            try
            {
                new RestAuthApiService(url, hashMap, new IRestApiListener()
                {
                    @Override
                    public void onResponse(int statuscode, String response)
                    {
                        progressDialog.dismiss();

                        // Responses with any status other than OK only close the dialog.
                        if(statuscode == RestApiErrorCode.OK)
                        {
                            try {
                                JSONObject jsonObjectResult = new JSONObject(response);
                                JSONArray jsonArrayResponse = jsonObjectResult.getJSONArray("response");

                                // Only the first element of the "response" array is examined, and
                                // its status must be the exact string "true".
                                if (jsonArrayResponse.getJSONObject(0).getString("status").equals("true"))
                                {
                                    showToasT(jsonArrayResponse.getJSONObject(0).getString("response_msg"));
                                    // This local shadows the rating field. The server's "rating"
                                    // value is returned under "rating", while the stars the user
                                    // chose go under "feedback_rating".
                                    String rating = jsonArrayResponse.getJSONObject(0).getString("rating");

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("rating", rating);
                                    returnIntent.putExtra("feedback_rating", "" + ratingbarRating.getRating());
                                    returnIntent.putExtra("comment", edRatingReview.getText().toString());
                                    // setResult must come before finish so the caller receives the
                                    // extras. The transition is overridden right after finish so
                                    // it applies to this closing.
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                }
                                else
                                {
                                    // Any status other than "true" passes the whole array to
                                    // BaseActivity.setLogOut.
                                    setLogOut(Rating.this,jsonArrayResponse);
                                }
                            }
                            catch (Exception e)
                            {
                                // Malformed JSON, an empty array or a missing key lands here and
                                // is only printed; the activity stays open with the dialog already
                                // dismissed.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            showNoInternetMessage();
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes the activity, and the animation set right after it applies
        // to that exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
