/*
 * Shows one information page inside an EventPage activity. onCreateView reads the page id and
 * title from the arguments, sets the activity title, binds the views, prepares the WebView and
 * requests the page details with the user id and page id. The response handler fills the title,
 * the subtitle, the optional location, address and website rows and an HTML body. When the status
 * is not "true", it hides the content and shows a message instead. Once the HTML has loaded, page
 * script calls resize through the "MyApp" bridge, and the WebView is sized to its content height.
 * Taps on the address or website row open a map or a browser.
 */
package com.galdavo.PageInformation;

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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Must be created with newInstance, because onCreateView reads getArguments() without a null
 * check.
 */
public class PageInformation extends Fragment {
    //Butterknife View References
    @InjectView(R.id.txt_PageInformation_title)
    TextView txtPageInformationTitle;
    @InjectView(R.id.txt_PageInformation_subtitle)
    TextView txtPageInformationSubtitle;
    @InjectView(R.id.txt_PageInformation_locationLable)
    TextView txtPageInformationLocationLable;
    @InjectView(R.id.txt_PageInformation_location)
    TextView txtPageInformationLocation;
    @InjectView(R.id.txt_PageInformation_addressLable)
    TextView txtPageInformationAddressLable;
    @InjectView(R.id.txt_PageInformation_address)
    TextView txtPageInformationAddress;
    @InjectView(R.id.txt_PageInformation_websiteLable)
    TextView txtPageInformationWebsiteLable;
    @InjectView(R.id.txt_PageInformation_website)
    TextView txtPageInformationWebsite;
    @InjectView(R.id.web_PageInformation_hmtl)
    WebView webPageInformationHmtl;
    @InjectView(R.id.ll_PageInformation_location)
    LinearLayout llPageInformationLocation;
    @InjectView(R.id.ll_PageInformation_address)
    LinearLayout llPageInformationAddress;
    @InjectView(R.id.ll_PageInformation_website)
    LinearLayout llPageInformationWebsite;
    @InjectView(R.id.ll_PageInformation_main)
    LinearLayout llPageInformationMain;
    @InjectView(R.id.img_PageInformation_location)
    ImageView imgPageInformationLocation;
    @InjectView(R.id.img_PageInformation_address)
    ImageView imgPageInformationAddress;
    @InjectView(R.id.img_PageInformation_website)
    ImageView imgPageInformationWebsite;
    @InjectView(R.id.img_PageInformation_locationheader)
    ImageView imgPageInformationLocationheader;
    @InjectView(R.id.progressbar_Informationpage)
    ProgressBar progressbarInformationpage;
    @InjectView(R.id.ll_PageInformation_bg)
    LinearLayout llPageInformationBg;

    //Global Variable
    private String page_information_id = "";
    /**
     * address and website are read again by onClick, so they hold the values from the last
     * successful response. Before any response arrives they are empty strings.
     */
    private String page_id, title = "", sub_title = "", location = "", address = "", website = "", text = "", status = "";
    /**
     * Passed with encoding to loadDataWithBaseURL, so the server's text field is rendered as UTF-8
     * HTML.
     */
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";
    /**
     * Assigned in onCreateView, before any other method here uses it.
     */
    EventPage activity;


