/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message's data payload. The real
 * class is built by Google's push client from what Google's push service sends, which can't be
 * had here, so whoever plays the push service builds one from the data map.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    /**
     * The message's key/value payload; empty when the message has none.
     */
    public Map<String, String> getData() {
        return data;
    }
}
