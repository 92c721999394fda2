/*
 * Shows the details of one schedule entry chosen by index from a list passed in through the
 * fragment arguments. onCreateView binds the views, sets fonts, prepares the description WebView
 * and then fills each section, hiding any row whose text is empty. The WebView reports its content
 * height back through a JavaScript bridge, and resize sizes the view from that height. Clicks
 * toggle the entry in the user's schedule over a REST call, open the address in a map, or launch a
 * rating screen whose result updates the stored rating and comment. Values read in setDataIntoView
 * (title, address, save flag, ids and feedback fields) are kept in fields for these later
 * handlers.
 */
package com.galdavo.PageSchedule;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.galdavo.Events.EventPage;
import com.galdavo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageMyScheduleInformation extends Fragment {
    @InjectView(R.id.txt_PageMyScheduleInformation_title)
    TextView txtPageMyScheduleInformationTitle;
    @InjectView(R.id.txt_PageMyScheduleInformation_date_lable)
    TextView txtPageMyScheduleInformationDateLable;
    @InjectView(R.id.txt_PageMyScheduleInformation_date)
    TextView txtPageMyScheduleInformationDate;
    @InjectView(R.id.ll_PageMyScheduleInformation_date)
    LinearLayout llPageMyScheduleInformationDate;
    @InjectView(R.id.txt_PageMyScheduleInformation_timelable)
    TextView txtPageMyScheduleInformationTimelable;
    @InjectView(R.id.txt_PageMyScheduleInformation_time)
    TextView txtPageMyScheduleInformationTime;
    @InjectView(R.id.ll_PageMyScheduleInformation_time)
    LinearLayout llPageMyScheduleInformationTime;
    @InjectView(R.id.txt_PageMyScheduleInformation_locationLable)
    TextView txtPageMyScheduleInformationLocationLable;
    @InjectView(R.id.txt_PageMyScheduleInformation_location)
    TextView txtPageMyScheduleInformationLocation;
    @InjectView(R.id.ll_PageMyScheduleInformation_location)
    LinearLayout llPageMyScheduleInformationLocation;
    @InjectView(R.id.txt_PageMyScheduleInformation_addressLable)
    TextView txtPageMyScheduleInformationAddressLable;
    @InjectView(R.id.txt_PageMyScheduleInformation_address)
    TextView txtPageMyScheduleInformationAddress;
    @InjectView(R.id.ll_PageMyScheduleInformation_address)
    LinearLayout llPageMyScheduleInformationAddress;
    @InjectView(R.id.web_PageMyScheduleInformation_address)
    WebView webPageMyScheduleInformationAddress;
    @InjectView(R.id.img_PageMyScheduleInformation_add)
    ImageView imgPageMyScheduleInformationAdd;
    @InjectView(R.id.txt_PageMyScheduleInformation_remove)
    TextView txtPageMyScheduleInformationRemove;
    @InjectView(R.id.rl_PageMyScheduleInformation_add)
    RelativeLayout rlPageMyScheduleInformationAdd;
    @InjectView(R.id.img_PageMyScheduleInformation_date)
    ImageView imgPageMyScheduleInformationDate;
    @InjectView(R.id.img_PageMyScheduleInformation_time)
    ImageView imgPageMyScheduleInformationTime;
    @InjectView(R.id.img_PageMyScheduleInformation_location)
    ImageView imgPageMyScheduleInformationLocation;
    @InjectView(R.id.txt_PageMyScheduleInformation_ratingLable)
    TextView txtPageMyScheduleInformationRatingLable;
    @InjectView(R.id.rating_PageMySchedule)
    RatingBar ratingPageMySchedule;
    @InjectView(R.id.ll_PageMyScheduleInformation_rating)
    LinearLayout llPageMyScheduleInformationRating;
    @InjectView(R.id.img_PageMyScheduleInformation_rating)
    ImageView imgPageMyScheduleInformationRating;
    @InjectView(R.id.img_PageMyScheduleInformation_addresss)
    ImageView imgPageMyScheduleInformationAddresss;
    /**
     * The hosting activity, cast once in onCreateView. Used for titles, login checks, dialogs,
     * toasts and navigation.
     */
    private EventPage activity;
    /**
     * Saved-state flag from the model, as a string. "0" shows the add label and any other value
     * shows the remove label. It flips after each successful schedule request.
     */
    private String save;
    @InjectView(R.id.ll_PageMyScheduleInformation_web)
    LinearLayout llPageMyScheduleInformationWeb;
    @InjectView(R.id.img_PageMyScheduleInformation_dateheader)
    ImageView imgPageMyScheduleInformationDateheader;
    @InjectView(R.id.img_PageMyScheduleInformation_web)
    ImageView imgPageMyScheduleInformationWeb;
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";
    /**
     * Ids sent with the schedule request. They stay empty strings until setDataIntoView copies
     * them from the selected model.
     */
    private String page_schedule_id = "", page_id = "";

    /**
     * Index into the argument list. It must be a valid index, since every list.get(position) call
     * depends on it.
     */
    private int position;

    /**
     * Packs the list, the screen title and the selected index into the argument Bundle. The values
     * are put after setArguments, which still works because the fragment keeps this same Bundle
     * instance. The keys must match the reads in onCreateView.
     */
    public static PageMyScheduleInformation newInstance(final ArrayList<PageMyScheduDetailModel> list, final String page_title, final int position) {

        Bundle args = new Bundle();

        PageMyScheduleInformation fragment = new PageMyScheduleInformation();
        fragment.setArguments(args);
        args.putParcelableArrayList("list", list);
        args.putString("page_title", page_title);
        args.putInt("position", position);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_page_myschedule_information, container, false);
        // Binding comes first, because setFontStyle, setUpWebView and setDataIntoView all use the
        // injected view fields.
        ButterKnife.inject(this, rootView);
        // The host must be an EventPage, or this cast throws. changeTitle and
        // setManageLeftMenuIcon are then applied to it.
        activity = (EventPage) getActivity();
        activity.changeTitle(getArguments().getString("page_title"));
        activity.setManageLeftMenuIcon("PageMyScheduleInformation");
        position = getArguments().getInt("position");

        setFontStyle();

        // The WebView client and the MyApp bridge are set up before setDataIntoView loads the
        // description. This lets the page's finish callback run the resize script against an
        // interface that is already registered.
        setUpWebView();

        final ArrayList<PageMyScheduDetailModel> list = getArguments().getParcelableArrayList("list");
        setDataIntoView(list);
        return rootView;
    }

    private void setUpWebView() {
        webPageMyScheduleInformationAddress.getSettings().setJavaScriptEnabled(true);
        webPageMyScheduleInformationAddress.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The view field can already be null here if onDestroyView ran reset before the
                // page finished loading.
                if (webPageMyScheduleInformationAddress != null) {
                    // Let the page report its height back so the WebView can be sized to fit
                    webPageMyScheduleInformationAddress.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                }
                // The javascript: URL calls resize with the body height in CSS pixels once the
                // document has laid out.
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-null link is sent to an external browsable activity, and the method
                // returns true so the WebView itself never navigates. A null url returns false and
                // leaves loading to the WebView.
                boolean result = false;
                if (url != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector lets the intent resolve only by its
                    // action, category and data. Nothing set on the parsed URI's intent can pick a
                    // specific activity.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // If no app can handle the link, the exception is only printed, and the
                        // result is still true, so the click does nothing visible.
                        e.printStackTrace();
                    }
                    result = true;
                }
                return result;
            }
        });
        // The fragment itself is exposed to page scripts under the name MyApp. Only methods marked
        // @JavascriptInterface, here resize, are callable from the page.
        webPageMyScheduleInformationAddress.addJavascriptInterface(this, "MyApp");
    }

    @JavascriptInterface
    public void resize(final float height) {
        // The fragment may already be detached when the script reports its height. In that case
        // there is no activity to post to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The view may have been reset between posting and running this Runnable.
                if (webPageMyScheduleInformationAddress == null) {
                    return;
                }
                webPageMyScheduleInformationAddress.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                        (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Reads every value from the model at position, stores those needed later in fields, and shows
     * or hides each section by whether its formatted text is empty. getDate and getTime return an
     * empty string on parse failure, so an unparsable date hides the date row. The time text is
     * always joined with " - ", so its length is never zero and the time row is always shown.
     */
    private void setDataIntoView(ArrayList<PageMyScheduDetailModel> list) {
        title = list.get(position).getTitle();
        String date = getDate(list.get(position).getSchedule_date());
        String time = getTime(list.get(position).getFrom_time()) + " - " + getTime(list.get(position).getTo_time());
        String location = list.get(position).getLocation();
        address = list.get(position).getAddress();
        String txt = list.get(position).getDescription();
        rating = list.get(position).getRating();
        String feedback = list.get(position).getFeedback();
        save = list.get(position).getSave();

        // The feedback detail values are kept in fields because the rating click sends them to the
        // rating screen as extras.
        feedback_page_schedule_id = list.get(position).getFeedback_detail().getPage_schedule_id();
        feedback_rating = list.get(position).getFeedback_detail().getRating();
        feedback_comment = list.get(position).getFeedback_detail().getComment();
        feedback_feedback_schedule_id = list.get(position).getFeedback_detail().getFeedback_schedule_id();

        txtPageMyScheduleInformationTitle.setText(title);

        // Date, header icon and row are toggled together, so a missing date removes the whole
        // block.
        if (date.length() > 0) {
            imgPageMyScheduleInformationDateheader.setVisibility(View.VISIBLE);
            llPageMyScheduleInformationDate.setVisibility(View.VISIBLE);
            imgPageMyScheduleInformationDate.setVisibility(View.VISIBLE);
            txtPageMyScheduleInformationDate.setText(date);
        } else {
            imgPageMyScheduleInformationDateheader.setVisibility(View.GONE);
            llPageMyScheduleInformationDate.setVisibility(View.GONE);
            imgPageMyScheduleInformationDate.setVisibility(View.GONE);
        }
        if (time.length() > 0) {
            llPageMyScheduleInformationTime.setVisibility(View.VISIBLE);
            imgPageMyScheduleInformationTime.setVisibility(View.VISIBLE);
            txtPageMyScheduleInformationTime.setText(time);
        } else {
            llPageMyScheduleInformationTime.setVisibility(View.GONE);
            imgPageMyScheduleInformationTime.setVisibility(View.GONE);
        }
        if (location.length() > 0) {
            llPageMyScheduleInformationLocation.setVisibility(View.VISIBLE);
            imgPageMyScheduleInformationLocation.setVisibility(View.VISIBLE);
            txtPageMyScheduleInformationLocation.setText(location);
        } else {
            llPageMyScheduleInformationLocation.setVisibility(View.GONE);
            imgPageMyScheduleInformationLocation.setVisibility(View.GONE);
        }
        if (address.length() > 0) {
            llPageMyScheduleInformationAddress.setVisibility(View.VISIBLE);
            imgPageMyScheduleInformationAddresss.setVisibility(View.VISIBLE);
            txtPageMyScheduleInformationAddress.setText(address);
        } else {
            llPageMyScheduleInformationAddress.setVisibility(View.GONE);
            imgPageMyScheduleInformationAddresss.setVisibility(View.GONE);
        }
        if (txt.length() > 0) {
            imgPageMyScheduleInformationWeb.setVisibility(View.VISIBLE);
            llPageMyScheduleInformationWeb.setVisibility(View.VISIBLE);
            // The description is loaded as HTML with an empty base URL and empty history URL,
            // using the text/html and UTF-8 values from the fields.
            webPageMyScheduleInformationAddress.loadDataWithBaseURL("", list.get(position).getDescription(), mimeType, encoding, "");
        } else {
            imgPageMyScheduleInformationWeb.setVisibility(View.GONE);
            llPageMyScheduleInformationWeb.setVisibility(View.GONE);
        }
        // Only a feedback value of exactly "1" shows the rating row. In that case rating must be a
        // numeric string for parseFloat.
        if (feedback.equals("1")) {
            llPageMyScheduleInformationRating.setVisibility(View.VISIBLE);
            imgPageMyScheduleInformationRating.setVisibility(View.VISIBLE);
            float rate = Float.parseFloat(rating);
            ratingPageMySchedule.setRating(rate);
        } else {
            llPageMyScheduleInformationRating.setVisibility(View.GONE);
            imgPageMyScheduleInformationRating.setVisibility(View.GONE);
        }

        // The label follows the save flag: "0" offers adding, and anything else offers removing.
        if (save.equals("0")) {
            txtPageMyScheduleInformationRemove.setText(activity.getString(R.string.add_event_to_my_schedule));
        } else {
            txtPageMyScheduleInformationRemove.setText(activity.getString(R.string.remove_event_from_my_schedule));
        }

        page_schedule_id = list.get(position).getPage_schedule_id();
        page_id = list.get(position).getPage_id();

        Log.e("Feedback Schedule Id", list.get(position).getFeedback_detail().getFeedback_schedule_id());
        Log.e("Rating", list.get(position).getFeedback_detail().getRating());
        Log.e("User Id", list.get(position).getFeedback_detail().getUser_id());
    }

    /**
     * Titles, labels and the add/remove text use the medium face, while the values use the regular
     * face. The faces are shared statics on AppClass.
     */
    private void setFontStyle() {
        txtPageMyScheduleInformationTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMyScheduleInformationDateLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMyScheduleInformationTimelable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMyScheduleInformationLocationLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMyScheduleInformationAddressLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMyScheduleInformationDate.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMyScheduleInformationTime.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMyScheduleInformationLocation.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMyScheduleInformationAddress.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMyScheduleInformationRemove.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMyScheduleInformationRatingLable.setTypeface(AppClass.typeface_roboto_medium);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone, so callbacks that arrive later see
        // null views. That is why the WebView callbacks check for null.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.rl_PageMyScheduleInformation_add, R.id.ll_PageMyScheduleInformation_address, R.id.ll_PageMyScheduleInformation_rating})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_PageMyScheduleInformation_add:
                if (activity.isLogin()) {
                    removeFromMySchedule();
                } else {
                    activity.sendToLogin(activity);
                }
                break;

            case R.id.ll_PageMyScheduleInformation_address:
                activity.intentToGoogleMap(address);
                break;

            case R.id.ll_PageMyScheduleInformation_rating:
                if (activity.isLogin()) {
                    // Request code 111 must match the check in onActivityResult. The current
                    // feedback values and title are passed so the rating screen can start from
                    // them.
                    startActivityForResult(new Intent(activity, Rating.class).
                            putExtra("page_schedule_id", page_schedule_id).
                            putExtra("feedback_rating", feedback_rating).
                            putExtra("feedback_comment", feedback_comment).
                            putExtra("feedback_feedback_schedule_id", feedback_feedback_schedule_id).
                            putExtra("title", title), 111);
                    // Applied right after starting the activity so the transition uses the
                    // slide-in and slide-out animations.
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    activity.sendToLogin(activity);
                }
                break;
        }
    }

    /**
     * Turns a 24-hour "HH:mm:ss" string into 12-hour "hh:mm a" form. For example, "14:30:00"
     * becomes "02:30 PM" in an English locale. Any parse error, including a null input, is printed
     * and returns an empty string.
     */
    public String getTime(String from_to_time) {
        String str_date = "";
        try {
            SimpleDateFormat date_formate = new SimpleDateFormat("HH:mm:ss");
            Date date = date_formate.parse(from_to_time);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

            str_date = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str_date;
    }

    /**
     * Turns a "yyyy-MM-dd" string into the full weekday name, abbreviated month, two-digit day and
     * year. On any parse failure it returns an empty string, which makes setDataIntoView hide the
     * date row.
     */
    public String getDate(String schedule_date) {
        String str_date = "";
        try {
            SimpleDateFormat date_formate = new SimpleDateFormat("yyyy-MM-dd");
            Date date = date_formate.parse(schedule_date);
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd, yyyy");
            str_date = sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_date;
    }

    /**
     * Sends the user id, schedule id and page id in one request that is used for both adding and
     * removing. The progress dialog is dismissed as soon as any response arrives. When the status
     * code is OK and the first element of the response array has status "true", the local save
     * flag flips and the label is redrawn. A "true" status with another response is passed to
     * setLogOut. Non-OK codes only dismiss the dialog.
     */
    private void removeFromMySchedule() {
        if (activity.isInernetConnectionIsAvailable()) {
            activity.progressDialog.show();
            String url = "http://galdavo.example/ws/v2/api/add_remove_my_schedule";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_schedule_id", page_schedule_id);
            hashMap.put("page_id", page_id);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        activity.progressDialog.dismiss();
                        try {
                            if (statuscode == RestApiErrorCode.OK) {
                                JSONObject jObj = new JSONObject(response);
                                final JSONArray jsonArray = jObj.getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    activity.showToasT(jsonArray.getJSONObject(0).getString("response_msg"));
                                    // The flag is flipped before the label is set, so the label
                                    // shows the action now available. After a successful add ("0"
                                    // to "1"), it offers removing.
                                    if (save.equals("0")) {
                                        save = "1";
                                    } else {
                                        save = "0";
                                    }
                                    if (save.equals("0")) {
                                        txtPageMyScheduleInformationRemove.setText(activity.getString(R.string.add_event_to_my_schedule));
                                    } else {
                                        txtPageMyScheduleInformationRemove.setText(activity.getString(R.string.remove_event_from_my_schedule));
                                    }

                                } else {
                                    activity.setLogOut(activity, jsonArray);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no connection, no dialog is shown and no request is made.
            activity.showNoInternetMessage();
        }
    }

    /**
     * Feedback values copied from the model in setDataIntoView and sent to the rating screen.
     * feedback_rating and feedback_comment are overwritten with its result.
     */
    private String feedback_page_schedule_id = "", feedback_rating = "", feedback_comment = "", feedback_feedback_schedule_id = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == activity.RESULT_OK) {
                if (data != null) {
                    feedback_comment = data.getStringExtra("comment");
                    String rat = data.getStringExtra("rating");
                    String ratingFeedback = data.getStringExtra("feedback_rating");
                    float fl_rating = Float.parseFloat(rat);
                    float fl_rating_feedback = Float.parseFloat(ratingFeedback);
                    ratingPageMySchedule.setRating(fl_rating);
                    rating = fl_rating + "";
                    feedback_rating = fl_rating_feedback + "";
                }
            }
        }
    }

    /**
     * Values kept from setDataIntoView for use in the click handlers and the rating result.
     */
    private String title = "", rating = "", address = "";
}
