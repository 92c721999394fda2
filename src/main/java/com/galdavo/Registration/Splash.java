/*
 * Shows a launch screen whose logo is sized to the display and zoomed in, then after 2500 ms opens
 * HomeActivity when the stored user id and token are both non-empty, or Login otherwise. The
 * delayed switch is a Runnable posted on a handler created with the activity, and onDestroy
 * removes it so a closed splash does not start another screen. The next activity starts in a fresh
 * task that clears the old one, and the splash finishes itself.
 */
package com.galdavo.Registration;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.AppClass;
import com.galdavo.Home.HomeActivity;
import com.galdavo.R;
import com.galdavo.Utils.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Splash extends AppCompatActivity {

    @InjectView(R.id.img_Splash_logo)
    ImageView imgSplashLogo;

    private DisplayMetrics metrics;

    private final Handler handler = new Handler();
    /**
     * Kept in a field so that onDestroy can remove this same instance from the handler.
     */
    private Runnable splashRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);

        // Both calls use imgSplashLogo, so they must follow inject.
        setMetris();
        startAnimation();

        splashRunnable = new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotEmpty(AppClass.preferences.getUserId()) && StringUtils.isNotEmpty(AppClass.preferences.getToken())) {
                    // The flags clear the existing task, so pressing back from the new screen does
                    // not return to the splash.
                    startActivity(new Intent(Splash.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } else {
                    // Login receives OPENFROM set to OTHER.
                    startActivity(new Intent(Splash.this, Login.class).putExtra("OPENFROM", "OTHER").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        };
        handler.postDelayed(splashRunnable, 2500);

        try {
            // Logs a base64 SHA digest of each signing certificate of package com.galdavo. Lookup or
            // algorithm failures are silently ignored.
            PackageInfo info = getPackageManager().getPackageInfo("com.galdavo", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(splashRunnable);
        super.onDestroy();
    }

    private void setMetris() {
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Scales the logo to 351/480 of the screen width and 351/800 of its height, using integer
        // division; a 1080x1920 display gives 789x842 pixels.
        RelativeLayout.LayoutParams layoutParamslogo =
                new RelativeLayout.LayoutParams((metrics.widthPixels * 351) / 480,
                        (metrics.heightPixels * 351) / 800);
        imgSplashLogo.setLayoutParams(layoutParamslogo);
    }

    private void startAnimation() {
        Animation animationZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_zoom_in);
        // The zoom is attached rather than started, so it plays when the now visible logo is next
        // drawn.
        imgSplashLogo.setAnimation(animationZoom);
        imgSplashLogo.setVisibility(View.VISIBLE);
    }
}
