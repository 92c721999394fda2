package com.galdavo.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ContentHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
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

    /** Signs up a fresh user at the stand-in; answers {email, password, user_id, token}. */
    static JsonObject newUser() throws Exception {
        String email = "push-" + UUID.randomUUID() + "@example.org";
        JsonObject user = post("signup", "name", "Pia Push", "email", email, "password", "secret9",
                "country_code", "351", "phone", "911111111");
        user.addProperty("password", "secret9");
        return user;
    }

    /** Stores what Login stores after a sign-in of the user. */
    static void signedIn(JsonObject user) {
        AppClass.preferences.storeToken(user.get("token").getAsString());
        AppClass.preferences.storeUserId(user.get("user_id").getAsString());
        AppClass.preferences.storeUserName(user.get("name").getAsString());
        AppClass.preferences.storeEmailId(user.get("email").getAsString());
        AppClass.preferences.storeType(user.get("type").getAsString());
        AppClass.preferences.storeContact(user.get("phone").getAsString());
    }

    private static JsonObject post(String endpoint, String... keyValues) throws Exception {
        AppHost.backend();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://galdavo.example/ws/v2/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("response").get(0).getAsJsonObject();
        }
    }
}
