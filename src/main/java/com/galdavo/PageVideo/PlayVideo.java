/*
 * Plays one video full screen. The URL arrives as the "video" intent extra, set by the list
 * adapter, and is loaded into a JavaScript-enabled WebView with no title or status bar. Back
 * simply finishes the activity, and onDestroy releases the WebView.
 */
package com.galdavo.PageVideo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.R;

public class PlayVideo extends AppCompatActivity
{
    @InjectView(R.id.web_PlayVideo) WebView webPlayVideo;

    private String video = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature and flags are set before this, because requestWindowFeature fails
        // once content has been added.
        setContentView(R.layout.activity_play_video);
        ButterKnife.inject(this);
        getIntentData();
        setWebView();
    }

    private void getIntentData()
    {
        // Without extras, the field keeps its initial value, and that value is what setWebView
        // loads.
        if (getIntent().getExtras() != null)
        {
            video = getIntent().getStringExtra("video");
        }
    }

    private void setWebView()
    {
        webPlayVideo.getSettings().setJavaScriptEnabled(true);
        webPlayVideo.getSettings().setDomStorageEnabled(true);
        webPlayVideo.setWebViewClient(new WebViewClient());
        webPlayVideo.setBackgroundColor(ContextCompat.getColor(this,R.color.color_black));
        webPlayVideo.setBackgroundColor(Color.TRANSPARENT);
        webPlayVideo.loadUrl(video);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // The WebView is destroyed before super.onDestroy, and the field is nulled so the activity
        // no longer holds a reference to it.
        webPlayVideo.destroy();
        webPlayVideo = null;
        super.onDestroy();
    }
}
