/*
 * onCreate creates each shared helper once and stores it in a static field, then loads fonts,
 * builds the image options, initialises the image loader and registers lifecycle callbacks. Every
 * static field is null until onCreate has run. The network and toast helpers keep the application
 * object itself, and the request queue uses the application context, so none of them holds an
 * activity; SnackBarView instead takes its context on each call. The lifecycle callbacks keep
 * activityVisible current for isActivityVisible.
 */
package com.galdavo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.galdavo.Utils.AppPreferance;
import com.galdavo.Utils.DeviceUtils;
import com.galdavo.Utils.UserPreferences;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application. Everything here is static and set up in onCreate, before the first screen
 * starts, so the screens read it without a context.
 */
public class AppClass extends Application {

    public static UserPreferences preferences;
    public static AppPreferance appPreferance;
    public static VolleyInstance mVolleyInstance;
    public static NetworkConnectivity networkConnectivity;
    public static SnackBarView snackBarView;
    public static ToastView toastView;
    public static FCMProcessClass FcmClass;

    public static Typeface typeface_roboto_regular;
    public static Typeface typeface_roboto_light;
    public static Typeface typeface_roboto_medium;

    /**
     * Each of the six option fields gets its own instance from imageOptions, all with the same
     * memory and disk caching.
     */
    public static DisplayImageOptions optionsSocialFeedsImage;
    public static DisplayImageOptions optionsPeopleImage;
    public static DisplayImageOptions optionsPrifilePic;
    public static DisplayImageOptions optionsPageIcon;
    public static DisplayImageOptions optionsEventImageHome;
    public static DisplayImageOptions optionsCrowdPictureUser;

    /**
     * True from an activity's onResume to its onPause. The push service shows its popup only then.
     */
    private static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(this);

        preferences = new UserPreferences(this);
        appPreferance = new AppPreferance(this);
        mVolleyInstance = new VolleyInstance(this);
        networkConnectivity = new NetworkConnectivity(this);
        snackBarView = new SnackBarView();
        toastView = new ToastView(this);
        FcmClass = new FCMProcessClass(this);
        // The device id is worked out once here and kept in a static field for later readers.
        DeviceUtils.AndroidDeviceId = DeviceUtils.DeviceId(this);

        typeface_roboto_regular = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        typeface_roboto_light = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        typeface_roboto_medium = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");

        optionsSocialFeedsImage = imageOptions();
        optionsPeopleImage = imageOptions();
        optionsPrifilePic = imageOptions();
        optionsPageIcon = imageOptions();
        optionsEventImageHome = imageOptions();
        optionsCrowdPictureUser = imageOptions();
        // Universal Image Loader's singleton must be initialised before any displayImage call,
        // such as those in the pager adapters; this uses its default configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Only the resume and pause callbacks do anything; the others are required by the
        // interface and left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // All activities share the one flag. When activity A opens B, A's pause runs
                // before B's resume, so the flag goes false and then true again and ends true.
                activityVisible = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityVisible = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    private static DisplayImageOptions imageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * One request queue for the whole app.
     */
    public static class VolleyInstance {
        /**
         * Built from the application context so the queue lives for the whole process and is not
         * tied to any activity.
         */
        private RequestQueue requestQueue;

        VolleyInstance(Context context) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        public <T> void addToRequestQueue(Request<T> request) {
            requestQueue.add(request);
        }
    }

    public static class NetworkConnectivity {
        private Context context;

        NetworkConnectivity(Context context) {
            this.context = context;
        }

        /**
         * Gives false when there is no active network (getActiveNetworkInfo returns null, as in
         * airplane mode) or when the active one is not connected.
         */
        public boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * The snackbar sits at the bottom of the content view of the activity that the context (an
     * activity, or a dialog's context around one) belongs to.
     */
    public static class SnackBarView {
        public void snackBarShow(Context context, String message) {
            // Steps through getBaseContext until it reaches an Activity, so a ContextThemeWrapper
            // around an activity resolves to that activity.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // android.R.id.content is the activity's content root, which places the long snackbar
            // at the bottom of the screen content.
            Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        }
    }

    public static class ToastView {
        private Context context;

        ToastView(Context context) {
            this.context = context;
        }

        /**
         * Uses the stored application context, so a message can be shown from code that has no
         * activity.
         */
        public void showMessage(String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
