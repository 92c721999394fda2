/*
 * Keeps a single string flag under IS_APP_INSTALLED, which reads back as "false" until a value is
 * stored and again after clearPrefs, since that call wipes every key in the file.
 */
package com.galdavo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the private "galdavo_one" preferences file. Writes use apply, so they are saved
 * asynchronously.
 */
public class AppPreferance {

    Context context;

    /**
     * Each write method replaces this with a fresh editor from prefs before changing anything.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * Zero is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;

    private static final String PREF_NAME = "galdavo_one";
    private static final String IS_APP_INSTALLED = "IS_APP_INSTALLED";

    public AppPreferance(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    public void clearPrefs() {
        editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public void storeAppInstalled(String is_installed){
        editor = prefs.edit();
        editor.putString(IS_APP_INSTALLED, is_installed);
        editor.apply();
    }

    public String getIsInstalled() {
        return prefs.getString(IS_APP_INSTALLED, "false");
    }
}
