package com.galdavo.account;

import com.galdavo.AppHost;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.net.URL;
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
        AppHost.signIn(u.get("email").getAsString(), PASSWORD);
        return u;
    }

    /** The bytes served at the URL. */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
