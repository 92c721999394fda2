/*
 * Full-screen splash for one event. It reads the event id, image, name and code from the starting
 * `Intent`, shows the image with a zoom animation, and after a fixed delay starts `EventPage` with
 * the id, name and code, then finishes. The Back key is ignored, and `onDestroy` cancels a launch
 * that has not yet run.
 */
package com.galdavo.Events;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EventPageSplash extends AppCompatActivity {

    /**
     * Delay in milliseconds before `EventPage` is launched.
     */
    private static int SPLASH_TIME_OUT = 3500;
    /**
     * Created while the activity is constructed on the main thread, so the delayed `Runnable` runs
     * on the main looper.
     */
    private final Handler splashHandler = new Handler();
    /**
     * The "" defaults remain only when the `Intent` has no extras at all. With extras present,
     * `getStringExtra` returns null for a missing key, so null can be forwarded.
     */
    String event_id = "", event_images = "", event_name = "",code = "";
    @InjectView(R.id.img_EventSpalsh_event)
    ImageView imgEventSpalshEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `requestWindowFeature` must come before `setContentView`.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_event_page_splash);
        // Injection must follow `setContentView` so the view exists, and precede `getIntentData`,
        // which uses `imgEventSpalshEvent`.
        ButterKnife.inject(this);

        getIntentData();

        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(EventPageSplash.this, EventPage.class);
                intent.putExtra("event_id", event_id);
                intent.putExtra("event_name", event_name);
                intent.putExtra("code", code);
                startActivity(intent);
                // Finishing removes the splash, so Back from `EventPage` does not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // Removes the pending launch, so leaving before the delay ends does not start `EventPage`
        // from a destroyed activity.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            event_id = getIntent().getStringExtra("event_id");
            event_images = getIntent().getStringExtra("event_images");
            event_name = getIntent().getStringExtra("event_name");
            code = getIntent().getStringExtra("code");

        }

        // `event_images` is used only here; it is not forwarded to `EventPage`.
        ImageLoader.getInstance().displayImage(event_images, imgEventSpalshEvent, AppClass.optionsEventImageHome);
        startAnimation();
    }

    private void startAnimation() {
        Animation animationZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_zoom_in);
        imgEventSpalshEvent.setAnimation(animationZoom);
        imgEventSpalshEvent.setVisibility(View.VISIBLE);
    }

    /**
     * The empty body swallows Back, so the splash normally ends through the timed launch.
     */
    @Override
    public void onBackPressed() {
    }
}
