/*
 * Part of the backend stand-in (see Backend): Facebook sign-in. It stands in for Facebook's Graph
 * service, which can't be had here (graph.facebook.com points at this machine too): "me" answers, for
 * an access token, the profile that the store holds for it (list facebook_profiles), with the fields
 * that the request asks for, in Graph's own shape. It also holds the app's own social endpoints,
 * check_social_id and signin_with_social, which link a Facebook id to a user (list social_accounts).
 */
package backend;

import static backend.Store.str;

import com.google.gson.JsonObject;

final class Facebook {

    static void register(Backend b) {
        Store s = b.store;
        b.bare.add("me");
        b.endpoints.put("me", c -> {
            JsonObject profile = s.find("facebook_profiles", "access_token", c.get("access_token"));
            if (profile == null) {
                JsonObject error = new JsonObject();
                error.addProperty("message", "Invalid OAuth access token.");
                error.addProperty("type", "OAuthException");
                error.addProperty("code", 190);
                JsonObject answer = new JsonObject();
                answer.add("error", error);
                return answer;
            }
            JsonObject me = new JsonObject();
            String fields = c.get("fields").isEmpty() ? "id,name" : c.get("fields");
            for (String field : fields.split(",")) {
                String name = field.replaceAll("[.{].*", "");
                if (name.equals("picture")) {
                    JsonObject data = new JsonObject();
                    data.addProperty("url", str(profile, "picture"));
                    JsonObject picture = new JsonObject();
                    picture.add("data", data);
                    me.add("picture", picture);
                } else if (profile.has(name) && !name.equals("access_token")) {
                    me.addProperty(name, str(profile, name));
                }
            }
            return me;
        });
        b.endpoints.put("check_social_id", c -> {
            JsonObject user = linked(s, c.get("media_type"), c.get("media_id"));
            if (user == null) return Call.fail("No account is linked to this " + c.get("media_type") + " id");
            picture(user, c.get("profile_pic"));
            return Accounts.session(user, Accounts.screenCode(user));
        });
        b.endpoints.put("signin_with_social", c -> {
            String type = c.get("media_type");
            String id = c.get("media_id");
            String email = c.get("email").trim().toLowerCase();
            if (id.isEmpty() || email.isEmpty()) return Call.fail("An email and a " + type + " id are needed to sign in");
            JsonObject user = linked(s, type, id);
            if (user == null) {
                user = s.find("users", "email", email);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("name", c.get("name"));
                    user.addProperty("email", email);
                    user.addProperty("country_code", "");
                    user.addProperty("phone", "");
                    user.addProperty("type", type);
                    s.add("users", "user_id", user);
                }
                JsonObject link = new JsonObject();
                link.addProperty("media_type", type);
                link.addProperty("media_id", id);
                link.addProperty("user_id", str(user, "user_id"));
                s.list("social_accounts").add(link);
            }
            picture(user, c.get("profile_pic "));
            return Accounts.session(user, Accounts.screenCode(user));
        });
    }

    /** The user linked to the social id, or null. */
    static JsonObject linked(Store s, String type, String id) {
        for (JsonObject link : s.all("social_accounts", "media_id", id)) {
            if (str(link, "media_type").equals(type)) return s.find("users", "user_id", str(link, "user_id"));
        }
        return null;
    }

    /** Takes the social picture as the user's profile picture while the user has none. */
    static void picture(JsonObject user, String url) {
        if (str(user, "profile_pic").isEmpty() && !url.isEmpty()) {
            user.addProperty("profile_pic", url);
            user.addProperty("thumb", url);
        }
    }
}
