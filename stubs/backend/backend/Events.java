/*
 * Part of the backend stand-in (see Backend): the events, the user's event list, the demo events,
 * each event's pages, the per-event notification settings and the app tutorial videos.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

final class Events {

    static final String[] EVENT_KEYS = {"event_id", "event_name", "event_image", "code"};
    static final String[] PAGE_KEYS = {"page_id", "page_title", "page_type_id", "active_icon", "inactive_icon", "user", "admin"};
    static final String[] NOTIFY_KEYS = {"all_app_activity", "creator_broadcasts_only", "comments_and_likes", "comments_only"};
    /** Events in one answer of event_list. */
    static final int PAGE_SIZE = 4;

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
        b.endpoints.put("event_list", c -> {
            List<JsonObject> links = s.all("user_events", "user_id", Store.str(c.user(), "user_id"));
            int from = c.get("offset").isEmpty() ? 0 : Integer.parseInt(c.get("offset"));
            int to = Math.min(links.size(), from + PAGE_SIZE);
            JsonArray list = new JsonArray();
            for (int i = from; i < to; i++) {
                list.add(Call.pick(s.find("events", "event_id", Store.str(links.get(i), "event_id")), EVENT_KEYS));
            }
            JsonObject answer = Call.ok("");
            answer.addProperty("offset", String.valueOf(Math.max(from, to)));
            answer.add("event_list", list);
            return answer;
        });
        b.endpoints.put("delete_event_user", c -> {
            JsonObject event = s.find("events", "event_id", c.get("event_id"));
            JsonObject link = event == null ? null : mine(s, c.user(), event);
            if (link == null) return Call.fail("This event is not in your list");
            s.remove("user_events", link);
            return Call.ok("Event removed");
        });
        b.endpoints.put("demo_event_list", c -> {
            if (!c.token.isEmpty()) c.user();
            JsonArray list = new JsonArray();
            for (JsonObject event : s.all("events", "demo", "1")) list.add(Call.pick(event, EVENT_KEYS));
            JsonObject answer = Call.ok("");
            answer.add("event_list", list);
            return answer;
        });
        b.endpoints.put("event_page_list", c -> {
            JsonObject user = c.token.isEmpty() ? null : c.user();
            if (s.find("events", "event_id", c.get("event_id")) == null) return Call.fail("No such event");
            JsonArray list = new JsonArray();
            for (JsonObject page : s.all("event_pages", "event_id", c.get("event_id"))) {
                JsonObject row = Call.pick(page, PAGE_KEYS);
                if (user != null) {
                    for (JsonObject role : s.all("page_roles", "page_id", Store.str(page, "page_id"))) {
                        if (Store.str(role, "user_id").equals(Store.str(user, "user_id"))) {
                            row.addProperty("user", Store.str(role, "user"));
                            row.addProperty("admin", Store.str(role, "admin"));
                        }
                    }
                }
                list.add(row);
            }
            JsonObject answer = Call.ok("");
            answer.add("event_page_list", list);
            return answer;
        });
        b.endpoints.put("notification", c -> {
            JsonObject answer = Call.ok("");
            answer.add("notification", Call.pick(settings(s, c.user(), c.get("event_id"), false), NOTIFY_KEYS));
            return answer;
        });
        b.endpoints.put("update_notification", c -> {
            JsonObject stored = settings(s, c.user(), c.get("event_id"), true);
            for (String key : NOTIFY_KEYS) stored.addProperty(key, c.get(key).equals("1") ? "1" : "0");
            return Call.ok("Notification settings saved");
        });
        b.endpoints.put("tutorial_list", c -> {
            if (!c.token.isEmpty()) c.user();
            JsonArray list = new JsonArray();
            for (JsonElement video : s.list("tutorial_videos")) {
                list.add(Call.pick(video.getAsJsonObject(), "title", "url"));
            }
            JsonObject answer = Call.ok("");
            answer.add("list", list);
            return answer;
        });
    }

    /** The user's stored notification settings for the event, else the defaults (stored when asked to). */
    static JsonObject settings(Store s, JsonObject user, String eventId, boolean store) {
        if (s.find("events", "event_id", eventId) == null) throw Call.refuse("No such event");
        for (JsonObject o : s.all("notification_settings", "user_id", Store.str(user, "user_id"))) {
            if (Store.str(o, "event_id").equals(eventId)) return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Store.str(user, "user_id"));
        o.addProperty("event_id", eventId);
        for (String key : NOTIFY_KEYS) o.addProperty(key, key.equals("all_app_activity") || key.equals("comments_and_likes") ? "1" : "0");
        if (store) s.list("notification_settings").add(o);
        return o;
    }

    /** The link of the user to the event, or null. */
    static JsonObject mine(Store s, JsonObject user, JsonObject event) {
        for (JsonObject link : s.all("user_events", "user_id", Store.str(user, "user_id"))) {
            if (Store.str(link, "event_id").equals(Store.str(event, "event_id"))) return link;
        }
        return null;
    }
}
