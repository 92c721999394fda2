/*
 * Shows one entry of a schedule list in detail and lets the user act on it. newInstance packs the
 * list, a page title and an index into arguments; onCreateView binds the views, styles them and
 * prepares the WebView. It then fills every section from the entry at that index, hiding sections
 * whose text is empty. Taps on the add, address and rating rows go to onClick: the add row posts a
 * request that toggles the entry's saved state, and the rating row opens a rating screen whose
 * result returns through onActivityResult. The fields copied from the entry are shared by these
 * handlers and hold real values only after setDataIntoView has run.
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

/**
 * Must be hosted by EventPage, since the host activity is cast to that type and used for titles,
 * login checks, dialogs and toasts.
 */
public class PageScheduleInformation extends Fragment {

    @InjectView(R.id.txt_PageScheduleInformation_ratingLable)
    TextView txtPageScheduleInformationRatingLable;
    @InjectView(R.id.rating_PageSchedule)
    RatingBar ratingPageSchedule;
    @InjectView(R.id.ll_PageScheduleInformation_rating)
    LinearLayout llPageScheduleInformationRating;
    @InjectView(R.id.ll_PageScheduleInformation_webcontent)
    LinearLayout llPageScheduleInformationWebcontent;
    @InjectView(R.id.img_PageScheduleInformation_date)
    ImageView imgPageScheduleInformationDate;
    @InjectView(R.id.img_PageScheduleInformation_time)
    ImageView imgPageScheduleInformationTime;
    @InjectView(R.id.img_PageScheduleInformation_location)
    ImageView imgPageScheduleInformationLocation;
    @InjectView(R.id.img_PageScheduleInformation_rating)
    ImageView imgPageScheduleInformationRating;
    @InjectView(R.id.img_PageScheduleInformation_address)
    ImageView imgPageScheduleInformationAddress;
    @InjectView(R.id.img_PageScheduleInformation_date_header)
    ImageView imgPageScheduleInformationDateHeader;
    @InjectView(R.id.img_PageScheduleInformation_web)
    ImageView imgPageScheduleInformationWeb;
    @InjectView(R.id.txt_PageScheduleInformation_title)
    TextView txtPageScheduleInformationTitle;
    @InjectView(R.id.txt_PageScheduleInformation_date_lable)
    TextView txtPageScheduleInformationDateLable;
    @InjectView(R.id.txt_PageScheduleInformation_date)
    TextView txtPageScheduleInformationDate;
    @InjectView(R.id.ll_PageScheduleInformation_date)
    LinearLayout llPageScheduleInformationDate;
    @InjectView(R.id.txt_PageScheduleInformation_timelable)
    TextView txtPageScheduleInformationTimelable;
    @InjectView(R.id.txt_PageScheduleInformation_time)
    TextView txtPageScheduleInformationTime;
    @InjectView(R.id.ll_PageScheduleInformation_time)
    LinearLayout llPageScheduleInformationTime;
    @InjectView(R.id.txt_PageScheduleInformation_locationLable)
    TextView txtPageScheduleInformationLocationLable;
    @InjectView(R.id.txt_PageScheduleInformation_location)
    TextView txtPageScheduleInformationLocation;
    @InjectView(R.id.ll_PageScheduleInformation_location)
    LinearLayout llPageScheduleInformationLocation;
    @InjectView(R.id.txt_PageScheduleInformation_addressLable)
    TextView txtPageScheduleInformationAddressLable;
    @InjectView(R.id.txt_PageScheduleInformation_address)
    TextView txtPageScheduleInformationAddress;
    @InjectView(R.id.web_PageScheduleInformation_address)
    WebView webPageScheduleInformationAddress;
    @InjectView(R.id.ll_PageScheduleInformation_address)
    LinearLayout llPageScheduleInformationAddress;
    @InjectView(R.id.img_PageScheduleInformation_add)
    ImageView imgPageScheduleInformationAdd;
    @InjectView(R.id.txt_PageScheduleInformation_add)
    TextView txtPageScheduleInformationAdd;
    @InjectView(R.id.rl_PageScheduleInformation_add)
    RelativeLayout rlPageScheduleInformationAdd;

    /**
     * Host activity cached in onCreateView; every click handler and network callback reaches it
     * through this field.
     */
    private EventPage activity;
    /**
     * Content type and charset passed to the WebView when the description HTML is loaded.
     */
    private String mimeType = "text/html", encoding = "UTF-8";
    /**
     * page_id and page_schedule_id are sent with the add/remove request. When save is "0" the add
     * row shows the add label, and any other value shows the remove label; a successful request
     * flips it between "0" and "1".
     */
    private String page_id, page_schedule_id, save;
    /**
     * Index of the shown entry within the list argument.
     */
    private int position;
    /**
     * Current feedback for the entry, copied from its feedback detail and forwarded to the rating
     * screen; onActivityResult overwrites the rating and comment once a rating comes back.
     */
    private String feedback_page_schedule_id = "", feedback_rating = "", feedback_comment = "",
            feedback_feedback_schedule_id = "";
    /**
     * Values kept from the entry for the click handlers: title for the rating screen, address for
     * the map, and rating for the shown stars.
     */
    private String title="", rating="", address="";

