/*
 * Shows the details of one entry from a list of multi-track schedule items and lets the user add
 * it to or remove it from their schedule, rate it or open its address. newInstance packs the
 * title, index, list and page id into the arguments. onCreateView inflates the layout, binds the
 * views, styles them and prepares the WebView, then fills every row from the entry at the stored
 * index and hides rows whose values are empty. The HTML description loads into a WebView whose
 * page script reports its height back through resize, so the view can be sized to the content. The
 * add row posts to a remote service and flips the saved state on success, and the rating screen's
 * result returns through onActivityResult with request code 71.
 */
package com.galdavo.PageMultitrack;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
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
import com.galdavo.Utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageMultitrackMyInformation extends Fragment {

    /**
     * MIME type and charset passed to loadDataWithBaseURL for the description HTML.
     */
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";
    /**
     * Host activity, set in onCreateView; the click handlers and the network callback all go
     * through it.
     */
    private EventPage activity;
    /**
     * State copied from the selected item in setDataIntoView and read later by the click handlers
     * and the schedule request. save is "0" when the item is not in the user's schedule, and
     * addToMySchedule toggles it between "0" and "1". rating and feedback_rating are rewritten
     * from the rating screen's result.
     */
    private String multi_track_schedule_id = "",page_multi_track_id="", save = "", page_id = "",feedback_page_schedule_id = "",feedback_rating = "",feedback_comment = "", feedback_feedback_schedule_id = "", title = "", rating = "", address = "";
    /**
     * Filled by the view injector during onCreateView and set to null again in onDestroyView.
     */
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_title)
    TextView txtPageMultiTrackScheduleInformationTitle;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_track_header)
    ImageView imgPageMultiTrackScheduleInformationTrackHeader;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_track_lable)
    TextView txtPageMultiTrackScheduleInformationTrackLable;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_track)
    TextView txtPageMultiTrackScheduleInformationTrack;
    @InjectView(R.id.ll_PageMultiTrackScheduleInformation_track)
    LinearLayout llPageMultiTrackScheduleInformationTrack;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_track)
    ImageView imgPageMultiTrackScheduleInformationTrack;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_date_lable)
    TextView txtPageMultiTrackScheduleInformationDateLable;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_date)
    TextView txtPageMultiTrackScheduleInformationDate;
    @InjectView(R.id.ll_PageMultiTrackScheduleInformation_date)
    LinearLayout llPageMultiTrackScheduleInformationDate;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_date)
    ImageView imgPageMultiTrackScheduleInformationDate;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_timelable)
    TextView txtPageMultiTrackScheduleInformationTimelable;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_time)
    TextView txtPageMultiTrackScheduleInformationTime;
    @InjectView(R.id.ll_PageMultiTrackScheduleInformation_time)
    LinearLayout llPageMultiTrackScheduleInformationTime;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_time)
    ImageView imgPageMultiTrackScheduleInformationTime;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_locationLable)
    TextView txtPageMultiTrackScheduleInformationLocationLable;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_location)
    TextView txtPageMultiTrackScheduleInformationLocation;
    @InjectView(R.id.ll_PageMultiTrackScheduleInformation_location)
    LinearLayout llPageMultiTrackScheduleInformationLocation;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_location)
    ImageView imgPageMultiTrackScheduleInformationLocation;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_ratingLable)
    TextView txtPageMultiTrackScheduleInformationRatingLable;
    @InjectView(R.id.rating_PageSchedule)
    RatingBar ratingPageSchedule;
    @InjectView(R.id.ll_PageMultiTrackScheduleInformation_rating)
    LinearLayout llPageMultiTrackScheduleInformationRating;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_rating)
    ImageView imgPageMultiTrackScheduleInformationRating;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_addressLable)
    TextView txtPageMultiTrackScheduleInformationAddressLable;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_address)
    TextView txtPageMultiTrackScheduleInformationAddress;
    @InjectView(R.id.ll_PageMultiTrackScheduleInformation_address)
    LinearLayout llPageMultiTrackScheduleInformationAddress;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_address)
    ImageView imgPageMultiTrackScheduleInformationAddress;
    @InjectView(R.id.web_PageMultiTrackScheduleInformation_address)
    WebView webPageMultiTrackScheduleInformationAddress;
    @InjectView(R.id.ll_PageMultiTrackScheduleInformation_webcontent)
    LinearLayout llPageMultiTrackScheduleInformationWebcontent;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_add)
    ImageView imgPageMultiTrackScheduleInformationAdd;
    @InjectView(R.id.txt_PageMultiTrackScheduleInformation_add)
    TextView txtPageMultiTrackScheduleInformationAdd;
    @InjectView(R.id.rl_PageMultiTrackScheduleInformation_add)
    RelativeLayout rlPageMultiTrackScheduleInformationAdd;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_web)
    ImageView imgPageMultiTrackScheduleInformationWeb;
    @InjectView(R.id.img_PageMultiTrackScheduleInformation_color)
    ImageView imgPageMultiTrackScheduleInformationColor;
    /**
     * Index of the shown entry in the argument list; read in onCreateView before setDataIntoView
     * uses it.
     */
    private int position;

    /**
     * Empty public constructor so the framework can recreate the fragment; all state arrives
     * through the argument bundle instead.
     */
    public PageMultitrackMyInformation() {

    }

    /**
     * Builds the argument bundle that onCreateView and setDataIntoView read back under the keys
     * page_title, position, list and page_id.
     */
    public static PageMultitrackMyInformation newInstance(String page_title, int position, ArrayList<PageMultiTreckScheduleDetailModel> list, String page_id) {
        Bundle args = new Bundle();
        PageMultitrackMyInformation fragment = new PageMultitrackMyInformation();
        fragment.setArguments(args);
        args.putString("page_title", page_title);
        args.putInt("position", position);
        args.putParcelableArrayList("list", list);
        args.putString("page_id", page_id);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host activity is an EventPage.
        activity = (EventPage) getActivity();
        View view = inflater.inflate(R.layout.fragment_page_multitrack_information, container, false);
        // Binding must come before setFontStyle, setUpWebView and setDataIntoView, which all use
        // the injected fields.
        ButterKnife.inject(this, view);
        activity.changeTitle(getArguments().getString("page_title"));
        position = getArguments().getInt("position");
        activity.setManageLeftMenuIcon("PageMultitrackMyScheduleInformation");
        setFontStyle();
        // The WebView client and the MyApp interface are installed before setDataIntoView loads
        // the description, so the first load already reports its height.
        setUpWebView();
        ArrayList<PageMultiTreckScheduleDetailModel> list = getArguments().getParcelableArrayList("list");
        setDataIntoView(list);
        return view;
    }

    /**
     * Labels and the add button get the medium typeface and the value texts the regular one, both
     * shared through AppClass.
     */
    private void setFontStyle() {
        txtPageMultiTrackScheduleInformationTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMultiTrackScheduleInformationTrackLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMultiTrackScheduleInformationDateLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMultiTrackScheduleInformationTimelable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMultiTrackScheduleInformationLocationLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMultiTrackScheduleInformationAddressLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMultiTrackScheduleInformationTrack.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMultiTrackScheduleInformationDate.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMultiTrackScheduleInformationTime.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMultiTrackScheduleInformationLocation.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMultiTrackScheduleInformationAddress.setTypeface(AppClass.typeface_roboto_regular);
        txtPageMultiTrackScheduleInformationAdd.setTypeface(AppClass.typeface_roboto_medium);
        txtPageMultiTrackScheduleInformationRatingLable.setTypeface(AppClass.typeface_roboto_medium);
    }

    private void setUpWebView() {
        // JavaScript must be on for the description's own scripts and for the resize call injected
        // in onPageFinished.
        webPageMultiTrackScheduleInformationAddress.getSettings().setJavaScriptEnabled(true);
        webPageMultiTrackScheduleInformationAddress.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //Method is called after loading completion.
                //We can set height here
                if (webPageMultiTrackScheduleInformationAddress != null) {
                    // Runs script in the loaded page that measures the body height in CSS pixels
                    // and passes it to MyApp.resize, which is this fragment's resize method. The
                    // null check skips this when onDestroyView cleared the field before the page
                    // finished.
                    webPageMultiTrackScheduleInformationAddress.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                }
                super.onPageFinished(view, url);
            }

            // Hands each non-null link the user follows to an outside ACTION_VIEW activity and
            // returns true, so the WebView itself never navigates away from the description. If no
            // app can open the URL, the exception is only logged and the link is still consumed. A
            // null URL returns false and leaves loading to the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean returnType;

                if (url != null) {
                    try {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    returnType = true;
                } else {
                    returnType = false;
                }
                return returnType;
            }
        });
        // Exposes this fragment to page script under the name MyApp; resize is the method marked
        // for script access.
        webPageMultiTrackScheduleInformationAddress.addJavascriptInterface(this, "MyApp");
    }

    /**
     * Preconditions: position must be a valid index into list. The title, track title, location,
     * address, description, feedback, save and feedback detail must be non-null, because they are
     * used through length(), equals() or getters. Each optional row is shown only when its value
     * is non-empty and is otherwise set to GONE, so it takes no layout space.
     */
    private void setDataIntoView(ArrayList<PageMultiTreckScheduleDetailModel> list) {


        title = list.get(position).getTitle();


        String multi_track_tital = list.get(position).getMulti_track_tital();

        // Both helpers return "" when parsing fails, which hides the date row. When both times
        // fail, time becomes " - ".
        String date = getDate(list.get(position).getSchedule_date());
        String time = getTime(list.get(position).getFrom_time()) + " - " + getTime(list.get(position).getTo_time());
        String location = list.get(position).getLocation();
         address = list.get(position).getAddress();
        String txt = list.get(position).getDescription();
        rating = list.get(position).getRating();
        String feedback = list.get(position).getFeedback();
         save = list.get(position).getSave();
        // page_id comes from the arguments rather than the item and is sent with the schedule
        // request.
        page_id = getArguments().getString("page_id");

        feedback_page_schedule_id  = list.get(position).getFeedback_detail().getFeedback_schedule_id();
        feedback_rating            = list.get(position).getFeedback_detail().getRating();
        feedback_comment           = list.get(position).getFeedback_detail().getComment();
        feedback_feedback_schedule_id = list.get(position).getFeedback_detail().getFeedback_schedule_id();


        // android_color is a comma-separated "r, g, b, a" list
        if (StringUtils.isNotEmpty(list.get(position).getAndroid_color())) {
            // Splits on commas with any surrounding whitespace, then scales alpha from a 0–1
            // fraction. For example, "255, 0, 0, 0.5" gives alpha (int)(255*0.5)=127, red 255,
            // green 0 and blue 0. Fewer than four parts, or non-numeric parts, throw, so a colour
            // that is set must be complete.
            List<String> items = Arrays.asList((list.get(position).getAndroid_color()).split("\\s*,\\s*"));
            imgPageMultiTrackScheduleInformationColor.setBackgroundColor(Color.argb((int) (255 * Float.parseFloat(items.get(3))), Integer.parseInt(items.get(0)), Integer.parseInt(items.get(1)), Integer.parseInt(items.get(2))));
        }

        txtPageMultiTrackScheduleInformationTitle.setText(title);
        if (multi_track_tital.length() > 0) {
            imgPageMultiTrackScheduleInformationTrackHeader.setVisibility(View.VISIBLE);
            llPageMultiTrackScheduleInformationTrack.setVisibility(View.VISIBLE);
            imgPageMultiTrackScheduleInformationTrack.setVisibility(View.VISIBLE);
            imgPageMultiTrackScheduleInformationTrackHeader.setVisibility(View.VISIBLE);

            txtPageMultiTrackScheduleInformationTrack.setText(multi_track_tital);
        } else {
            imgPageMultiTrackScheduleInformationTrackHeader.setVisibility(View.GONE);
            llPageMultiTrackScheduleInformationTrack.setVisibility(View.GONE);
            imgPageMultiTrackScheduleInformationTrack.setVisibility(View.GONE);
            imgPageMultiTrackScheduleInformationTrackHeader.setVisibility(View.GONE);
        }


        if (date.length() > 0) {
            llPageMultiTrackScheduleInformationDate.setVisibility(View.VISIBLE);
            imgPageMultiTrackScheduleInformationDate.setVisibility(View.VISIBLE);
            txtPageMultiTrackScheduleInformationDate.setText(date);
        } else {
            llPageMultiTrackScheduleInformationDate.setVisibility(View.GONE);
            imgPageMultiTrackScheduleInformationDate.setVisibility(View.GONE);
        }


        // The second test covers both times failing to parse: " - ".trim() is "-", so the row is
        // hidden instead of showing a lone dash. If only one time fails, the row still shows, for
        // example " - 05:00 PM".
        if (time.length() > 0 && !time.trim().equals("-")) {
            llPageMultiTrackScheduleInformationTime.setVisibility(View.VISIBLE);
            imgPageMultiTrackScheduleInformationTime.setVisibility(View.VISIBLE);
            txtPageMultiTrackScheduleInformationTime.setText(time);
        } else {
            llPageMultiTrackScheduleInformationTime.setVisibility(View.GONE);
            imgPageMultiTrackScheduleInformationTime.setVisibility(View.GONE);
        }


        if (location.length() > 0) {
            llPageMultiTrackScheduleInformationLocation.setVisibility(View.VISIBLE);
            imgPageMultiTrackScheduleInformationLocation.setVisibility(View.VISIBLE);
            txtPageMultiTrackScheduleInformationLocation.setText(location);
        } else {
            llPageMultiTrackScheduleInformationLocation.setVisibility(View.GONE);
            imgPageMultiTrackScheduleInformationLocation.setVisibility(View.GONE);
        }


        if (address.length() > 0) {
            llPageMultiTrackScheduleInformationAddress.setVisibility(View.VISIBLE);
            imgPageMultiTrackScheduleInformationAddress.setVisibility(View.VISIBLE);
            txtPageMultiTrackScheduleInformationAddress.setText(address);
        } else {
            llPageMultiTrackScheduleInformationAddress.setVisibility(View.GONE);
            imgPageMultiTrackScheduleInformationAddress.setVisibility(View.GONE);
        }


        if (txt.length() > 0) {
            imgPageMultiTrackScheduleInformationWeb.setVisibility(View.VISIBLE);
            llPageMultiTrackScheduleInformationWebcontent.setVisibility(View.VISIBLE);
            // Loads the description HTML into the WebView; when it finishes, onPageFinished
            // triggers the height callback.
            webPageMultiTrackScheduleInformationAddress.loadDataWithBaseURL("", list.get(position).getDescription(), mimeType, encoding, "");
        } else {
            imgPageMultiTrackScheduleInformationWeb.setVisibility(View.GONE);
            llPageMultiTrackScheduleInformationWebcontent.setVisibility(View.GONE);
        }


        // The rating row appears only when feedback is exactly "1". rating must then parse as a
        // float: "3.5" sets the bar to 3.5, and a non-numeric value throws NumberFormatException.
        if (feedback.equals("1")) {
            llPageMultiTrackScheduleInformationRating.setVisibility(View.VISIBLE);
            imgPageMultiTrackScheduleInformationRating.setVisibility(View.VISIBLE);
            float rate = Float.parseFloat(rating);
            ratingPageSchedule.setRating(rate);
        } else {
            llPageMultiTrackScheduleInformationRating.setVisibility(View.GONE);
            imgPageMultiTrackScheduleInformationRating.setVisibility(View.GONE);
        }


        // "0" means not yet saved, so the button offers to add; any other value offers removal.
        // The same choice is repeated after each successful toggle.
        if (save.equals("0")) {
            txtPageMultiTrackScheduleInformationAdd.setText(activity.getString(R.string.add_event_to_my_schedule));
        } else {
            txtPageMultiTrackScheduleInformationAdd.setText(activity.getString(R.string.remove_event_from_my_schedule));
        }
        // These ids identify the item in the add/remove request and in the rating screen's extras.
        multi_track_schedule_id = list.get(position).getMulti_track_schedule_id();
        page_multi_track_id= list.get(position).getPage_multi_track_id();
    }

    /**
     * Page script calls this on a WebView background thread rather than the UI thread, so the
     * layout change is posted to the UI thread. It returns at once if the fragment is no longer
     * attached. The inner null check covers views already cleared by onDestroyView.
     */
    @JavascriptInterface
    public void resize(final float height) {
        final Activity act = getActivity();
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webPageMultiTrackScheduleInformationAddress == null) {
                    return;
                }
                // Converts CSS pixels to device pixels by the screen density and uses the full
                // screen width. For example, height 250 on a density 2.0 screen gives 500 px.
                webPageMultiTrackScheduleInformationAddress.setLayoutParams(new LinearLayout.LayoutParams(act.getResources().getDisplayMetrics().widthPixels, (int) (height * act.getResources().getDisplayMetrics().density)));

            }
        });
    }

    /**
     * Converts a 24-hour "HH:mm:ss" time to 12-hour "hh:mm a"; for example, "14:05:00" becomes
     * "02:05 PM" under an English default locale. Any parse failure, including null input, is
     * logged and yields "".
     */
    public String getTime(String from_to_time) {
        SimpleDateFormat sdf, sdf2;
        String str_date = "";
        try {
            sdf = new SimpleDateFormat("HH:mm:ss");
            Date dt = sdf.parse(from_to_time);
            sdf2 = new SimpleDateFormat("hh:mm a");
            str_date = sdf2.format(dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_date;
    }

    /**
     * Turns a "yyyy-MM-dd" date into a long form with weekday, short month name, day and year in
     * the default locale. Unparseable input is logged and returns "", which hides the date row.
     */
    public String getDate(String schedule_date) {

        SimpleDateFormat sdf1, sdf2;
        String str_date = "";
        try {
            sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = sdf1.parse(schedule_date);
            sdf2 = new SimpleDateFormat("EEEE, MMM dd, yyyy");
            str_date = sdf2.format(dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_date;
    }

    /**
     * Without a connection, the host only shows its no-internet message. Otherwise it shows the
     * progress dialog and posts the user id, the track id, the schedule id and the page id. The
     * dialog is dismissed as soon as any response arrives.
     */
    private void addToMySchedule() {
        if (activity.isInernetConnectionIsAvailable()) {
            activity.progressDialog.show();
            String url = "http://schedule-service.example/ws/v2/api/add_remove_my_multi_track_schedule";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_multi_track_id", page_multi_track_id);
            hashMap.put("multi_track_schedule_id",multi_track_schedule_id);
            hashMap.put("page_id", page_id);


            Log.e("HASHMAP", "" + hashMap);
            try {


                // The listener runs later, when the service responds, and updates the add button
                // text from there.
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        activity.progressDialog.dismiss();

                        try {

                            // Only an OK status is parsed; other status codes leave save and the
                            // label unchanged. The body must be an object whose "response" array
                            // holds at least one object with a "status" string.
                            if (statuscode == RestApiErrorCode.OK) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    activity.showToasT(jsonArray.getJSONObject(0).getString("response_msg"));
                                    // On success, save is flipped: "0" becomes "1" and any other
                                    // value becomes "0". The label is then redrawn to match.
                                    if (save.equals("0")) {
                                        save = "1";
                                    } else {
                                        save = "0";
                                    }
                                    if (save.equals("0")) {
                                        txtPageMultiTrackScheduleInformationAdd.setText(activity.getString(R.string.add_event_to_my_schedule));
                                    } else {
                                        txtPageMultiTrackScheduleInformationAdd.setText(activity.getString(R.string.remove_event_from_my_schedule));
                                    }
                                } else {
                                    // A "status" other than "true" is passed, together with the
                                    // array, to the host's setLogOut helper.
                                    activity.setLogOut(activity,jsonArray);
                                }
                            }


                        } catch (Exception e) {
                            // JSON parse errors and missing keys end here and are only logged.
                            e.printStackTrace();
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.showNoInternetMessage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields; the null checks in onPageFinished and resize exist for
        // callbacks that arrive after this.
        ButterKnife.reset(this);
    }

    /**
     * The seven ids are the ones the injector wires to this method; only the add, address and
     * rating rows have cases below.
     */
    @OnClick({R.id.ll_PageMultiTrackScheduleInformation_date,R.id.ll_PageMultiTrackScheduleInformation_time,R.id.ll_PageMultiTrackScheduleInformation_location,R.id.ll_PageMultiTrackScheduleInformation_rating,R.id.rl_PageMultiTrackScheduleInformation_add,R.id.ll_PageMultiTrackScheduleInformation_address,R.id.ll_PageMultiTrackScheduleInformation_track})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.rl_PageMultiTrackScheduleInformation_add:
                // Adding or removing requires login; otherwise the host sends the user to its
                // login screen.
                if (activity.isLogin()) {
                    addToMySchedule();
                } else {
                    activity.sendToLogin(activity);
                }
                break;

           case R.id.ll_PageMultiTrackScheduleInformation_address:
                // Passes the address stored by setDataIntoView to the host's map helper.
                activity.intentToGoogleMap(address);
               break;

           case R.id.ll_PageMultiTrackScheduleInformation_rating:
               if (activity.isLogin()) {
                   // Opens the rating screen with the item's title, schedule id and any earlier
                   // feedback. Request code 71 is the value onActivityResult checks for.
                   startActivityForResult(new Intent(activity,MultitrackRating.class).putExtra("title",title).putExtra("multi_track_schedule_id",multi_track_schedule_id)
                           .putExtra("feedback_rating",feedback_rating)
                           .putExtra("feedback_comment",feedback_comment)
                           .putExtra("feedback_feedback_schedule_id",feedback_feedback_schedule_id),71);
                   activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
               } else {
                   activity.sendToLogin(activity);
               }
               break;



        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the rating screen (code 71) with RESULT_OK are handled; a cancelled
        // result keeps the current rating.
        if (requestCode==71 && resultCode== activity.RESULT_OK)
        {
            if (data!=null) {
                feedback_comment = data.getStringExtra("comment");
                // Both the "rating" and "feedback_rating" extras must be numeric strings, or a
                // missing or malformed extra throws here. The values are stored back as strings,
                // so 4 becomes "4.0", ready for the next launch of the rating screen.
                float fl_rating = Float.parseFloat(data.getStringExtra("rating"));
                float fl_rating_feedback = Float.parseFloat(data.getStringExtra("feedback_rating"));
                ratingPageSchedule.setRating(fl_rating);
                rating = fl_rating + "";
                feedback_rating = fl_rating_feedback + "";
            }

        }

    }
}
