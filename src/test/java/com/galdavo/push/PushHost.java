package com.galdavo.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.galdavo.AppHost;
import com.galdavo.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone's push service and the user's hand for these tests. */
final class PushHost {

    static {
        // Android's URL.getContent() answers an InputStream for any type; the JVM's answers an AWT
        // image producer for images, which the phone doesn't have.
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection c) throws IOException {
                    return c.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier sandbox of this JVM
        }
    }

    private PushHost() {
    }

    /** Delivers a data message (key, value, ...) to the app's service, as the push service would; answers the notification. */
    static Notification deliver(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
    }

    /** The intent that tapping the notification sends. */
    static Intent target(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** Taps the notification and answers the screen it opens. */
    static <T extends Activity> T tap(Notification n) throws Exception {
        n.contentIntent.send();
        return AppHost.next();
    }
}
