/*
 * Stand-in for Firebase's FirebaseInstanceId. The real getToken() asks Google Play services and
 * Firebase's token servers for this install's push token, and neither can be had here. This one
 * issues a token once per install, a random UUID-based string kept in the app's
 * SharedPreferences, and answers it from then on.
 *
 * It needs a Context and the app's code passes none, so it takes the Application from
 * android.app.ActivityThread.currentApplication() by reflection (a hidden framework method that
 * works on a phone and under Robolectric).
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREF_NAME = "firebase_instance_id";
    private static final String TOKEN = "TOKEN";
    private static FirebaseInstanceId instance;

    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(currentApplication());
        }
        return instance;
    }

    /**
     * This install's token, issued on the first call.
     */
    public synchronized String getToken() {
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            token = "fid-" + UUID.randomUUID();
            prefs.edit().putString(TOKEN, token).apply();
        }
        return token;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application to keep the token in", e);
        }
    }
}
