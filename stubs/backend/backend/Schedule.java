/*
 * Part of the backend stand-in (see Backend): schedule pages (page type 11) and multi-track pages
 * (page type 7). Items are grouped by day; each user keeps an own list (My Schedule, My Multi
 * Track) and one feedback per item, which a second rating replaces.
 */
package backend;

import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

final class Schedule {

    static final String[] ITEM_KEYS = {"page_schedule_id", "page_id", "title", "schedule_date", "from_time", "to_time",
            "location", "address", "description", "feedback"};
    static final String[] SESSION_KEYS = {"multi_track_schedule_id", "page_multi_track_id", "title", "schedule_date",
            "from_time", "to_time", "address", "location", "description", "feedback"};
    static final String[] TRACK_KEYS = {"page_multi_track_id", "page_id", "title", "android_color"};

    /** One page type's lists: its items, the users' own lists and the feedback, all keyed by idKey. */
    record Kind(String items, String idKey, String mine, String feedback) {
    }

    static final Kind SCHEDULE = new Kind("schedule_items", "page_schedule_id", "my_schedule", "schedule_feedback");
    static final Kind TRACKS = new Kind("multi_track_sessions", "multi_track_schedule_id", "my_multi_track", "multi_track_feedback");

    static void register(Backend b) {
        Store s = b.store;
        b.endpoints.put("schedule_list", c -> days(s, "schedule_list", SCHEDULE,
                s.all("schedule_items", "page_id", c.get("page_id")), reader(c), "No schedule found"));
        b.endpoints.put("myschedule_list", c -> {
            JsonObject user = c.user();
            return days(s, "myschedule_list", SCHEDULE,
                    saved(s, SCHEDULE, user, s.all("schedule_items", "page_id", c.get("page_id"))), user, "Your schedule is empty");
        });
        b.endpoints.put("add_remove_my_schedule", c -> {
            JsonObject user = c.user();
            JsonObject item = s.find("schedule_items", "page_schedule_id", c.get("page_schedule_id"));
            if (item == null || !str(item, "page_id").equals(c.get("page_id"))) return Call.fail("No such item on this page");
            return toggle(s, SCHEDULE, user, item, "My Schedule");
        });
        b.endpoints.put("add_edit_feedback_schedule", c -> feedback(s, SCHEDULE, c));
        b.endpoints.put("multi_track_list", c -> {
            reader(c);
            JsonArray tracks = new JsonArray();
            for (JsonObject t : s.all("multi_tracks", "page_id", c.get("page_id"))) tracks.add(Call.pick(t, TRACK_KEYS));
            if (tracks.isEmpty()) return Call.fail("No tracks found");
            JsonObject answer = Call.ok("");
            answer.add("multi_track_list", tracks);
            return answer;
        });
        b.endpoints.put("multi_track_schedule_list", c -> days(s, "schedule_list", TRACKS,
                sessions(s, c.get("page_id"), c.get("page_multi_track_id")), reader(c), "No sessions found"));
        b.endpoints.put("my_multi_track_schedule_list", c -> {
            JsonObject user = c.user();
            return days(s, "myschedule_list", TRACKS, saved(s, TRACKS, user, sessions(s, c.get("page_id"), "")), user,
                    "Your multi track schedule is empty");
        });
        b.endpoints.put("add_remove_my_multi_track_schedule", c -> {
            JsonObject user = c.user();
            JsonObject item = null;
            for (JsonObject o : sessions(s, c.get("page_id"), c.get("page_multi_track_id"))) {
                if (str(o, "multi_track_schedule_id").equals(c.get("multi_track_schedule_id"))) item = o;
            }
            if (item == null) return Call.fail("No such session on this page");
            return toggle(s, TRACKS, user, item, "My Multi Track");
        });
        b.endpoints.put("add_edit_feedback_multi_track_schedule", c -> feedback(s, TRACKS, c));
    }

    /** The user of a list call: null for a guest (no token), else the token's user (or screen code 1001). */
    static JsonObject reader(Call c) {
        return c.token.isEmpty() ? null : c.user();
    }

