/*
 * Shows one of two fixed web pages in a WebView under a toolbar with a back button. onCreate binds
 * the views and then reads the OPEN_FOR extra into openfor. Only after that does it set the title
 * and load the page, because setUpToolbar and setUpWebView both branch on that string. A value
 * other than TERMS_AND_C or PRIVACY_POLICY leaves the title unchanged and loads nothing. The
 * private MyBrowser client shows the progress bar when it is created and hides it when a page
 * finishes. The toolbar back button and the system back key both close the screen.
 */
package com.galdavo.WebClass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.BaseActivity;
import com.galdavo.R;

/**
 * This Screen has one toolbar
 * 1. Toolbar :-
 * On This screen 1st back  icon will appear, 2nd title; the right button is hidden
 * <p>
 */

public class WebContentActivity extends BaseActivity {

    /**
     * Defaults to empty so the comparisons in setUpToolbar and setUpWebView find no match when the
     * intent carries no extras.
     */
    private String openfor = "";

    @InjectView(R.id.img_toolbar_manu)
    ImageView imgToolbarManu;
    @InjectView(R.id.fl_toolbar_back)
    FrameLayout flToolbarBack;
    @InjectView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @InjectView(R.id.fl_toolbar_button)
    FrameLayout flToolbarButton;
    @InjectView(R.id.webView_WebContent)
    WebView webViewWebContent;
    @InjectView(R.id.pb_WebContent)
    ProgressBar pbWebContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        // Must run after setContentView so the injected fields find their views; every later step
        // uses them.
        ButterKnife.inject(this);

        getIntentData();
        setUpToolbar();
        setUpWebView();
    }

    /**
     * Read which page to open from the intent
     */
    private void getIntentData() {
        // Extras are read only when a bundle exists; otherwise openfor keeps its empty default.
        if (getIntent().getExtras() != null) {
            openfor = getIntent().getStringExtra("OPEN_FOR");
        }
    }

    /**
     * Toolbar Setup
     */
    private void setUpToolbar() {
        imgToolbarManu.setImageResource(R.drawable.back_icon);
        flToolbarBack.setVisibility(View.VISIBLE);
        // INVISIBLE hides the right button but keeps its space in the layout, unlike GONE.
        flToolbarButton.setVisibility(View.INVISIBLE);

        if (openfor.equals("TERMS_AND_C")) {
            txtToolbarTitle.setText(getString(R.string.terms_and_condition));
        } else if (openfor.equals("PRIVACY_POLICY")) {
            txtToolbarTitle.setText(getString(R.string.privacy_policy));
        }
    }

    /**
     * WebView Open Link
     */
    private void setUpWebView() {
        // The client is set before loadUrl, so the progress bar is already visible when the first
        // request starts and later link taps go through MyBrowser.
        webViewWebContent.setWebViewClient(new MyBrowser(pbWebContent));
        // Enable JavaScript
        webViewWebContent.getSettings().setJavaScriptEnabled(true);
        // The String switch compares openfor with equals; with no default case, an unknown key
        // leaves the WebView blank.
        switch (openfor) {
            case "TERMS_AND_C":
                webViewWebContent.loadUrl("http://api-host.example/ws/v2/api/page/term_condition");
                break;
            case "PRIVACY_POLICY":
                webViewWebContent.loadUrl("http://api-host.example/ws/v2/api/page/privacy_policy");
                break;
        }
    }

    /**
     * Toolbar back action
     */
    @OnClick(R.id.fl_toolbar_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the toolbar button (through onClick) and the hardware key close
        // the screen in the same way.
        finish();
    }


    /**
     * WebViewClient that keeps navigation inside the WebView and hides the progress bar when a page is loaded
     */
    private class MyBrowser extends WebViewClient {
        private ProgressBar progressBar;

        public MyBrowser(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar is shown when the client is built, which happens once per setUpWebView call.
            this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true keeps followed links inside
            // this WebView instead of passing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // GONE takes the bar out of the layout; nothing shows it again, so pages opened later
            // through links load without it.
            progressBar.setVisibility(View.GONE);
        }
    }
}