    public PageScheduleInformation() {
    }

    /**
     * The list and position are read back in onCreateView under the same keys, so position must be
     * a valid index into list.
     */
    public static PageScheduleInformation newInstance(ArrayList<PageScheduDetailModel> list, String page_title, int position) {
        Bundle args = new Bundle();
        PageScheduleInformation fragment = new PageScheduleInformation();
        fragment.setArguments(args);
        args.putParcelableArrayList("list", list);
        args.putString("page_title", page_title);
        args.putInt("position", position);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_schedule_information, container, false);
        // Views are bound right after inflation, before the font, WebView and data steps below,
        // which all dereference the bound fields.
        ButterKnife.inject(this, rootView);

        // activity must be set before setDataIntoView, which needs it for label strings.
        activity = (EventPage) getActivity();
        activity.changeTitle(getArguments().getString("page_title"));
        // position must be read before setDataIntoView, which indexes the list with it.
        position = getArguments().getInt("position");
        activity.setManageLeftMenuIcon("PageScheduleInformation");

        setFontStyle();
        // The WebView client and the MyApp script bridge are installed before setDataIntoView
        // loads the description, so the first load already triggers the resize callback.
        setUpWebView();

        ArrayList<PageScheduDetailModel> list = getArguments().getParcelableArrayList("list");
        setDataIntoView(list);
        return rootView;
    }

    /**
     * Configures the description WebView so its height follows the loaded content and links open
     * outside the app.
     */
    private void setUpWebView() {
        // Script must be enabled for the resize call injected after each page load.
        webPageScheduleInformationAddress.getSettings().setJavaScriptEnabled(true);
        webPageScheduleInformationAddress.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The field may have been cleared by ButterKnife.reset if the page finishes after
                // onDestroyView. Otherwise a script run in the page measures the body and passes
                // its height to resize through the MyApp bridge.
                if (webPageScheduleInformationAddress != null)
                    webPageScheduleInformationAddress.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-null link is handed to an external ACTION_VIEW activity instead of
                // loading inside the WebView.
                if (url != null) {
                    try {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // When no app can open the link, the error is only logged and the tap has
                        // no visible effect.
                        e.printStackTrace();
                    }
                    // Returning true tells the WebView the navigation was handled, so it keeps
                    // showing the description.
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Exposes this fragment to page script as MyApp; only methods marked @JavascriptInterface,
        // such as resize, are reachable from it.
        webPageScheduleInformationAddress.addJavascriptInterface(this, "MyApp");
    }

    // Called from the page's script with the content height, to fit the WebView to it
    @JavascriptInterface
    public void resize(final float height) {
        // The bridge can call in after the fragment is detached, and then there is no activity to
        // post to.
        if (getActivity() == null) {
            return;
        }
        // Bridge calls arrive on a background thread, so the layout change is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The view may be cleared by reset between posting and running.
                if (webPageScheduleInformationAddress == null) {
                    return;
                }
                // height arrives in CSS pixels; multiplying by the display density gives device
                // pixels, so 400 at density 2.0 becomes 800, and the int cast drops any fraction.
                // Width is fixed to the full screen width.
                webPageScheduleInformationAddress.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Copies the entry at position into fields and views, showing each section only when its text
     * is non-empty. Every getter used here must return a non-null string and the feedback detail
     * must exist, since the results are dereferenced without checks.
     */
    private void setDataIntoView(ArrayList<PageScheduDetailModel> list) {
        title = list.get(position).getTitle();
        // getDate returns "" when the stored date does not parse, which hides the date header, row
        // and icon below.
        String date = getDate(list.get(position).getSchedule_date());
        // Both ends are formatted separately and joined with a dash; for example, "14:30:00" and
        // "16:00:00" give "02:30 PM - 04:00 PM" in an English locale.
        String time = getTime(list.get(position).getFrom_time()) + " - " + getTime(list.get(position).getTo_time());
        String location = list.get(position).getLocation();
        address = list.get(position).getAddress();
        String txt = list.get(position).getDescription();
        rating = list.get(position).getRating();
        String feedback = list.get(position).getFeedback();
        save = list.get(position).getSave();
        feedback_page_schedule_id = list.get(position).getFeedback_detail().getPage_schedule_id();
        feedback_rating = list.get(position).getFeedback_detail().getRating();
        feedback_comment = list.get(position).getFeedback_detail().getComment();
        feedback_feedback_schedule_id = list.get(position).getFeedback_detail().getFeedback_schedule_id();


        txtPageScheduleInformationTitle.setText(title);

        if (date.length() > 0) {
            imgPageScheduleInformationDateHeader.setVisibility(View.VISIBLE);
            llPageScheduleInformationDate.setVisibility(View.VISIBLE);
            imgPageScheduleInformationDate.setVisibility(View.VISIBLE);
            txtPageScheduleInformationDate.setText(date);
        } else {
            imgPageScheduleInformationDateHeader.setVisibility(View.GONE);
            llPageScheduleInformationDate.setVisibility(View.GONE);
            imgPageScheduleInformationDate.setVisibility(View.GONE);
        }

        if (time.length() > 0) {
            llPageScheduleInformationTime.setVisibility(View.VISIBLE);
            imgPageScheduleInformationTime.setVisibility(View.VISIBLE);
            txtPageScheduleInformationTime.setText(time);
        } else {
            llPageScheduleInformationTime.setVisibility(View.GONE);
            imgPageScheduleInformationTime.setVisibility(View.GONE);
        }

        if (location.length() > 0) {
            llPageScheduleInformationLocation.setVisibility(View.VISIBLE);
            imgPageScheduleInformationLocation.setVisibility(View.VISIBLE);
            txtPageScheduleInformationLocation.setText(location);
        } else {
            llPageScheduleInformationLocation.setVisibility(View.GONE);
            imgPageScheduleInformationLocation.setVisibility(View.GONE);
        }

        if (address.length() > 0) {
            llPageScheduleInformationAddress.setVisibility(View.VISIBLE);
            imgPageScheduleInformationAddress.setVisibility(View.VISIBLE);
            txtPageScheduleInformationAddress.setText(address);
        } else {
            llPageScheduleInformationAddress.setVisibility(View.GONE);
            imgPageScheduleInformationAddress.setVisibility(View.GONE);
        }

        if (txt.length() > 0) {
            imgPageScheduleInformationWeb.setVisibility(View.VISIBLE);
            llPageScheduleInformationWebcontent.setVisibility(View.VISIBLE);
            // The description is HTML rendered inline with an empty base URL; the finished load
            // then triggers the resize that sizes this view.
            webPageScheduleInformationAddress.loadDataWithBaseURL("", list.get(position).getDescription(), mimeType, encoding, "");
        } else {
            llPageScheduleInformationWebcontent.setVisibility(View.GONE);
            imgPageScheduleInformationWeb.setVisibility(View.GONE);
        }

        // The rating row appears only when feedback is exactly "1", and in that case rating must
        // be a numeric string, since Float.parseFloat throws on anything else.
        if (feedback.equals("1")) {
            llPageScheduleInformationRating.setVisibility(View.VISIBLE);
            imgPageScheduleInformationRating.setVisibility(View.VISIBLE);
            float rate = Float.parseFloat(rating);
            ratingPageSchedule.setRating(rate);
        } else {
            llPageScheduleInformationRating.setVisibility(View.GONE);
            imgPageScheduleInformationRating.setVisibility(View.GONE);
        }

        // The initial label follows save: "0" offers adding the event, and anything else offers
        // removing it.
        if (save.equals("0")) {
            txtPageScheduleInformationAdd.setText(activity.getString(R.string.add_event_to_my_schedule));
        } else {
            txtPageScheduleInformationAdd.setText(activity.getString(R.string.remove_event_from_my_schedule));
        }

        // The ids stored here are the ones addToMySchedule sends.
        page_schedule_id = list.get(position).getPage_schedule_id();
        page_id = list.get(position).getPage_id();
    }

    /**
     * Titles and labels get the medium typeface and value texts the regular one, both taken from
     * AppClass.
     */
    private void setFontStyle() {
        txtPageScheduleInformationTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPageScheduleInformationDateLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageScheduleInformationTimelable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageScheduleInformationLocationLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageScheduleInformationAddressLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageScheduleInformationDate.setTypeface(AppClass.typeface_roboto_regular);
        txtPageScheduleInformationTime.setTypeface(AppClass.typeface_roboto_regular);
        txtPageScheduleInformationLocation.setTypeface(AppClass.typeface_roboto_regular);
        txtPageScheduleInformationAddress.setTypeface(AppClass.typeface_roboto_regular);
        txtPageScheduleInformationAdd.setTypeface(AppClass.typeface_roboto_medium);
        txtPageScheduleInformationRatingLable.setTypeface(AppClass.typeface_roboto_medium);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view is torn down; WebView callbacks that may still
        // arrive check for null before touching the view.
        ButterKnife.reset(this);
    }

    /**
     * Both this annotation and the listeners in the view injector route these three ids here, and
     * the switch picks the action by id.
     */
    @OnClick({R.id.rl_PageScheduleInformation_add, R.id.ll_PageScheduleInformation_address, R.id.ll_PageScheduleInformation_rating})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_PageScheduleInformation_add: {
                // Adding or removing needs a signed-in user; otherwise the activity sends the user
                // to login and no request is posted.
                if (activity.isLogin()) {
                    addToMySchedule();
                } else {
                    activity.sendToLogin(activity);
                }
            }
            break;
            case R.id.ll_PageScheduleInformation_address: {
                // address was set in setDataIntoView; this row is hidden when the address is
                // empty, so a tap cannot reach here with no address.
                activity.intentToGoogleMap(address);
            }
            break;
            case R.id.ll_PageScheduleInformation_rating: {
                if (activity.isLogin()) {
                    // Request code 11 is matched in onActivityResult; the extras carry the current
                    // feedback so the rating screen can show it.
                    startActivityForResult(new Intent(activity, Rating.class)
                            .putExtra("title", title)
                            .putExtra("page_schedule_id", page_schedule_id)
                            .putExtra("feedback_rating", feedback_rating)
                            .putExtra("feedback_comment", feedback_comment)
                            .putExtra("feedback_feedback_schedule_id", feedback_feedback_schedule_id), 11);
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    activity.sendToLogin(activity);
                }
            }
            break;
        }
    }

    /**
     * Converts a 24-hour time such as "18:05:00" into 12-hour form "06:05 PM". Unparseable or null
     * input is logged and yields "". The AM/PM text follows the default locale.
     */
    public String getTime(String from_to_time) {
        String time = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date dt = sdf.parse(from_to_time);
            sdf = new SimpleDateFormat("hh:mm a");
            time = sdf.format(dt); // format output
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Converts a yyyy-MM-dd date into the full weekday, abbreviated month, two-digit day and year,
     * using default-locale names. On failure it logs the error and returns "", so the caller hides
     * the date section.
     */
    public String getDate(String schedule_date) {
        String str_date = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            Date date = dateFormat.parse(schedule_date);
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM dd, yyyy");
            str_date = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_date;
    }

    /**
     * Posts the user and entry ids to toggle the entry in the user's schedule, with a progress
     * dialog shown while the request is pending.
     */
    private void addToMySchedule() {
        if (activity.isInernetConnectionIsAvailable()) {
            activity.progressDialog.show();
            String url = "http://events-service.example/ws/v2/api/add_remove_my_schedule";
            HashMap<String, String> hashMap = new HashMap<>();
            // user_id comes from stored preferences, and the two page ids come from
            // setDataIntoView.
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_schedule_id", page_schedule_id);
            hashMap.put("page_id", page_id);
            Log.e("HASHMAP", "" + hashMap);
            try {
                RestAuthApiService restClient = new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The dialog is dismissed on every response, whatever the status code.
                        activity.progressDialog.dismiss();
                        try {
                            // Any other status, or a first element whose status is not "true",
                            // leaves save and the label unchanged.
                            if (statuscode == RestApiErrorCode.OK) {
                                JSONObject jobjResult = new JSONObject(response);
                                // Expected body: an object whose "response" array holds, first, an
                                // object with "status" and "response_msg" strings.
                                JSONArray jsonArray = jobjResult.getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    activity.showToasT(jsonArray.getJSONObject(0).getString("response_msg"));
                                    // Flips save between "0" and "1", then relabels the add row to
                                    // match, so the next tap does the opposite action.
                                    if (save.equals("0")) {
                                        save = "1";
                                    } else {
                                        save = "0";
                                    }
                                    if (save.equals("0")) {
                                        txtPageScheduleInformationAdd.setText(activity.getString(R.string.add_event_to_my_schedule));
                                    } else {
                                        txtPageScheduleInformationAdd.setText(activity.getString(R.string.remove_event_from_my_schedule));
                                    }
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
            // With no connection nothing is sent, and the activity shows its offline message.
            activity.showNoInternetMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful result carrying data from the rating screen started with
        // request code 11.
        if (requestCode == 11 && activity.RESULT_OK == resultCode && data != null) {
            feedback_comment = data.getStringExtra("comment");

            // Both extras must be numeric strings, or Float.parseFloat throws.
            float fl_rating = Float.parseFloat(data.getStringExtra("rating"));
            float fl_rating_feedback = Float.parseFloat(data.getStringExtra("feedback_rating"));
            ratingPageSchedule.setRating(fl_rating);
            // Stored back as float text, so a returned "4" becomes "4.0". feedback_rating is
            // converted the same way and is passed to the rating screen on its next opening.
            rating = "" + fl_rating;
            feedback_rating = "" + fl_rating_feedback;
        }
    }
}
