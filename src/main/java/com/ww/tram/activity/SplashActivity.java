/*
 * Shows a splash screen, asks for storage and location permissions, then opens the main or login
 * screen. The saved "language" value is read twice: in attachBaseContext, which runs before
 * onCreate and sets the locale, and in onCreate, where it picks text sizes. The permission result
 * only decides whether a toast is shown. Navigation then waits on a pool thread until at least 1.5
 * s have passed since app start-up, and it chooses the next screen from the saved login flag.
 */
package com.ww.tram.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wanway.utils.common.Acache;
import com.wanway.utils.common.LogUtils;
import com.wanway.utils.common.ThreadManager;
import com.wanway.utils.common.ToastUtils;
import com.ww.tram.App;
import com.ww.tram.R;
import com.ww.tram.utils.LanguageUtil;
import com.ww.tram.widget.TextViewSpace;

import io.reactivex.functions.Consumer;

public class SplashActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @BindView(R.id.china_app_name_tv)
    TextViewSpace chinaAppNameTv;
    @BindView(R.id.china_app_tips_tv)
    TextViewSpace chinaAppTipsTv;

    @BindView(R.id.app_name_tv)
    TextView appNameTv;
    @BindView(R.id.app_tips_tv)
    TextView appTipsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        checkSHA1();
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        unbinder = ButterKnife.bind(this);
        String language = Acache.get().getString("language");
        // In China mode the spaced TextViewSpace pair replaces the plain pair. Otherwise the
        // layout's own visibility applies.
        if (LanguageUtil.isInnerAppChina()) {
            chinaAppNameTv.setVisibility(View.VISIBLE);
            chinaAppTipsTv.setVisibility(View.VISIBLE);

            appNameTv.setVisibility(View.GONE);
            appTipsTv.setVisibility(View.GONE);

            chinaAppNameTv.setSpacing(3f);
            chinaAppTipsTv.setSpacing(10f);

            chinaAppNameTv.setText(getString(R.string.fk_app_name));
            chinaAppTipsTv.setText(getString(R.string.rs10127));


        }

        // The tips text is shrunk for these three languages even when it was hidden above.
        if ("mn".equals(language) || "es".equals(language) || "ru".equals(language)) {
            appTipsTv.setTextSize(8);
        }


        checkLogin();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied here, so every getString call in onCreate returns text in the
        // saved language.
        String language = Acache.get().getString("language");
        LogUtils.e("language = " + language);
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, language));

    }

    private void jumpToNext() {

        // This is read on the calling thread and captured by the runnable. Any value other than -1
        // counts as logged in.
        int isLogin = Acache.get().getInt("isLogin");

        LogUtils.e("isLogin = " + isLogin);


        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // keep the splash screen visible for at least 1.5 s after app start
                long startTime = System.currentTimeMillis() - App.getApp().getStartUpTime();
                // For example, if the app started 400 ms ago, the thread sleeps 1100 ms. Past 1500
                // ms it goes on at once, and an interrupt also ends the wait early.
                if (startTime < 1500) {
                    try {
                        Thread.sleep(1500 - startTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (isLogin != -1) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                finish();

            }
        });
    }

    private void checkLogin() {
        RxPermissions permissions = new RxPermissions(this);
        // RxPermissions emits true only when all four permissions are granted. A denial shows a
        // toast but still navigates.
        permissions.request(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean given) throws Exception {
                        if (!given) {
                            ToastUtils.show(SplashActivity.this, getString(R.string.rs10098));
                        }

                        jumpToNext();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null only if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void checkSHA1() {
        // Logs the app's signing certificate SHA-1 at error level on every launch.
        Log.e("--------", AppUtils.getAppSignatureSHA1());
    }
}
