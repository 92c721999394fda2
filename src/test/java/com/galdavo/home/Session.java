package com.galdavo.home;

import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A signed-in state for the tests: a fresh account made through the stand-in, stored as Login stores it. */
final class Session {

    private Session() {
    }

    /** Signs up a fresh user, stores the session in the app's preferences and answers the user id. */
    static String signUp() throws Exception {
        AppHost.backend();
        JsonObject a = post("signup", "", "name", "Home Tester", "email", "home-" + UUID.randomUUID() + "@example.org",
                "country_code", "351", "phone", "911111111", "password", "secret9");
        AppClass.preferences.storeToken(a.get("token").getAsString());
        AppClass.preferences.storeUserId(a.get("user_id").getAsString());
        AppClass.preferences.storeUserName(a.get("name").getAsString());
        return a.get("user_id").getAsString();
    }

    /** Adds the events of these codes to the signed-in user's list at the stand-in. */
    static void addEvents(String codes) throws Exception {
        post("add_user_event", AppClass.preferences.getToken(), "user_id", AppClass.preferences.getUserId(), "code", codes);
    }

    /** Posts a form to the stand-in as the app does and answers element 0 of the response. */
    static JsonObject post(String endpoint, String token, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://backend.example/ws/v2/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("response").get(0).getAsJsonObject();
    }
}
