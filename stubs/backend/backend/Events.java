/*
 * Part of the backend stand-in (see Backend): the user's events.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Events {

    static final String[] EVENT_KEYS = {"event_id", "event_name", "event_image", "code"};

    static void register(Backend b) {
        Store s = b.store;
        b.endpoints.put("add_user_event", c -> {
            JsonObject user = c.token.isEmpty() ? null : c.user();
            JsonArray details = new JsonArray();
            for (String code : c.get("code").split(",")) {
                JsonObject event = s.find("events", "code", code.trim().toUpperCase());
                if (event == null) return Call.fail("No event has the code " + code.trim());
                details.add(Call.pick(event, EVENT_KEYS));
                if (user != null && mine(s, user, event) == null) {
                    JsonObject link = new JsonObject();
                    link.addProperty("user_id", Store.str(user, "user_id"));
                    link.addProperty("event_id", Store.str(event, "event_id"));
                    s.list("user_events").add(link);
                }
            }
            JsonObject answer = Call.ok("Event added");
            answer.add("event_details", details);
            return answer;
        });
    }

    /** The link of the user to the event, or null. */
    static JsonObject mine(Store s, JsonObject user, JsonObject event) {
        for (JsonObject link : s.all("user_events", "user_id", Store.str(user, "user_id"))) {
            if (Store.str(link, "event_id").equals(Store.str(event, "event_id"))) return link;
        }
        return null;
    }
}
