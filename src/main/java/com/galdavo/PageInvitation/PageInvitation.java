/*
 * Shows one page's invitation inside an EventPage host and lets the user answer it. onCreateView
 * binds the views, sets fonts, prepares the WebView and then calls getInvitation, which posts the
 * user id and page id and fills the title, date, optional rows and HTML body from the response.
 * The detail response also stores page_invitation_id, which setAttend later sends with an attend
 * code when an RSVP row is tapped, so an answer only reaches a real invitation after the detail
 * request has succeeded. Both responses end in setAttendVisibility, which highlights the chosen
 * answer and shows the counts, while the loaded HTML reports its height back through a script
 * bridge so the WebView can be resized.
 */
package com.galdavo.PageInvitation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the invitation values from the last detail response so click handlers can reuse them; its
 * view fields are only valid between onCreateView and onDestroyView.
 */
public class PageInvitation extends Fragment {

    /**
     * Host activity cast once in onCreateView; getInvitation, setAttend and onClick call its
     * helpers, so it must be assigned before any of them runs.
     */
    EventPage activity;
    /**
     * MIME type and character encoding passed with the invitation's HTML text to
     * loadDataWithBaseURL.
     */
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";
    /**
     * Each annotated view is assigned by the injector during ButterKnife.inject and set back to
     * null by ButterKnife.reset, so asynchronous code must check it before use.
     */
    @InjectView(R.id.txt_PageInvitation_title)
    TextView txtPageInvitationTitle;
    @InjectView(R.id.txt_PageInvitation_subtitle)
    TextView txtPageInvitationSubtitle;
    @InjectView(R.id.txt_PageInvitation_addressLable)
    TextView txtPageInvitationAddressLable;
    @InjectView(R.id.txt_PageInvitation_address)
    TextView txtPageInvitationAddress;
    @InjectView(R.id.ll_PageInvitation_header)
    LinearLayout llPageInvitationHeader;
    @InjectView(R.id.txt_PageInvitation_timelable)
    TextView txtPageInvitationTimelable;
    @InjectView(R.id.txt_PageInvitation_time)
    TextView txtPageInvitationTime;
    @InjectView(R.id.ll_PageInvitation_time)
    LinearLayout llPageInvitationTime;
    @InjectView(R.id.img_PageInvitation_time)
    ImageView imgPageInvitationTime;
    @InjectView(R.id.txt_PageInvitation_locationLable)
    TextView txtPageInvitationLocationLable;
    @InjectView(R.id.txt_PageInvitation_location)
    TextView txtPageInvitationLocation;
    @InjectView(R.id.ll_PageInvitation_location)
    LinearLayout llPageInvitationLocation;
    @InjectView(R.id.img_PageInvitation_location)
    ImageView imgPageInvitationLocation;
    @InjectView(R.id.ll_PageInvitation_address)
    LinearLayout llPageInvitationAddress;
    @InjectView(R.id.img_PageInvitation_address)
    ImageView imgPageInvitationAddress;
    @InjectView(R.id.txt_PageInvitation_websiteLable)
    TextView txtPageInvitationWebsiteLable;
    @InjectView(R.id.txt_PageInvitation_website)
    TextView txtPageInvitationWebsite;
    @InjectView(R.id.ll_PageInvitation_website)
    LinearLayout llPageInvitationWebsite;
    @InjectView(R.id.img_PageInvitation_website)
    ImageView imgPageInvitationWebsite;
    @InjectView(R.id.web_PageInvitation_hmtl)
    WebView webPageInvitationHmtl;
    @InjectView(R.id.ll_PageInvitation_main)
    LinearLayout llPageInvitationMain;
    @InjectView(R.id.img_PageInvitation_timeheader)
    ImageView imgPageInvitationTimeheader;
    @InjectView(R.id.pb_pageInvitation)
    ProgressBar pbPageInvitation;
    @InjectView(R.id.img_PageInvitation_goingIcon)
    ImageView imgPageInvitationGoingIcon;
    @InjectView(R.id.txt_PageInvitation_goig)
    TextView txtPageInvitationGoig;
    @InjectView(R.id.rl_PageInvitation_goig)
    RelativeLayout rlPageInvitationGoig;
    @InjectView(R.id.img_PageInvitation_mayBeIcon)
    ImageView imgPageInvitationMayBeIcon;
    @InjectView(R.id.txt_PageInvitation_mayBe)
    TextView txtPageInvitationMayBe;
    @InjectView(R.id.rl_PageInvitation_mayBe)
    RelativeLayout rlPageInvitationMayBe;
    @InjectView(R.id.img_PageInvitation_cantGoIcon)
    ImageView imgPageInvitationCantGoIcon;
    @InjectView(R.id.txt_PageInvitation_cantGo)
    TextView txtPageInvitationCantGo;
    @InjectView(R.id.rl_PageInvitation_cantGo)
    RelativeLayout rlPageInvitationCantGo;
    @InjectView(R.id.ll_PageInvitation_goingCantGo)
    LinearLayout llPageInvitationGoingCantGo;
    @InjectView(R.id.txt_PageInvitation_goingCount)
    TextView txtPageInvitationGoingCount;
    @InjectView(R.id.txt_PageInvitation_cantGoCount)
    TextView txtPageInvitationCantGoCount;
    @InjectView(R.id.txt_PageInvitation_myBeCount)
    TextView txtPageInvitationMyBeCount;
    @InjectView(R.id.ll_PageInvitation_goingCantGoCount)
    LinearLayout llPageInvitationGoingCantGoCount;

