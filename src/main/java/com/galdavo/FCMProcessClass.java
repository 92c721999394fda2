/*
 * Fetches the current Firebase instance token and saves it in preferences, where the device-token
 * upload reads it.
 */
package com.galdavo;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

public class FCMProcessClass {
    private Context context;

    public FCMProcessClass(Context context) {
        this.context = context;
    }

    public void getFCMTokenFromServer() {
        String FcmToken = FirebaseInstanceId.getInstance().getToken();
        // Whatever getToken returns is stored as is.
        AppClass.preferences.storeFcmDeviceToken(FcmToken);

    }
}
