package com.galdavo.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** This package's own users in the stand-in's store, and a session stored as Login stores it. */
final class Account {

    static final String PASSWORD = "secret9";

    private Account() {
    }

    /** A new user with a unique email; an empty phone leaves the profile incomplete. */
    static JsonObject user(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("name", "Tess Account");
        u.addProperty("email", "tess-" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        u.addProperty("password", PASSWORD);
        u.addProperty("country_code", phone.isEmpty() ? "" : "351");
        u.addProperty("phone", phone);
        u.addProperty("type", "normal");
        u.addProperty("profile_pic", "");
        u.addProperty("thumb", "");
        u.addProperty("token", "");
        return AppHost.backend().store.add("users", "user_id", u);
    }

    /** A new user with a complete profile, signed in at the stand-in; its session stored as Login stores it. */
    static JsonObject signedIn() throws Exception {
        JsonObject u = user("912000111");
        HttpURLConnection c = (HttpURLConnection) new URL("https://galdavo.example/ws/v2/api/signin").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + URLEncoder.encode(u.get("email").getAsString(), "UTF-8") + "&password=" + PASSWORD)
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject a = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("response").get(0).getAsJsonObject();
        AppClass.preferences.storeToken(a.get("token").getAsString());
        AppClass.preferences.storeUserId(a.get("user_id").getAsString());
        AppClass.preferences.storeUserName(a.get("name").getAsString());
        AppClass.preferences.storeEmailId(a.get("email").getAsString());
        AppClass.preferences.storeType(a.get("type").getAsString());
        AppClass.preferences.storeContact(a.get("phone").getAsString());
        return u;
    }

    /** Taps into the field (it takes the focus, which getCurrentFocus() answers) and types the text. */
    static void type(Activity activity, int field, String text) {
        EditText view = activity.findViewById(field);
        view.requestFocus();
        shadowOf(activity).setCurrentFocus(view);
        view.setText(text);
    }

    /** Hands the result the finished callee set back to the activity that started it for a result, as the system does. */
    static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The bytes served at the URL. */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
