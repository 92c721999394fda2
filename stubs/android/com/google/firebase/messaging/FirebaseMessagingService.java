/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. The real one receives
 * messages from Google's push service, which can't be had here (it needs Google Play services and
 * Firebase's servers). This one is a plain Service with the method the app overrides; whoever
 * plays the push service delivers a message by calling onMessageReceived on the app's subclass.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called for each message that arrives. Does nothing unless overridden.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