    //Create instance of PageInformation class and pass argument
    public static PageInformation newInstance(String page_id, String page_title) {
        // The Bundle is attached before it is filled. This works because the fragment keeps a
        // reference to this same Bundle, not a copy.
        Bundle args = new Bundle();
        PageInformation fragment = new PageInformation();
        fragment.setArguments(args);
        //Store Argument in Bundle
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    /**
     * The steps run in a fixed order. Arguments and title come first, then ButterKnife.inject,
     * because every later call touches the injected fields. setUpWebView must run before
     * getInformation so that the client and the bridge are in place when the HTML loads.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Initialize Context to the Activity Object
        activity = (EventPage) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_page_information, container, false);

        //Get Page_id and Title from the Fragment Arguments
        page_id = getArguments().getString("page_id", "");
        String page_title = getArguments().getString("page_title", "");
        //Change Title of the Activity
        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageInformation");

        //Initialize and Inject ButterKnife
        ButterKnife.inject(this, rootView);
        // Enable JavaScript and DOM storage in the WebView
        webPageInformationHmtl.getSettings().setJavaScriptEnabled(true);
        webPageInformationHmtl.getSettings().setDomStorageEnabled(true);
        setFont();
        setUpWebView();
        getInformation();
        return rootView;
    }

    /**
     * Installs a client that measures the page once it has loaded and sends link taps outside the
     * WebView. It also registers this fragment as the JavaScript object "MyApp" that the measuring
     * script calls.
     */
    private void setUpWebView() {
        webPageInformationHmtl.getSettings().setJavaScriptEnabled(true);
        webPageInformationHmtl.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The field can already be null here, because ButterKnife.reset in onDestroyView
                // clears it while a page load may still finish.
                if (webPageInformationHmtl != null) {
                    // Runs script in the loaded page that passes the body's height, in CSS pixels,
                    // to resize() through the bridge.
                    webPageInformationHmtl.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                }
                super.onPageFinished(view, url);
            }

            //Intent to Open URL in Android Default view
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any non-null URL goes to an ACTION_VIEW intent and is reported as consumed, even
                // when no app can handle it and the exception is only logged. A null URL returns
                // false, so the WebView handles it itself.
                boolean consumed = false;
                if (url != null) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    consumed = true;
                }
                return consumed;
            }
        });
        // Only methods marked @JavascriptInterface are reachable from page script through this
        // name; resize is the one this class provides.
        webPageInformationHmtl.addJavascriptInterface(this, "MyApp");
    }

    /**
     * Bridge calls arrive off the main thread, so the layout change is posted to the UI thread.
     * The CSS height is scaled by the display density. For example, 400 at density 2.0 gives 800
     * pixels, and the width is set to the full screen width in pixels.
     */
    @JavascriptInterface
    public void resize(final float height) {
        // getActivity() is null once the fragment is detached, and there is then nothing to post
        // to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Set the LinearLayout Parameter Dynamically
                if (webPageInformationHmtl == null) {
                    return;
                }
                webPageInformationHmtl.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }


    //API Call information_details
    private void getInformation() {
        if (activity.isInernetConnectionIsAvailable()) {
            //Progress Bar Visible
            progressbarInformationpage.setVisibility(View.VISIBLE);
            //Declare WS URL
            String Url_Event_Detail = "http://galdavo.example/ws/v2/api/information_details";
            HashMap<String, String> params = new HashMap<String, String>();
            //Add Parameter to HashMap
            params.put("user_id", AppClass.preferences.getUserId());
            params.put("page_id", page_id);
            try {
                //Call the API and Pass Parameter
                new RestAuthApiService(Url_Event_Detail, params, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // Null once the view has been destroyed, because a response can arrive
                        // after onDestroyView.
                        if (progressbarInformationpage != null) {
                            //Progress Bar Gone
                            progressbarInformationpage.setVisibility(View.GONE);
                        }

                        //Success response Code 200
                        if (statuscode == RestApiErrorCode.OK && activity != null) {
                            try {
                                //Parse full Response to JSONObject
                                JSONObject jObject = new JSONObject(response);
                                //Get Array Object From JSONObject with Tag response
                                JSONArray responseArray = jObject.getJSONArray("response");
                                //Get Status Message from JSONArray at Position 0
                                String status_response = responseArray.getJSONObject(0).getString("status");
                                //If Status is True then Proceed
                                if (status_response.equals("true")) {
                                    llPageInformationMain.setVisibility(View.VISIBLE);
                                    //Get JSONObject from JSONArray
                                    JSONObject information_detail = responseArray.getJSONObject(0).getJSONObject("information_details");
                                    //Get All Information_details  Data From JsonObject
                                    page_information_id = information_detail.getString("page_information_id");
                                    title = information_detail.getString("title");
                                    sub_title = information_detail.getString("sub_title");
                                    location = information_detail.getString("location");
                                    address = information_detail.getString("address");
                                    website = information_detail.getString("website");
                                    text = information_detail.getString("text");
                                    status = information_detail.getString("status");
                                    information_detail.getString("android_color");

                                    //Set All Information_details Data to Respective TextView and WebView
                                    txtPageInformationTitle.setText(title);
                                    txtPageInformationSubtitle.setText(sub_title);
                                    // Each optional row is shown with its icon and text only when
                                    // its value is non-empty; otherwise it is set to GONE so it
                                    // takes no space. The location row also toggles the header
                                    // image.
                                    if (location != null) {
                                        if (!location.isEmpty()) {
                                            imgPageInformationLocationheader.setVisibility(View.VISIBLE);
                                            llPageInformationLocation.setVisibility(View.VISIBLE);
                                            imgPageInformationLocation.setVisibility(View.VISIBLE);
                                            txtPageInformationLocation.setText(location);
                                        } else {
                                            imgPageInformationLocationheader.setVisibility(View.GONE);
                                            llPageInformationLocation.setVisibility(View.GONE);
                                            imgPageInformationLocation.setVisibility(View.GONE);
                                        }
                                    } else {
                                        imgPageInformationLocationheader.setVisibility(View.GONE);
                                        llPageInformationLocation.setVisibility(View.GONE);
                                        imgPageInformationLocation.setVisibility(View.GONE);
                                    }

                                    if (address != null) {
                                        if (!address.isEmpty()) {
                                            llPageInformationAddress.setVisibility(View.VISIBLE);
                                            imgPageInformationAddress.setVisibility(View.VISIBLE);
                                            txtPageInformationAddress.setText(address);
                                        } else {
                                            llPageInformationAddress.setVisibility(View.GONE);
                                            imgPageInformationAddress.setVisibility(View.GONE);
                                        }
                                    } else {
                                        llPageInformationAddress.setVisibility(View.GONE);
                                        imgPageInformationAddress.setVisibility(View.GONE);
                                    }
                                    if (website != null) {
                                        if (!website.isEmpty()) {
                                            llPageInformationWebsite.setVisibility(View.VISIBLE);
                                            imgPageInformationWebsite.setVisibility(View.VISIBLE);
                                            txtPageInformationWebsite.setText(website);
                                        } else {
                                            llPageInformationWebsite.setVisibility(View.GONE);
                                            imgPageInformationWebsite.setVisibility(View.GONE);
                                        }
                                    } else {
                                        llPageInformationWebsite.setVisibility(View.GONE);
                                        imgPageInformationWebsite.setVisibility(View.GONE);
                                    }
                                    // An empty body hides the WebView entirely, so no resize
                                    // callback follows.
                                    if (text != null) {
                                        if (!text.isEmpty()) {
                                            webPageInformationHmtl.setVisibility(View.VISIBLE);
                                            // Loading the HTML triggers onPageFinished, which
                                            // starts the resize round trip through the bridge.
                                            webPageInformationHmtl.loadDataWithBaseURL("", text, mimeType, encoding, "");
                                        } else {
                                            webPageInformationHmtl.setVisibility(View.GONE);
                                        }
                                    } else {
                                        webPageInformationHmtl.setVisibility(View.GONE);
                                    }
                                } else {
                                    // When the status is not "true", the title shows a fixed
                                    // string resource and the subtitle shows the server's
                                    // response_msg. The whole response array goes to setLogOut,
                                    // which decides from it what to do next.
                                    llPageInformationMain.setVisibility(View.GONE);
                                    txtPageInformationTitle.setText(activity.getString(R.string.empty_mesage_information));
                                    txtPageInformationSubtitle.setText(responseArray.getJSONObject(0).getString("response_msg"));
                                    activity.setLogOut(activity, responseArray);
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
            activity.showNoInternetMessage();
            txtPageInformationTitle.setText(activity.getString(R.string.empty_mesage_information));
            llPageInformationMain.setVisibility(View.GONE);
        }
    }

    //Set Font-Family for TextView
    private void setFont() {
        txtPageInformationTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInformationSubtitle.setTypeface(AppClass.typeface_roboto_light);
        txtPageInformationAddressLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInformationLocationLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInformationWebsiteLable.setTypeface(AppClass.typeface_roboto_medium);
        txtPageInformationLocation.setTypeface(AppClass.typeface_roboto_light);
        txtPageInformationAddress.setTypeface(AppClass.typeface_roboto_light);
        txtPageInformationWebsite.setTypeface(AppClass.typeface_roboto_light);
    }

    //Fragment  Destroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the activity's shared progress dialog, so it does not stay on screen after
        // this page is gone.
        if (activity.progressDialog.isShowing()) {
            //If progress Dialog is Visible then Dismiss
            activity.progressDialog.dismiss();
        }


    }

    //View Destroy
    @Override
    public void onDestroyView() {
        // reset clears every bound field. That is why the callbacks above check for null before
        // touching a view.
        super.onDestroyView();
        //Reset the ButterKnife
        ButterKnife.reset(this);
    }

    //Butterknife call to View and Many Click Listener
    @OnClick({R.id.ll_PageInformation_address, R.id.ll_PageInformation_website})
    public void onClick(View view) {
        Intent intent_browser;
        switch (view.getId()) {
            //If Address Layout click,Intent to open Google Map with the address
            case R.id.ll_PageInformation_address:
                // Passes the address from the last response, or an empty string if none has
                // arrived yet.
                activity.intentToGoogleMap(address);
                break;

            //If Website Layout click,Intent to open Broswser with URL
            case R.id.ll_PageInformation_website:
                intent_browser = new Intent(Intent.ACTION_VIEW);
                intent_browser.setData(Uri.parse(website.contains("://") ? website : "http://" + website));
                activity.startActivity(intent_browser);
                break;

        }
    }


}