    /** The sessions of the page's tracks, of one track or of all ("" track id). */
    static List<JsonObject> sessions(Store s, String pageId, String trackId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject track : s.all("multi_tracks", "page_id", pageId)) {
            if (trackId.isEmpty() || str(track, "page_multi_track_id").equals(trackId)) {
                out.addAll(s.all("multi_track_sessions", "page_multi_track_id", str(track, "page_multi_track_id")));
            }
        }
        return out;
    }

    /** The items that the user has in the own list. */
    static List<JsonObject> saved(Store s, Kind kind, JsonObject user, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) if (own(s, kind.mine(), kind, item, user) != null) out.add(item);
        return out;
    }

    /** The user's record in the list (own list or feedback) for the item, or null. */
    static JsonObject own(Store s, String list, Kind kind, JsonObject item, JsonObject user) {
        for (JsonObject o : s.all(list, kind.idKey(), str(item, kind.idKey()))) {
            if (str(o, "user_id").equals(str(user, "user_id"))) return o;
        }
        return null;
    }

    /** Answers the items grouped by day, days and items in time order, as the reader sees them. */
    static JsonObject days(Store s, String key, Kind kind, List<JsonObject> items, JsonObject user, String empty) {
        if (items.isEmpty()) return Call.fail(empty);
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "from_time")));
        TreeMap<String, JsonArray> byDay = new TreeMap<>();
        for (JsonObject item : items) {
            byDay.computeIfAbsent(str(item, "schedule_date"), d -> new JsonArray()).add(view(s, kind, item, user));
        }
        JsonArray days = new JsonArray();
        byDay.forEach((date, list) -> {
            JsonObject day = new JsonObject();
            day.addProperty("schedule_date", date);
            day.add("schedule", list);
            days.add(day);
        });
        JsonObject answer = Call.ok("");
        answer.add(key, days);
        return answer;
    }

    /** One item as the reader sees it: saved or not, the overall rating and the reader's own feedback. */
    static JsonObject view(Store s, Kind kind, JsonObject item, JsonObject user) {
        JsonObject o = Call.pick(item, kind == SCHEDULE ? ITEM_KEYS : SESSION_KEYS);
        if (kind == TRACKS) {
            JsonObject track = s.find("multi_tracks", "page_multi_track_id", str(item, "page_multi_track_id"));
            o.addProperty("multi_track_tital", str(track, "title"));
            o.addProperty("android_color", str(track, "android_color"));
        }
        o.addProperty("save", user != null && own(s, kind.mine(), kind, item, user) != null ? "1" : "0");
        o.addProperty("rating", rating(s, kind, item));
        JsonObject mine = user == null ? null : own(s, kind.feedback(), kind, item, user);
        o.add("feedback_detail", Call.pick(mine == null ? idOnly(kind, item) : mine,
                "feedback_schedule_id", kind.idKey(), "user_id", "rating", "comment"));
        return o;
    }

    static JsonObject idOnly(Kind kind, JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty(kind.idKey(), str(item, kind.idKey()));
        return o;
    }

    /** The average of all ratings of the item, "0.0" when there is none. */
    static String rating(Store s, Kind kind, JsonObject item) {
        List<JsonObject> all = s.all(kind.feedback(), kind.idKey(), str(item, kind.idKey()));
        double sum = 0;
        for (JsonObject f : all) sum += Double.parseDouble(str(f, "rating"));
        return String.format(Locale.US, "%.1f", all.isEmpty() ? 0 : sum / all.size());
    }

    /** Adds the item to the user's own list, or removes it when it is there. */
    static JsonObject toggle(Store s, Kind kind, JsonObject user, JsonObject item, String listName) {
        JsonObject link = own(s, kind.mine(), kind, item, user);
        if (link != null) {
            s.remove(kind.mine(), link);
            return Call.ok("Removed from " + listName);
        }
        link = new JsonObject();
        link.addProperty("user_id", str(user, "user_id"));
        link.addProperty(kind.idKey(), str(item, kind.idKey()));
        s.list(kind.mine()).add(link);
        return Call.ok("Added to " + listName);
    }

    /** Stores the user's rating and review of the item (one per user and item) and answers the new overall rating. */
    static JsonObject feedback(Store s, Kind kind, Call c) {
        JsonObject user = c.user();
        JsonObject item = s.find(kind.items(), kind.idKey(), c.get(kind.idKey()));
        if (item == null || !str(item, "feedback").equals("1")) return Call.fail("This item takes no feedback");
        float stars;
        try {
            stars = Float.parseFloat(c.get("rating"));
        } catch (NumberFormatException e) {
            return Call.fail("Give a rating");
        }
        if (stars <= 0 || stars > 5) return Call.fail("Give a rating");
        if (c.get("comment").trim().isEmpty()) return Call.fail("Write a review");
        JsonObject mine = own(s, kind.feedback(), kind, item, user);
        boolean edit = mine != null;
        if (!edit) {
            mine = new JsonObject();
            mine.addProperty(kind.idKey(), str(item, kind.idKey()));
            mine.addProperty("user_id", str(user, "user_id"));
            s.add(kind.feedback(), "feedback_schedule_id", mine);
        }
        mine.addProperty("rating", c.get("rating"));
        mine.addProperty("comment", c.get("comment"));
        JsonObject answer = Call.ok(edit ? "Your feedback was updated" : "Thank you for your feedback");
        answer.addProperty("rating", rating(s, kind, item));
        return answer;
    }
}
