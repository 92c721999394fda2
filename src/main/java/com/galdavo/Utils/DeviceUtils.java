package com.galdavo.Utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * This device's id, set by AppClass at start-up for the screens that have no context at hand.
     */
    public static String AndroidDeviceId;

    /**
     * The id Android gives this app on this device (Settings.Secure.ANDROID_ID).
     */
    public static String DeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Maker and model, e.g. "Google Pixel 7". The model alone when it already names the maker.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
