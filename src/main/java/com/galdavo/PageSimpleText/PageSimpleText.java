/*
 * Shows one server-provided text page: a title line and an HTML body rendered in a WebView that
 * grows to fit its content. onCreateView reads the page id and title from the arguments, injects
 * the views, styles them, sets up the WebView, then posts the page request. The response either
 * fills the title and loads the HTML, or shows an empty-state message together with the server's
 * response_msg. The WebView's height is set from page script: when loading finishes, script calls
 * back into resize through the "MyApp" interface. Views are released in onDestroyView, so
 * asynchronous callbacks check them for null before use.
 */
package com.galdavo.PageSimpleText;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageSimpleText extends Fragment {
    /**
     * Both default to an empty string, and onCreateView replaces them from the arguments, using ""
     * when a key is missing.
     */
    private String page_id = "";
    private String page_title = "";
    private EventPage activity;
    /**
     * These are passed to loadDataWithBaseURL so that the server text is treated as HTML in UTF-8.
     */
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";


    @InjectView(R.id.txt_PageSimpleText_title)
    TextView txtPageSimpleTextTitle;
    @InjectView(R.id.txt_PageSimpleText_subtitle)
    TextView txtPageSimpleTextSubtitle;
    @InjectView(R.id.web_PageSimpleText_hmtl)
    WebView webPageSimpleTextHmtl;
    @InjectView(R.id.ll_PageSimpleText_main)
    LinearLayout llPageSimpleTextMain;
    @InjectView(R.id.ll_PageSimpleText_header)
    LinearLayout llPageSimpleTextHeader;
    @InjectView(R.id.pb_PageSimpleText)
    ProgressBar pbPageSimpleText;

    /**
     * setArguments runs before the bundle is filled, which still works because the fragment keeps
     * the same Bundle object that the puts then modify.
     */
    public static PageSimpleText newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PageSimpleText fragment = new PageSimpleText();
        fragment.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EventPage; the cast fails for any other activity. The fragment keeps
        // the reference for its title, menu icon, connectivity check and logout handling.
        activity = (EventPage) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_page_simple_text, container, false);
        page_id = getArguments().getString("page_id", "");
        page_title = getArguments().getString("page_title", "");
        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageSimpleText");

        // Injection has to come before setFont, setUpWebView and getSimpleText, because all three
        // dereference the injected fields.
        ButterKnife.inject(this, rootView);

        setFont();
        setUpWebView();
        getSimpleText(page_id);

        return rootView;
    }


    private void setFont() {
        txtPageSimpleTextTitle.setTypeface(AppClass.typeface_roboto_medium);
        txtPageSimpleTextSubtitle.setTypeface(AppClass.typeface_roboto_light);
    }


    /**
     * Enables JavaScript on the WebView and resizes it to its content through the "MyApp" bridge
     */
    private void setUpWebView() {
        // JavaScript is enabled so that the javascript: URL loaded in onPageFinished can run and
        // call the "MyApp" bridge.
        WebSettings webSettings = webPageSimpleTextHmtl.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webPageSimpleTextHmtl.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // The field may already be null if the view was destroyed while the page was
                // loading. The injected script measures the body height in CSS pixels and passes
                // it to resize.
                if (webPageSimpleTextHmtl != null)
                    webPageSimpleTextHmtl.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a null URL the method returns false, so the WebView handles the load itself.
                // Any other URL opens in an external activity instead.
                boolean override = false;
                if (url != null) {
                    // Forcing new WebViews to be launched by the standard Browser.
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // true is returned even when no activity could handle the URL, so the WebView
                    // never navigates away from the loaded text.
                    override = true;
                }
                return override;
            }
        });
        // The name "MyApp" must match the object that the script in onPageFinished calls. It
        // exposes this fragment's @JavascriptInterface methods to the page.
        webPageSimpleTextHmtl.addJavascriptInterface(this, "MyApp");
    }

    /**
     * The WebView calls this method off the UI thread, so the layout change is posted to the UI
     * thread. The method returns early once the fragment is detached.
     */
    @JavascriptInterface
    public void resize(final float height) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (webPageSimpleTextHmtl == null) {
                    return;
                }
                // CSS height is converted to physical pixels with the screen density; for example,
                // a height of 300 at density 2.0 gives 600 px. The width is the full screen width
                // in pixels.
                webPageSimpleTextHmtl.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }


    //============================Get Simple text=====================================
    private void getSimpleText(String page_id) {
        // Without a connection, no request is made; the else branch hides the main content and
        // shows the empty-information title instead.
        if (activity.isInernetConnectionIsAvailable()) {
            pbPageSimpleText.setVisibility(View.VISIBLE);
            String url = "https://api.example/ws/v2/api/simple_text_detail";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);
            try {


                // The listener runs when the request completes. Only the OK status is handled; any
                // other status just hides the progress bar.
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        if (pbPageSimpleText != null)
                            pbPageSimpleText.setVisibility(View.GONE);
                        if (statuscode == RestApiErrorCode.OK) {
                            if (activity != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                                    // The payload is the first object of the "response" array. Its
                                    // "status" must be the string "true"; anything else takes the
                                    // empty-state branch.
                                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                        llPageSimpleTextMain.setVisibility(View.VISIBLE);
                                        // sub_title is placed in the title view, and the subtitle
                                        // view is hidden.
                                        JSONObject information_detail = jsonArray.getJSONObject(0).getJSONObject("simple_text_detail");
                                        String sub_title = information_detail.getString("sub_title");
                                        String text = information_detail.getString("text");
                                        txtPageSimpleTextTitle.setText(sub_title);
                                        txtPageSimpleTextSubtitle.setVisibility(View.GONE);
                                        // A null or empty text hides the WebView, so no blank
                                        // frame is shown.
                                        if (text != null) {
                                            if (!text.isEmpty()) {
                                                webPageSimpleTextHmtl.setVisibility(View.VISIBLE);
                                                // An empty base URL and history URL are used, so the
                                                // HTML string is rendered as given.
                                                webPageSimpleTextHmtl.loadDataWithBaseURL("", text, mimeType, encoding, "");
                                            } else {
                                                webPageSimpleTextHmtl.setVisibility(View.GONE);
                                            }
                                        } else {
                                            webPageSimpleTextHmtl.setVisibility(View.GONE);
                                        }
                                    } else {
                                        llPageSimpleTextMain.setVisibility(View.GONE);
                                        txtPageSimpleTextTitle.setText(activity.getString(R.string.empty_information_message));
                                        txtPageSimpleTextSubtitle.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                        txtPageSimpleTextSubtitle.setVisibility(View.VISIBLE);
                                        // The whole response array is handed to the activity,
                                        // which decides from it whether to log the user out.
                                        activity.setLogOut(activity, jsonArray);
                                    }
                                } catch (Exception e) {
                                    // Parse errors and missing keys end up here and are only
                                    // logged, leaving the views as they were.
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
            activity.showNoInternetMessage();
            try {
                llPageSimpleTextMain.setVisibility(View.GONE);
                txtPageSimpleTextTitle.setText(activity.getString(R.string.empty_information_message));
                txtPageSimpleTextSubtitle.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields; pending callbacks then see null views.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity's shared progress dialog is dismissed if it is still showing when this
        // fragment is destroyed.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

    }

}
