/*
 * Part of the backend stand-in (see Backend): the account endpoints.
 */
package backend;

import static backend.Store.str;

import com.google.gson.JsonObject;
import java.util.UUID;

final class Accounts {

    static void register(Backend b) {
        Store s = b.store;
        b.endpoints.put("signin", c -> {
            JsonObject user = s.find("users", "email", c.get("email").trim().toLowerCase());
            if (user == null) return Call.fail("No account with this email");
            boolean temporary = !str(user, "temp_password").isEmpty() && c.get("password").equals(str(user, "temp_password"));
            if (!temporary && !c.get("password").equals(str(user, "password"))) {
                return Call.fail("Wrong password");
            }
            user.addProperty("device_token", c.get("device_token"));
            return session(user, temporary ? "111" : screenCode(user));
        });
        b.endpoints.put("signup", c -> {
            String email = c.get("email").trim().toLowerCase();
            if (s.find("users", "email", email) != null) return Call.fail("An account with this email exists already");
            JsonObject user = new JsonObject();
            user.addProperty("name", c.get("name"));
            user.addProperty("email", email);
            user.addProperty("country_code", c.get("country_code"));
            user.addProperty("phone", c.get("phone"));
            user.addProperty("password", c.get("password"));
            user.addProperty("type", "normal");
            s.add("users", "user_id", user);
            return session(user, screenCode(user));
        });
        b.endpoints.put("forgot_password", c -> {
            JsonObject user = s.find("users", "email", c.get("email").trim().toLowerCase());
            if (user == null) return Call.fail("No account with this email");
            String temp = UUID.randomUUID().toString().substring(0, 8);
            user.addProperty("temp_password", temp);
            return Call.ok("Your temporary password is " + temp + ". Sign in with it and choose a new one.");
        });
        b.endpoints.put("userdetails", c -> {
            JsonObject answer = Call.ok("");
            answer.add("userdetails", Call.pick(c.user(), "name", "email", "phone", "country_code", "profile_pic", "thumb"));
            return answer;
        });
        b.endpoints.put("update_profile", c -> {
            JsonObject user = c.user();
            for (String key : new String[] {"name", "phone", "country_code"}) {
                if (c.form.containsKey(key)) user.addProperty(key, c.get(key));
            }
            String pic = c.files.get("profile_image");
            if (pic != null) {
                user.addProperty("profile_pic", pic);
                user.addProperty("thumb", pic);
            }
            return Call.ok("Profile updated");
        });
        b.endpoints.put("change_password", c -> {
            JsonObject user = c.user();
            if (c.get("password").length() < 6) return Call.fail("The password needs at least 6 characters");
            user.addProperty("password", c.get("password"));
            user.remove("temp_password");
            return Call.ok("Password changed");
        });
        b.endpoints.put("logout", c -> {
            c.user().addProperty("token", "");
            return Call.ok("Logged out");
        });
    }

    /** Signs the user in with a new token and answers the user record. */
    static JsonObject session(JsonObject user, String screenCode) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject answer = Call.ok("Welcome " + str(user, "name"));
        for (String key : new String[] {"token", "user_id", "name", "email", "type", "phone"}) {
            answer.addProperty(key, str(user, key));
        }
        answer.addProperty("screen_code", screenCode);
        return answer;
    }

    /** "222" while the profile lacks what EditProfile asks for, else "000". */
    static String screenCode(JsonObject user) {
        return str(user, "name").isEmpty() || str(user, "phone").isEmpty() || str(user, "country_code").isEmpty()
                ? "222" : "000";
    }
}
