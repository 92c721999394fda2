/*
 * Shows the ticket details for one event page inside an EventPage activity. onCreateView reads
 * page_id and page_title from the arguments that newInstance stored, binds the views, sets fonts
 * and prepares the WebView. It then requests the ticket details for the current user and page. The
 * response callback fills the title, price, location, address and HTML text, hides any row whose
 * value is empty, and keeps address and website for the click handler, which opens a map or a
 * browser. The WebView reports its content height through a JavaScript bridge so the view fits the
 * HTML, and onDestroyView clears the bound fields, which is why some callbacks check for null.
 */
package com.galdavo.PageTicket;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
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
 * Needs an EventPage host: onCreateView casts getActivity() and throws ClassCastException for any
 * other activity.
 */
public class PageTicket extends Fragment {

    /**
     * Set in onCreateView and then used by the network callback and onClick for connectivity
     * checks, messages, logout and opening maps or links.
     */
    private EventPage activity;
    @InjectView(R.id.txt_PageTicket_title)
    TextView txtPageTicketTitle;
    @InjectView(R.id.txt_PageTicket_subtitle)
    TextView txtPageTicketSubtitle;
    @InjectView(R.id.ll_PageTicket_header)
    LinearLayout llPageTicketHeader;
    @InjectView(R.id.img_PageTicket_address_header)
    ImageView imgPageTicketAddressHeader;
    @InjectView(R.id.txt_PageTicket_addressLable)
    TextView txtPageTicketAddressLable;
    @InjectView(R.id.txt_PageTicket_address)
    TextView txtPageTicketAddress;
    @InjectView(R.id.ll_PageTicket_address)
    LinearLayout llPageTicketAddress;
    @InjectView(R.id.img_PageTicket_address)
    ImageView imgPageTicketAddress;
    @InjectView(R.id.txt_PageTicket_locationLable)
    TextView txtPageTicketLocationLable;
    @InjectView(R.id.txt_PageTicket_location)
    TextView txtPageTicketLocation;
    @InjectView(R.id.ll_PageTicket_location)
    LinearLayout llPageTicketLocation;
    @InjectView(R.id.img_PageTicket_location)
    ImageView imgPageTicketLocation;
    @InjectView(R.id.web_PageTicket_hmtl)
    WebView webPageTicketHmtl;
    @InjectView(R.id.ll_PageTicket_main)
    LinearLayout llPageTicketMain;
    @InjectView(R.id.pb_PageTicket)
    ProgressBar pbPageTicket;

    @InjectView(R.id.rl_PageTickt_buy_now)
    RelativeLayout rlPageTicktBuyNow;

    /**
     * Read from the fragment arguments in onCreateView; they stay empty strings until then.
     */
    private String page_id = "";
    private String page_title = "";
    private String page_ticket_id = "";
    /**
     * Filled from the last successful response; onClick reads address and website, so before a
     * response arrives they are still empty strings.
     */
    private String title = "", location = "", address = "", website = "", text = "", price = "";

    /**
     * Passed with the HTML text to loadDataWithBaseURL, so the string is rendered as UTF-8 HTML.
     */
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";
    @InjectView(R.id.txt_PageTiket_price)
    TextView txtPageTiketPrice;
    @InjectView(R.id.rl_PageTickt_price)
    RelativeLayout rlPageTicktPrice;
    @InjectView(R.id.txt_PageTiket_buy_now)
    TextView txtPageTiketBuyNow;
    @InjectView(R.id.ll_PageTicket_footer)
    LinearLayout llPageTicketFooter;


    public PageTicket() {
        // Required empty public constructor
    }