    /**
     * page_id comes from the fragment arguments; page_invitation_id stays empty until a successful
     * detail response sets it, and setAttend sends whatever it holds.
     */
    String page_id = "";
    String page_invitation_id = "";

    /**
     * Filled from the detail response; address and website are read again by onClick, and
     * start_time has already been converted by activity.getTime.
     */
    String event_title = "";
    String event_date = "";
    String start_time = "";
    String end_time = "";
    String location = "";
    String address = "";
    String website = "";
    String text = "";


    /**
     * Puts "page_id" and "page_title" into the argument bundle under the same keys that
     * onCreateView reads back.
     */
    public static PageInvitation newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PageInvitation fragment = new PageInvitation();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host is cast to EventPage; attaching this fragment to any other activity type throws
        // ClassCastException here.
        activity = (EventPage) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_page_invitation, container, false);
        // Binding must happen before anything below, since setFont, setUpWebView and getInvitation
        // all use the injected fields.
        ButterKnife.inject(this, rootView);
        // A missing argument falls back to an empty string, which is then sent to the detail
        // request as the page id.
        page_id = getArguments().getString("page_id", "");
        String page_title = getArguments().getString("page_title", "");
        activity.changeTitle(page_title);

        // Script must be enabled for the resize call injected in onPageFinished to run; DOM
        // storage lets the loaded HTML use web storage.
        webPageInvitationHmtl.getSettings().setJavaScriptEnabled(true);
        webPageInvitationHmtl.getSettings().setDomStorageEnabled(true);


        // setFont needs the bound views, and setUpWebView runs before getInvitation so the client
        // and script bridge are in place before any HTML is loaded into the WebView.
        setFont();
        setUpWebView();
        getInvitation(page_id);
        return rootView;
    }

    /**
     * Installs a WebViewClient that measures the page after it loads and sends links elsewhere,
     * and registers this fragment as the script object MyApp.
     */
    private void setUpWebView() {
        webPageInvitationHmtl.getSettings().setJavaScriptEnabled(true);
        webPageInvitationHmtl.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // let the page report its content height so the WebView can be resized to fit
                if (webPageInvitationHmtl != null)
                    webPageInvitationHmtl.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                // The height request is queued before the superclass call; the actual resize
                // happens later when the page's script calls back into resize.
                super.onPageFinished(view, url);
            }

            // Any non-null link the page tries to open is handed to another app through
            // ACTION_VIEW, and returning true keeps the WebView itself from navigating away from
            // the invitation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    try {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // When no app can open the link, the error is only printed and the tap has
                        // no visible effect.
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Returning false for a null url lets the WebView handle that load itself.
                    return false;
                }
            }
        });
        // Exposes this fragment's @JavascriptInterface methods to page script under the name
        // MyApp, the same name used in the call queued by onPageFinished.
        webPageInvitationHmtl.addJavascriptInterface(this, "MyApp");
    }

    /**
     * Called by page script with the body height in CSS pixels. Because bridge calls arrive off
     * the UI thread, the layout change is posted with runOnUiThread. The height is multiplied by
     * the screen density, for example 300 at density 2.0 gives 600 pixels, and the width is set to
     * the full display width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        // The script can call back after the fragment has left its activity; with no activity
        // there is no UI thread to post to, so the call is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The posted task can run after onDestroyView has cleared the fields, in which
                // case there is no WebView to resize.
                if (webPageInvitationHmtl == null) {
                    return;
                }
                webPageInvitationHmtl.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * reset clears the injected fields so the destroyed layout is not kept alive; callbacks that
     * finish later see nulls and skip their view work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Section titles, labels, RSVP buttons and counts use the medium face, while the subtitle and
     * the location, address, website and time values use the light face, both taken from AppClass.
     */
    private void setFont() {
        txtPageInvitationTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationSubtitle.setTypeface(AppClass.typeface_roboto_light);

        txtPageInvitationAddressLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationLocationLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationWebsiteLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationTimelable.setTypeface(AppClass.typeface_roboto_medium);

        txtPageInvitationLocation.setTypeface(AppClass.typeface_roboto_light);
        txtPageInvitationAddress.setTypeface(AppClass.typeface_roboto_light);
        txtPageInvitationWebsite.setTypeface(AppClass.typeface_roboto_light);
        txtPageInvitationTime.setTypeface(AppClass.typeface_roboto_light);

        txtPageInvitationGoig.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationMayBe.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationCantGo.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationGoingCount.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationCantGoCount.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInvitationMyBeCount.setTypeface(AppClass.typeface_roboto_medium);
    }

    /**
     * Requests the invitation detail for the page when online and otherwise shows the empty-state
     * title. The response either fills every section or shows the server's message in place of the
     * content.
     */
    private void getInvitation(final String page_id) {

        if (activity.isInernetConnectionIsAvailable()) {
            // The progress bar shows while the request is pending and is hidden first thing in the
            // response callback.
            pbPageInvitation.setVisibility(View.VISIBLE);
            String url = "http://api.example/ws/v2/api/invitation_detail";

            // The request carries the stored user id and the page id from the arguments.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {

                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The callback can arrive after the view was destroyed, so the progress
                        // bar is only hidden while it is still bound.
                        if (pbPageInvitation != null)
                            pbPageInvitation.setVisibility(View.GONE);
                        // Any status other than OK ends here with the progress bar hidden and the
                        // content left as it was.
                        if (statuscode == RestApiErrorCode.OK) {
                            if (activity != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                                    // Success is signalled by the string "true" in the first
                                    // element of the response array; any other value goes to the
                                    // message branch.
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                        llPageInvitationMain.setVisibility(View.VISIBLE);
                                        JSONObject information_detail = jsonArray.getJSONObject(0).getJSONObject("invitation_detail");
                                        // Kept in a field because setAttend must send it when the
                                        // user answers.
                                        page_invitation_id = information_detail.getString("page_invitation_id");
                                        event_title = information_detail.getString("event_title");
                                        event_date = information_detail.getString("event_date");
                                        // Only start_time goes through activity.getTime; end_time
                                        // is stored as received.
                                        start_time = activity.getTime(information_detail.getString("start_time"));
                                        end_time = information_detail.getString("end_time");
                                        location = information_detail.getString("location");
                                        address = information_detail.getString("address");
                                        website = information_detail.getString("website");
                                        text = information_detail.getString("text");
                                        // attend is the user's current answer code and the other
                                        // three values are the answer totals.
                                        String attend = information_detail.getString("attend");
                                        String going = information_detail.getString("going");
                                        String maybe = information_detail.getString("maybe");
                                        String cantgo = information_detail.getString("cantgo");

                                        // Each total is shown in parentheses, so going "5" appears
                                        // as "(5)".
                                        txtPageInvitationGoingCount.setText("(" + going + ")");
                                        txtPageInvitationMyBeCount.setText("(" + maybe + ")");
                                        txtPageInvitationCantGoCount.setText("(" + cantgo + ")");

                                        txtPageInvitationTitle.setText(event_title);
                                        txtPageInvitationSubtitle.setVisibility(View.VISIBLE);
                                        txtPageInvitationSubtitle.setText(activity.getDate(event_date));
                                        // Each optional row is hidden with GONE when its value is
                                        // empty, so a missing location, address or website leaves
                                        // no gap in the layout.
                                        if (location != null) {
                                            if (!location.isEmpty()) {
                                                llPageInvitationLocation.setVisibility(View.VISIBLE);
                                                imgPageInvitationLocation.setVisibility(View.VISIBLE);
                                                txtPageInvitationLocation.setText(location);
                                            } else {
                                                llPageInvitationLocation.setVisibility(View.GONE);
                                                imgPageInvitationLocation.setVisibility(View.GONE);
                                            }

                                        } else {
                                            llPageInvitationLocation.setVisibility(View.GONE);
                                            imgPageInvitationLocation.setVisibility(View.GONE);
                                        }
                                        if (address != null) {
                                            if (!address.isEmpty()) {
                                                llPageInvitationAddress.setVisibility(View.VISIBLE);
                                                imgPageInvitationAddress.setVisibility(View.VISIBLE);
                                                txtPageInvitationAddress.setText(address);
                                            } else {
                                                llPageInvitationAddress.setVisibility(View.GONE);
                                                imgPageInvitationAddress.setVisibility(View.GONE);
                                            }
                                        } else {
                                            llPageInvitationAddress.setVisibility(View.GONE);
                                            imgPageInvitationAddress.setVisibility(View.GONE);
                                        }
                                        if (website != null) {
                                            if (!website.isEmpty()) {
                                                llPageInvitationWebsite.setVisibility(View.VISIBLE);
                                                imgPageInvitationWebsite.setVisibility(View.VISIBLE);
                                                txtPageInvitationWebsite.setText(website);
                                            } else {
                                                llPageInvitationWebsite.setVisibility(View.GONE);
                                                imgPageInvitationWebsite.setVisibility(View.GONE);
                                            }
                                        } else {
                                            llPageInvitationWebsite.setVisibility(View.GONE);
                                            imgPageInvitationWebsite.setVisibility(View.GONE);
                                        }
                                        // A non-empty text is loaded as HTML with an empty base
                                        // URL; once it finishes loading, onPageFinished triggers
                                        // the resize that fits the WebView to the content.
                                        if (text != null) {
                                            if (!text.isEmpty()) {
                                                webPageInvitationHmtl.setVisibility(View.VISIBLE);
                                                webPageInvitationHmtl.loadDataWithBaseURL("", text, mimeType, encoding, "");
                                            } else {
                                                webPageInvitationHmtl.setVisibility(View.GONE);
                                            }
                                        } else {
                                            webPageInvitationHmtl.setVisibility(View.GONE);
                                        }
                                        // The time row and its header image appear only when the
                                        // converted start time is non-empty.
                                        if (start_time != null) {
                                            if (!start_time.isEmpty()) {
                                                imgPageInvitationTimeheader.setVisibility(View.VISIBLE);
                                                llPageInvitationTime.setVisibility(View.VISIBLE);
                                                imgPageInvitationTime.setVisibility(View.VISIBLE);
                                                txtPageInvitationTime.setText(start_time);
                                            } else {
                                                imgPageInvitationTimeheader.setVisibility(View.GONE);
                                                llPageInvitationTime.setVisibility(View.GONE);
                                                imgPageInvitationTime.setVisibility(View.GONE);
                                            }
                                        } else {
                                            imgPageInvitationTimeheader.setVisibility(View.GONE);
                                            llPageInvitationTime.setVisibility(View.GONE);
                                            imgPageInvitationTime.setVisibility(View.GONE);
                                        }
                                        // The RSVP buttons and counts are shown only on this
                                        // success path.
                                        llPageInvitationGoingCantGo.setVisibility(View.VISIBLE);
                                        llPageInvitationGoingCantGoCount.setVisibility(View.VISIBLE);
                                        // Highlights the button for the current answer; for codes
                                        // "1" to "3" it also rewrites the counts set just above.
                                        setAttendVisibility(attend, going, maybe, cantgo);

                                    } else {
                                        // On failure the content area is hidden and the title and
                                        // subtitle show a fixed message and the server's message;
                                        // setLogOut receives the same array.
                                        llPageInvitationMain.setVisibility(View.GONE);
                                        txtPageInvitationTitle.setText(activity.getString(R.string.empty_mesage_invitation));
                                        txtPageInvitationSubtitle.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                        txtPageInvitationSubtitle.setVisibility(View.VISIBLE);
                                        activity.setLogOut(activity, jsonArray);
                                    }

                                } catch (Exception e) {
                                    // A missing key or malformed JSON stops processing at that
                                    // point, so views already updated above keep their new values
                                    // and the rest stay as they were.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while setting up the request is only printed; the progress bar
                // shown above then stays visible, since only the response callback hides it.
                e.printStackTrace();
            }

        } else {
            // Offline, the content area is hidden and only the empty-state title is shown.
            activity.showNoInternetMessage();
            llPageInvitationMain.setVisibility(View.GONE);
            txtPageInvitationTitle.setText(activity.getString(R.string.empty_mesage_invitation));
            txtPageInvitationSubtitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Codes "1", "2" and "3" mark going, maybe and can't go: the chosen button gets the black
     * background and a visible icon, and the other two get the orange background with INVISIBLE
     * icons, which keeps their space in the layout. For example, attend "3" darkens only the
     * can't-go button. Any other code leaves all three orange and the counts unchanged.
     */
    private void setAttendVisibility(String attend, String going, String maybe, String cantgo) {
        switch (attend) {
            case "1":
                rlPageInvitationGoig.setBackgroundResource(R.drawable.black_button);
                imgPageInvitationGoingIcon.setVisibility(View.VISIBLE);
                rlPageInvitationMayBe.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationMayBeIcon.setVisibility(View.INVISIBLE);
                rlPageInvitationCantGo.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationCantGoIcon.setVisibility(View.INVISIBLE);
                txtPageInvitationGoingCount.setText("(" + going + ")");
                txtPageInvitationMyBeCount.setText("(" + maybe + ")");
                txtPageInvitationCantGoCount.setText("(" + cantgo + ")");
                break;
            case "2":
                rlPageInvitationGoig.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationGoingIcon.setVisibility(View.INVISIBLE);
                rlPageInvitationMayBe.setBackgroundResource(R.drawable.black_button);
                imgPageInvitationMayBeIcon.setVisibility(View.VISIBLE);
                rlPageInvitationCantGo.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationCantGoIcon.setVisibility(View.INVISIBLE);
                txtPageInvitationGoingCount.setText("(" + going + ")");
                txtPageInvitationMyBeCount.setText("(" + maybe + ")");
                txtPageInvitationCantGoCount.setText("(" + cantgo + ")");
                break;
            case "3":
                rlPageInvitationGoig.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationGoingIcon.setVisibility(View.INVISIBLE);
                rlPageInvitationMayBe.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationMayBeIcon.setVisibility(View.INVISIBLE);
                rlPageInvitationCantGo.setBackgroundResource(R.drawable.black_button);
                imgPageInvitationCantGoIcon.setVisibility(View.VISIBLE);
                txtPageInvitationGoingCount.setText("(" + going + ")");
                txtPageInvitationMyBeCount.setText("(" + maybe + ")");
                txtPageInvitationCantGoCount.setText("(" + cantgo + ")");
                break;
            default:
                rlPageInvitationGoig.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationGoingIcon.setVisibility(View.INVISIBLE);
                rlPageInvitationMayBe.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationMayBeIcon.setVisibility(View.INVISIBLE);
                rlPageInvitationCantGo.setBackgroundResource(R.drawable.orange_button);
                imgPageInvitationCantGoIcon.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Sends the chosen answer code with page_invitation_id and redraws the buttons and counts from
     * the reply. The code passed in, not one read from the reply, decides which button is
     * highlighted.
     */
    private void setAttend(final String attend) {
        if (activity.isInernetConnectionIsAvailable()) {
            // The host's progress dialog blocks further taps while the answer is being sent, and
            // the response callback dismisses it.
            activity.progressDialog.show();
            String url = "http://api.example/ws/v2/api/attend_invitation";

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_invitation_id", page_invitation_id);
            hashMap.put("attend", attend);
            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {

                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The dialog is dismissed before the status check, so it closes on every
                        // response.
                        activity.progressDialog.dismiss();
                        if (statuscode == RestApiErrorCode.OK) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                // The reply carries fresh totals that include the new answer, and
                                // these replace the ones shown.
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    String going = jsonArray.getJSONObject(0).getString("going");
                                    String maybe = jsonArray.getJSONObject(0).getString("maybe");
                                    String cantgo = jsonArray.getJSONObject(0).getString("cantgo");
                                    setAttendVisibility(attend, going, maybe, cantgo);
                                } else {
                                    // On failure the server's message appears as a snackbar and
                                    // the highlighted button stays as it was.
                                    activity.showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                                    activity.setLogOut(activity,jsonArray);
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

        } else {
            // Offline, no request is made and the buttons stay as they were.
            activity.showNoInternetMessage();
        }
    }

    @OnClick({R.id.ll_PageInvitation_address, R.id.ll_PageInvitation_website, R.id.rl_PageInvitation_goig, R.id.rl_PageInvitation_mayBe, R.id.rl_PageInvitation_cantGo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_PageInvitation_address:
                activity.intentToGoogleMap(address);
                break;
            case R.id.ll_PageInvitation_website:
                Intent intent_browser = new Intent(Intent.ACTION_VIEW);
                intent_browser.setData(Uri.parse(website.contains("://") ? website : "http://" + website));
                activity.startActivity(intent_browser);
                break;
            case R.id.rl_PageInvitation_goig:
                setAttend("1");
                break;
            case R.id.rl_PageInvitation_mayBe:
                setAttend("2");
                break;
            case R.id.rl_PageInvitation_cantGo:
                setAttend("3");
                break;

        }
    }
}
