/*
 * Shows one event page made of an optional image, an optional subtitle and HTML text, fetched from
 * the server by page id. onCreateView reads the id and title from the arguments, binds, styles and
 * sizes the views, prepares the WebView and then starts the request; the response callback fills
 * or hides each part, or switches to the empty view on failure. Once the HTML has loaded, page
 * JavaScript calls back into resize, which makes the WebView as tall as its content so the outer
 * scroll view scrolls it. Views are nulled in onDestroyView, so the asynchronous callbacks check
 * them before use.
 */
package com.galdavo.PageImageAndText;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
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

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.AppClass;
import com.galdavo.Events.EventPage;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageImageAndText extends Fragment {

    @InjectView(R.id.img_PageImageAndText_img)
    ImageView imgPageImageAndTextImg;
    @InjectView(R.id.txt_PageImageAndText_tite)
    TextView txtPageImageAndTextTite;
    @InjectView(R.id.web_PageInformation_htmls)
    WebView webPageInformationHtmls;
    @InjectView(R.id.nested_PageImageAndText)
    NestedScrollView nestedPageImageAndText;
    @InjectView(R.id.txt_PageeImageAndTex_emptyTitle)
    TextView txtPageeImageAndTexEmptyTitle;
    @InjectView(R.id.txt_PageeImageAndTex_emptyTxt)
    TextView txtPageeImageAndTexEmptyTxt;
    @InjectView(R.id.ll_PageeImageAndTex_emptyview)
    LinearLayout llPageeImageAndTexEmptyview;
    @InjectView(R.id.pb_PageImageAndText)
    ProgressBar pbPageImageAndText;

    private EventPage activity;
    /**
     * Both stay empty strings until onCreateView copies them from the arguments.
     */
    private String page_id = "", page_title = "";
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";

    /**
     * Puts the page id and title in the fragment's arguments; the bundle is filled after
     * setArguments, which still works because the fragment keeps a reference to that same bundle
     * object.
     */
    public static PageImageAndText newInstance(String page_id, String page_title) {
        Bundle args = new Bundle();
        PageImageAndText fragmentFirst = new PageImageAndText();
        fragmentFirst.setArguments(args);
        args.putString("page_id", page_id);
        args.putString("page_title", page_title);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EventPage; any other activity makes this cast fail.
        activity = (EventPage) getActivity();
        View root_view = inflater.inflate(R.layout.fragment_page_image_and_text, container, false);
        ButterKnife.inject(this, root_view);
        page_id = getArguments().getString("page_id", "");
        page_title = getArguments().getString("page_title", "");

        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageImageAndText");

        setFont();

        setMetrics();

        setUpWebView();

        // The WebView must be set up before the request starts, because the response loads HTML
        // into it and relies on its client and JavaScript bridge being in place.
        getImageAndText(page_id);

        return root_view;
    }

    private void setMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Uses the full screen width and 270/800 of the screen height; a 1080x1920 screen gives
        // 1080 by 1920*270/800 = 648 pixels.
        LinearLayout.LayoutParams layoutParams_big = new LinearLayout.LayoutParams(metrics.widthPixels, (metrics.heightPixels * 270) / 800);
        imgPageImageAndTextImg.setLayoutParams(layoutParams_big);
    }

    private void setFont() {
        txtPageImageAndTextTite.setTypeface(AppClass.typeface_roboto_regular);
        txtPageeImageAndTexEmptyTitle.setTypeface(AppClass.typeface_roboto_regular);
        txtPageeImageAndTexEmptyTxt.setTypeface(AppClass.typeface_roboto_light);
    }

    private void setUpWebView() {
        // JavaScript must be on for the resize call injected in onPageFinished to run.
        webPageInformationHtmls.getSettings().setJavaScriptEnabled(true);

        webPageInformationHtmls.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The field can already be null here if the fragment's view was destroyed while
                // the page was loading.
                if (webPageInformationHtmls != null) {
                    // Measures the rendered body height in CSS pixels and passes it to resize
                    // through the interface registered as MyApp below.
                    webPageInformationHtmls.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-null link is handed to another app with ACTION_VIEW, and true is returned
                // so the WebView does not navigate itself; if no app can open it, the error is
                // only logged. A null URL falls back to the WebView's default loading.
                if (url != null) {
                    Context context = view.getContext();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        // Makes this fragment's JavascriptInterface methods, here resize, callable from page
        // scripts under the name MyApp.
        webPageInformationHtmls.addJavascriptInterface(this, "MyApp");
    }

    @JavascriptInterface
    public void resize(final float height) {
        // Called from the JavaScript bridge thread; the fragment may already be detached
        if (getActivity() == null) {
            return;
        }
        // Layout changes have to be made on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webPageInformationHtmls == null) {
                    return;
                }
                // Converts CSS pixels to device pixels by the screen density: a body height of 500
                // at density 3.0 gives a WebView 1500 pixels tall at full screen width.
                webPageInformationHtmls.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    private void getImageAndText(String page_id) {
        // Without a connection no request is made and the empty view is shown at once.
        if (activity.isInernetConnectionIsAvailable()) {
            pbPageImageAndText.setVisibility(View.VISIBLE);

            String url = "http://events-host.example/ws/v2/api/image_text_detail";

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppClass.preferences.getUserId());
            hashMap.put("page_id", page_id);

            try {
                new RestAuthApiService(url, hashMap, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {
                        // The progress bar is hidden whatever the status; a non-OK status
                        // otherwise leaves the views as they were.
                        if (pbPageImageAndText != null) pbPageImageAndText.setVisibility(View.GONE);
                        if (statuscode == RestApiErrorCode.OK && activity != null) {
                            try {
                                // Expects a JSON object whose response array holds, at index 0, an
                                // object with a status and either image_text_list or response_msg.
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                                if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                    JSONObject image_text_list = jsonArray.getJSONObject(0).getJSONObject("image_text_list");
                                    nestedPageImageAndText.setVisibility(View.VISIBLE);
                                    llPageeImageAndTexEmptyview.setVisibility(View.GONE);
                                    String sub_title = image_text_list.getString("sub_title");
                                    String text = image_text_list.getString("text");
                                    String image = image_text_list.getString("image");

                                    // An empty subtitle hides the title view; otherwise the view
                                    // is shown with the subtitle text.
                                    if (sub_title != null) {
                                        if (sub_title.isEmpty()) {
                                            txtPageImageAndTextTite.setVisibility(View.GONE);
                                        } else {
                                            txtPageImageAndTextTite.setVisibility(View.VISIBLE);
                                            txtPageImageAndTextTite.setText(sub_title);
                                        }
                                    } else {
                                        txtPageImageAndTextTite.setVisibility(View.VISIBLE);
                                        txtPageImageAndTextTite.setText(sub_title);
                                    }

                                    // The image view stays hidden unless a non-empty image URL
                                    // came back.
                                    if (image != null) {
                                        if (image.isEmpty()) {
                                            imgPageImageAndTextImg.setVisibility(View.GONE);
                                        } else {
                                            imgPageImageAndTextImg.setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage(image, imgPageImageAndTextImg, AppClass.optionsSocialFeedsImage);
                                        }
                                    } else {
                                        imgPageImageAndTextImg.setVisibility(View.GONE);
                                    }

                                    if (text != null) {
                                        if (!text.isEmpty()) {
                                            webPageInformationHtmls.setVisibility(View.VISIBLE);
                                            // Loads the server text as HTML with an em-space
                                            // entity appended; its rendered height is then
                                            // reported back through onPageFinished.
                                            webPageInformationHtmls.loadDataWithBaseURL("", text + "&emsp;", mimeType, encoding, "");
                                        } else {
                                            webPageInformationHtmls.setVisibility(View.GONE);
                                        }
                                    } else {
                                        webPageInformationHtmls.setVisibility(View.GONE);
                                    }

                                } else {
                                    // Any status other than the string true is passed, with the
                                    // whole array, to the activity's setLogOut, and the server's
                                    // message is shown in the empty view.
                                    activity.setLogOut(activity, jsonArray);
                                    nestedPageImageAndText.setVisibility(View.GONE);
                                    llPageeImageAndTexEmptyview.setVisibility(View.VISIBLE);
                                    txtPageeImageAndTexEmptyTxt.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                                }

                            } catch (Exception e) {
                                // Malformed JSON or missing fields end up here; the null checks
                                // cover views already reset by onDestroyView.
                                e.printStackTrace();
                                if (nestedPageImageAndText != null && llPageeImageAndTexEmptyview != null) {
                                    nestedPageImageAndText.setVisibility(View.GONE);
                                    llPageeImageAndTexEmptyview.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions raised while building the request service are only logged.
                e.printStackTrace();
            }
        } else {
            activity.showNoInternetMessage();
            nestedPageImageAndText.setVisibility(View.GONE);
            llPageeImageAndTexEmptyview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is the case the null checks in the asynchronous
        // callbacks guard against.
        ButterKnife.reset(this);
    }
}
