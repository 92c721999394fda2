/*
 * Part of the backend stand-in (see Backend): the poll, people, sponsor, tweet, ticket and
 * invitation pages. Lists are keyed by the page_id of the page they belong to.
 */
package backend;

import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Locale;

final class Polls {

    /** Rows per answer of the paged lists; "offset" is the index of the next row. */
    static final int PAGE = 5;

    static void register(Backend b) {
        Store s = b.store;
        b.endpoints.put("poll_list", c -> page(s.all("polls", "page_id", c.get("page_id")), c, "poll_list",
                "page_poll_id", "question"));
        b.endpoints.put("poll_detail", c -> {
            String voter = voter(c);
            JsonObject poll = s.find("polls", "page_poll_id", c.get("page_poll_id"));
            if (poll == null) return Call.fail("This poll no longer exists");
            List<JsonObject> votes = s.all("poll_votes", "page_poll_id", str(poll, "page_poll_id"));
            String mine = "";
            for (JsonObject v : votes) if (str(v, "voter").equals(voter)) mine = str(v, "option_id");
            JsonArray options = new JsonArray();
            JsonArray results = new JsonArray();
            for (JsonObject o : s.all("poll_options", "page_poll_id", str(poll, "page_poll_id"))) {
                int people = 0;
                for (JsonObject v : votes) if (str(v, "option_id").equals(str(o, "option_id"))) people++;
                JsonObject option = Call.pick(o, "option_id", "option");
                option.addProperty("user", str(o, "option_id").equals(mine) ? "1" : "0");
                options.add(option);
                JsonObject result = option.deepCopy();
                result.addProperty("result", String.format(Locale.US, "%.2f", votes.isEmpty() ? 0f : people * 100f / votes.size()));
                result.addProperty("people", String.valueOf(people));
                results.add(result);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("question", str(poll, "question"));
            detail.addProperty("answer", mine.isEmpty() ? "0" : "1");
            detail.add("option", options);
            detail.add("result", results);
            JsonObject answer = Call.ok("");
            answer.add("poll_detail", detail);
            return answer;
        });
        // One vote per user (or per device for guests); a new answer replaces the earlier one.
        b.endpoints.put("add_poll_answer", c -> {
            String voter = voter(c);
            JsonObject option = s.find("poll_options", "option_id", c.get("option_id"));
            if (option == null || !str(option, "page_poll_id").equals(c.get("page_poll_id"))) {
                return Call.fail("This option is not part of the poll");
            }
            JsonObject vote = null;
            for (JsonObject v : s.all("poll_votes", "page_poll_id", c.get("page_poll_id"))) {
                if (str(v, "voter").equals(voter)) vote = v;
            }
            if (vote == null) {
                vote = new JsonObject();
                vote.addProperty("page_poll_id", c.get("page_poll_id"));
                vote.addProperty("voter", voter);
                s.list("poll_votes").add(vote);
            }
            vote.addProperty("option_id", c.get("option_id"));
            return Call.ok("Thank you for your vote");
        });
        b.endpoints.put("people_list", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject p : s.all("people", "page_id", c.get("page_id"))) {
                rows.add(Call.pick(p, "image", "first_name", "last_name", "title", "about", "email", "website",
                        "phone", "linkedin", "twitter", "facebook"));
            }
            if (rows.size() == 0) return Call.fail("No people have been added yet");
            JsonObject answer = Call.ok("");
            answer.add("people_list", rows);
            return answer;
        });
        b.endpoints.put("sponsors_list", c -> page(s.all("sponsors", "page_id", c.get("page_id")), c, "sponsors_list",
                "image", "sponsor_name", "sponsor_level", "about", "location", "website", "email", "phone", "address",
                "facebook", "twitter"));
        b.endpoints.put("tweet_list", c -> page(s.all("tweets", "page_id", c.get("page_id")), c, "tweet_list",
                "tweet_id", "twitter_tweet_id", "text", "tweet_time", "screen_name", "user_image"));
        b.endpoints.put("remove_tweet", c -> {
            c.user();
            JsonObject tweet = s.find("tweets", "tweet_id", c.get("tweet_id"));
            if (tweet == null) return Call.fail("This tweet was removed already");
            s.remove("tweets", tweet);
            return Call.ok("Tweet removed");
        });
        b.endpoints.put("ticket_detail", c -> {
            JsonObject ticket = s.find("tickets", "page_id", c.get("page_id"));
            if (ticket == null) return Call.fail("No ticket is on sale for this event");
            JsonObject answer = Call.ok("");
            answer.add("ticket_detail", Call.pick(ticket, "page_ticket_id", "title", "location", "address", "website", "text", "price"));
            return answer;
        });
        b.endpoints.put("invitation_detail", c -> {
            JsonObject user = c.token.isEmpty() ? null : c.user();
            JsonObject invitation = s.find("invitations", "page_id", c.get("page_id"));
            if (invitation == null) return Call.fail("There is no invitation for this event");
            JsonObject detail = Call.pick(invitation, "page_invitation_id", "event_title", "event_date", "start_time",
                    "end_time", "location", "address", "website", "text");
            JsonObject mine = user == null ? null : answer(s, str(invitation, "page_invitation_id"), str(user, "user_id"));
            detail.addProperty("attend", mine == null ? "0" : str(mine, "attend"));
            counts(s, str(invitation, "page_invitation_id"), detail);
            JsonObject answer = Call.ok("");
            answer.add("invitation_detail", detail);
            return answer;
        });
        // One answer per user: 1 going, 2 maybe, 3 can't go; a new answer replaces the earlier one.
        b.endpoints.put("attend_invitation", c -> {
            JsonObject user = c.user();
            String id = c.get("page_invitation_id");
            if (s.find("invitations", "page_invitation_id", id) == null) return Call.fail("There is no such invitation");
            if (!c.get("attend").matches("[123]")) return Call.fail("Choose going, maybe or can't go");
            JsonObject mine = answer(s, id, str(user, "user_id"));
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("page_invitation_id", id);
                mine.addProperty("user_id", str(user, "user_id"));
                s.list("invitation_answers").add(mine);
            }
            mine.addProperty("attend", c.get("attend"));
            return counts(s, id, Call.ok("Your answer is saved"));
        });
    }

    /** Who votes: the signed-in user, or the device of a guest (screen code 1001 for an unknown token). */
    private static String voter(Call c) {
        return c.token.isEmpty() ? "device:" + c.get("device_id") : "user:" + str(c.user(), "user_id");
    }

    /** The rows from the asked offset on, at most PAGE of them, with the offset of the next page. */
    private static JsonObject page(List<JsonObject> all, Call c, String name, String... keys) {
        if (all.isEmpty()) return Call.fail("Nothing has been added yet");
        int from = c.get("offset").matches("\\d+") ? Integer.parseInt(c.get("offset")) : 0;
        JsonArray rows = new JsonArray();
        for (int i = from; i < all.size() && i < from + PAGE; i++) rows.add(Call.pick(all.get(i), keys));
        JsonObject answer = Call.ok("");
        answer.addProperty("offset", String.valueOf(from + rows.size()));
        answer.add(name, rows);
        return answer;
    }

    private static JsonObject answer(Store s, String invitationId, String userId) {
        for (JsonObject a : s.all("invitation_answers", "page_invitation_id", invitationId)) {
            if (str(a, "user_id").equals(userId)) return a;
        }
        return null;
    }

    private static JsonObject counts(Store s, String invitationId, JsonObject into) {
        String[] keys = {"going", "maybe", "cantgo"};
        int[] n = new int[3];
        for (JsonObject a : s.all("invitation_answers", "page_invitation_id", invitationId)) n[Integer.parseInt(str(a, "attend")) - 1]++;
        for (int i = 0; i < 3; i++) into.addProperty(keys[i], String.valueOf(n[i]));
        return into;
    }
}
