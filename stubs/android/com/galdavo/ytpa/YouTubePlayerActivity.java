/*
 * Stand-in for the YouTube player library's YouTubePlayerActivity. The real one plays through the
 * YouTube Android Player API, which is not served by any package registry reached here and needs
 * the YouTube app and an API key. This one plays the video in YouTube's embedded web player, in a
 * WebView. It reads the extras the app puts:
 *   video_id     the video to play
 *   orientation  an Orientation; AUTO follows the way the device is held
 *   show_audio_ui  whether the volume keys show the system's volume panel
 *   handle_error   whether a failed load is reported and closes the player
 *   anim_enter, anim_exit  the transitions when the player opens and closes
 */
package com.galdavo.ytpa;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galdavo.R;
import com.galdavo.ytpa.enums.Orientation;

public class YouTubePlayerActivity extends Activity {

    private WebView webView;
    private boolean showAudioUi;
    private boolean handleError;
    private int animExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra("video_id");
        Orientation orientation = (Orientation) getIntent().getSerializableExtra("orientation");
        showAudioUi = getIntent().getBooleanExtra("show_audio_ui", true);
        handleError = getIntent().getBooleanExtra("handle_error", true);
        int animEnter = getIntent().getIntExtra("anim_enter", 0);
        animExit = getIntent().getIntExtra("anim_exit", 0);

        if (orientation == Orientation.AUTO) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        overridePendingTransition(animEnter, 0);

        webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (handleError && request.isForMainFrame()) {
                    Toast.makeText(YouTubePlayerActivity.this, getString(R.string.video_failed), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        setContentView(webView);
        webView.loadUrl("https://www.youtube.com/embed/" + videoId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                    showAudioUi ? AudioManager.FLAG_SHOW_UI : 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, animExit);
    }
}