    /**
     * Stores both values under the keys that onCreateView reads back: param1 becomes the page id
     * sent to the server and param2 the title shown by the activity. Create the fragment through
     * this method, because with the empty constructor getArguments() returns null and onCreateView
     * throws.
     */
    public static PageTicket newInstance(String param1, String param2) {
        PageTicket fragment = new PageTicket();
        Bundle args = new Bundle();
        args.putString("page_id", param1);
        args.putString("page_title", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup fragmentView,
                             Bundle savedInstanceState) {
        activity = (EventPage) getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View unbindView = inflater.inflate(R.layout.fragment_page_ticket, fragmentView, false);
        page_id = getArguments().getString("page_id", "");
        page_title = getArguments().getString("page_title", "");
        activity.changeTitle(page_title);
        // Injection must come before setFont and setUpWebView, which use the bound fields. The
        // WebView also needs its client and bridge before getInvitation can load HTML into it.
        ButterKnife.inject(this, unbindView);
        setFont();
        setUpWebView();
        getInvitation(page_id);
        return unbindView;
    }

    /**
     * Medium weight goes to the title, labels, price and buy button; light weight goes to the
     * subtitle and the address and location values.
     */
    private void setFont() {
        txtPageTicketTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPageTicketSubtitle.setTypeface(AppClass.typeface_roboto_light);
        txtPageTicketAddressLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageTicketLocationLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageTiketPrice.setTypeface(AppClass.typeface_roboto_medium);
        txtPageTiketBuyNow.setTypeface(AppClass.typeface_roboto_medium);
        txtPageTicketAddress.setTypeface(AppClass.typeface_roboto_light);
        txtPageTicketLocation.setTypeface(AppClass.typeface_roboto_light);

    }


    /**
     * JavaScript is enabled so the height script can run. When a page finishes loading, the client
     * runs a call to MyApp.resize with the body height in CSS pixels, and the fragment itself is
     * registered under the name MyApp to receive that call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {

        WebSettings webSettings = webPageTicketHmtl.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webPageTicketHmtl.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Let the page report its content height back through the "MyApp" bridge
                if (webPageTicketHmtl != null) {
                    webPageTicketHmtl.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                }
                super.onPageFinished(view, url);
            }
        });
        // Registered before any content is loaded, so the name exists when onPageFinished calls
        // it.
        webPageTicketHmtl.addJavascriptInterface(this, "MyApp");
    }

    /**
     * The WebView calls this from a background thread, so the layout change is posted to the UI
     * thread. The height arrives in CSS pixels and is scaled by display density: 300 at density
     * 2.0 gives 600 px, and the int cast truncates, so 300.7 gives 601. The width is set to the
     * full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        // The fragment may already be detached when the script calls back, and getActivity() is
        // then null.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // onDestroyView can null the field between posting this Runnable and running it.
                if (webPageTicketHmtl == null) {
                    return;
                }
                webPageTicketHmtl.setLayoutParams(new LinearLayout.LayoutParams(
                        getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));

            }
        });
    }


    /**
     * With no connection it shows the empty-tickets state at once. Otherwise it shows the spinner
     * and sends user_id and page_id, and the result is handled only in the listener.
     */
    private void getInvitation(final String page_id ) {
        if (activity.isInernetConnectionIsAvailable()) {
            pbPageTicket.setVisibility(View.VISIBLE);
            String url = "http://tickets.example/ws/v2/api/ticket_detail";
            final HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            try {
                // The service object is not kept; its listener is the only place the result
                // arrives. Exceptions thrown while creating it are only logged, and the spinner
                // then stays visible.
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The spinner is hidden for every status code before the code is checked.
                        // The callback can arrive after onDestroyView has nulled the fields.
                        if (pbPageTicket != null) {
                            pbPageTicket.setVisibility(View.GONE);
                        }
                        // A non-OK status leaves the screen unchanged apart from the hidden
                        // spinner.
                        if (statuscode == RestApiErrorCode.OK) {
                            if (activity != null) {
                                try {
                                    // Expects {"response":[{"status":"true", ...}]}. Only the
                                    // first element is read, and status is compared as the string
                                    // "true". Malformed JSON or a missing key throws and is caught
                                    // below, leaving whatever was already set on the views.
                                    JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                    if (jsonArray.getJSONObject(0).getString("status").
                                            equals("true")) {
                                        llPageTicketMain.setVisibility(View.VISIBLE);
                                        JSONObject ticket_detail = jsonArray.getJSONObject(0).getJSONObject("ticket_detail");
                                        // getString throws on a missing key, so all seven keys
                                        // must be present before any text is set. If one is
                                        // missing, the main layout is already visible but its
                                        // fields stay unfilled.
                                        page_ticket_id = ticket_detail.getString("page_ticket_id");
                                        title = ticket_detail.getString("title");
                                        location = ticket_detail.getString("location");
                                        address = ticket_detail.getString("address");
                                        website = ticket_detail.getString("website");
                                        text = ticket_detail.getString("text");
                                        price = ticket_detail.getString("price");
                                        llPageTicketFooter.setVisibility(View.VISIBLE);
                                        txtPageTiketPrice.setText(price);
                                        txtPageTicketTitle.setText(title);
                                        // Each optional section follows the same rule: a non-empty
                                        // value shows its row and icon and sets the text, while an
                                        // empty value hides them.
                                        if (location != null) {
                                            if (!location.isEmpty()) {
                                                // The header icon follows the location value, not
                                                // the address.
                                                imgPageTicketAddressHeader.setVisibility(View.VISIBLE);
                                                llPageTicketLocation.setVisibility(View.VISIBLE);
                                                imgPageTicketLocation.setVisibility(View.VISIBLE);
                                                txtPageTicketLocation.setText(location);

                                            } else {
                                                imgPageTicketAddressHeader.setVisibility(View.GONE);
                                                llPageTicketLocation.setVisibility(View.GONE);
                                                imgPageTicketLocation.setVisibility(View.GONE);
                                            }
                                        } else {
                                            imgPageTicketAddressHeader.setVisibility(View.GONE);
                                            llPageTicketLocation.setVisibility(View.GONE);
                                            imgPageTicketLocation.setVisibility(View.GONE);
                                        }

                                        if (address != null) {
                                            if (!address.isEmpty()) {
                                                llPageTicketAddress.setVisibility(View.VISIBLE);
                                                imgPageTicketAddress.setVisibility(View.VISIBLE);
                                                txtPageTicketAddress.setText(address);

                                            } else {
                                                llPageTicketAddress.setVisibility(View.GONE);
                                                imgPageTicketAddress.setVisibility(View.GONE);
                                            }
                                        } else {
                                            llPageTicketAddress.setVisibility(View.GONE);
                                            imgPageTicketAddress.setVisibility(View.GONE);
                                        }
                                        if (text != null) {
                                            if (!text.isEmpty()) {
                                                webPageTicketHmtl.setVisibility(View.VISIBLE);
                                                // Uses an empty base URL and no history URL. The
                                                // content height is reported afterwards through
                                                // onPageFinished and resize.
                                                webPageTicketHmtl.loadDataWithBaseURL("", text, mimeType, encoding, "");
                                            } else {
                                                webPageTicketHmtl.setVisibility(View.GONE);
                                            }
                                        } else {
                                            webPageTicketHmtl.setVisibility(View.GONE);
                                        }

                                    } else {
                                        // Any status other than "true" hides the details and shows
                                        // the server's response_msg as the subtitle. The same
                                        // array is then handed to the activity's setLogOut.
                                        llPageTicketMain.setVisibility(View.GONE);
                                        txtPageTicketTitle.setText(activity.getString(R.string.empty_mesage_tickets));
                                        txtPageTicketSubtitle.setText(jsonArray.getJSONObject(0).
                                                getString("response_msg"));
                                        txtPageTicketSubtitle.setVisibility(View.VISIBLE);
                                        activity.setLogOut(activity, jsonArray);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Shows the same empty state as a rejected response, but no server message is set on
            // the subtitle.
            activity.showNoInternetMessage();
            try {
                llPageTicketMain.setVisibility(View.GONE);
                txtPageTicketTitle.setText(activity.getString(R.string.empty_mesage_tickets));
                txtPageTicketSubtitle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroyView() {
        // reset nulls every bound field, so late callbacks see null views; those that check for
        // null skip their work.
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.ll_PageTicket_address, R.id.ll_PageTicket_location,R.id.rl_PageTickt_buy_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_PageTicket_address:
                // address holds the last value from the server and is handed to the activity's map
                // intent.
                activity.intentToGoogleMap(address) ;
                break;
            case R.id.rl_PageTickt_buy_now:
                // ACTION_VIEW with the website URI opens any app that handles it, such as a
                // browser. If no app can handle it, startActivity throws
                // ActivityNotFoundException, which is only logged.
                Intent intent_browser = new Intent(Intent.ACTION_VIEW);
               intent_browser.setData(Uri.parse(website));
                try {
                    activity.startActivity(intent_browser);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }




}
