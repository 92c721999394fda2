/*
 * Part of the backend stand-in (see Backend): the social feed (posts, likes, comments), the news
 * feed and the crowd pictures of an event's pages. Texts are kept as the app sends them (escaped).
 */
package backend;

import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

final class Feeds {

    /** Items per page of the paged lists. */
    static final int PAGE = 5;

    static void register(Backend b) {
        Store s = b.store;
        b.endpoints.put("social_feed_list", c -> {
            JsonObject viewer = viewer(c);
            List<JsonObject> posts = s.all("social_feeds", "page_id", c.get("page_id"));
            if (c.get("type").equals("my")) {
                posts.removeIf(p -> viewer == null || !str(p, "user_id").equals(str(viewer, "user_id")));
            }
            return page(c, newest(posts, "social_feed_id"), "social_feed_list", "No posts yet", p -> {
                JsonObject row = author(s, p, "social_feed_id", "user_id", "page_id", "feed_description", "image", "date");
                row.addProperty("like", viewer != null && like(s, p, viewer) != null ? "1" : "0");
                row.addProperty("likes", String.valueOf(s.all("social_feed_likes", "social_feed_id", str(p, "social_feed_id")).size()));
                row.addProperty("comments", String.valueOf(s.all("social_feed_comments", "social_feed_id", str(p, "social_feed_id")).size()));
                return row;
            });
        });
        b.endpoints.put("social_feed_like", c -> {
            JsonObject user = c.user();
            JsonObject post = found(s, "social_feeds", "social_feed_id", c.get("social_feed_id"));
            JsonObject like = like(s, post, user);
            if (like != null) {
                s.remove("social_feed_likes", like);
                return Call.ok("Like removed");
            }
            like = new JsonObject();
            like.addProperty("social_feed_id", str(post, "social_feed_id"));
            like.addProperty("user_id", str(user, "user_id"));
            s.list("social_feed_likes").add(like);
            return Call.ok("Liked");
        });
        b.endpoints.put("social_feed_like_list", c -> {
            c.user();
            List<JsonObject> likes = s.all("social_feed_likes", "social_feed_id", c.get("social_feed_id"));
            return page(c, likes, "social_feed_like_list", "No likes yet", l -> author(s, l, "user_id"));
        });
        b.endpoints.put("add_social_feed", c -> {
            JsonObject user = c.user();
            String image = c.files.get("image");
            if (c.get("social_feed_id").isEmpty()) {
                if (c.get("feed_description").isEmpty() && image == null) return Call.fail("Write something or add a photo");
                JsonObject post = new JsonObject();
                post.addProperty("page_id", c.get("page_id"));
                post.addProperty("user_id", str(user, "user_id"));
                post.addProperty("feed_description", c.get("feed_description"));
                post.addProperty("image", image == null ? "" : image);
                post.addProperty("date", now());
                s.add("social_feeds", "social_feed_id", post);
                return Call.ok("Posted");
            }
            JsonObject post = own(s, "social_feeds", "social_feed_id", c.get("social_feed_id"), user);
            post.addProperty("feed_description", c.get("feed_description"));
            if (image != null) post.addProperty("image", image);
            return Call.ok("Post updated");
        });
        b.endpoints.put("delete_social_feed", c -> {
            s.remove("social_feeds", own(s, "social_feeds", "social_feed_id", c.get("social_feed_id"), c.user()));
            return Call.ok("Post deleted");
        });
        b.endpoints.put("social_feed_comment_list", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonObject comment : s.all("social_feed_comments", "social_feed_id", c.get("social_feed_id"))) {
                list.add(author(s, comment, "social_feed_comment_id", "user_id", "comment", "date"));
            }
            JsonObject answer = Call.ok("");
            answer.add("social_feed_comment_list", list);
            return answer;
        });
        b.endpoints.put("social_feed_comment", c -> {
            JsonObject user = c.user();
            if (c.get("social_feed_comment_id").isEmpty()) {
                found(s, "social_feeds", "social_feed_id", c.get("social_feed_id"));
                JsonObject comment = new JsonObject();
                comment.addProperty("social_feed_id", c.get("social_feed_id"));
                comment.addProperty("user_id", str(user, "user_id"));
                comment.addProperty("comment", c.get("comment"));
                comment.addProperty("date", now());
                s.add("social_feed_comments", "social_feed_comment_id", comment);
                return Call.ok("Comment added");
            }
            own(s, "social_feed_comments", "social_feed_comment_id", c.get("social_feed_comment_id"), user)
                    .addProperty("comment", c.get("comment"));
            return Call.ok("Comment updated");
        });
        b.endpoints.put("remove_social_feed_comment", c -> {
            s.remove("social_feed_comments", own(s, "social_feed_comments", "social_feed_comment_id", c.get("social_feed_comment_id"), c.user()));
            return Call.ok("Comment removed");
        });
        b.endpoints.put("news_feed_list", c -> {
            viewer(c);
            List<JsonObject> news = newest(s.all("news_feeds", "page_id", c.get("page_id")), "news_feed_id");
            return page(c, news, "news_feed_list", "No news yet",
                    n -> author(s, n, "news_feed_id", "page_id", "news_description", "news_image", "date", "broadcast"));
        });
        b.endpoints.put("add_news_feed", c -> {
            JsonObject user = c.user();
            if (role(s, c.get("page_id"), user, "user").equals("0")) return Call.fail("You may not post news on this page");
            String image = c.files.get("news_image");
            if (c.get("news_description").isEmpty() && image == null) return Call.fail("Write something or add a photo");
            JsonObject news = new JsonObject();
            news.addProperty("page_id", c.get("page_id"));
            news.addProperty("user_id", str(user, "user_id"));
            news.addProperty("news_description", c.get("news_description"));
            news.addProperty("news_image", image == null ? "" : image);
            news.addProperty("date", now());
            news.addProperty("broadcast", "0");
            s.add("news_feeds", "news_feed_id", news);
            return Call.ok("News posted");
        });
        b.endpoints.put("delete_news_feed", c -> {
            s.remove("news_feeds", administered(s, c));
            return Call.ok("News deleted");
        });
        b.endpoints.put("broadcast_news_feed", c -> {
            administered(s, c).addProperty("broadcast", "1");
            return Call.ok("News broadcast to the attendees");
        });
        b.endpoints.put("crowd_pics_list", c -> {
            viewer(c);
            List<JsonObject> pics = newest(s.all("crowd_pics", "page_id", c.get("page_id")), "crowd_pic_id");
            if (pics.isEmpty()) return Call.fail("No pictures yet");
            JsonArray list = new JsonArray();
            for (JsonObject pic : pics) list.add(author(s, pic, "crowd_pic_id", "crowd_pic", "date"));
            JsonObject answer = Call.ok("");
            answer.add("crowd_pics_list", list);
            return answer;
        });
        b.endpoints.put("add_crowd_pics", c -> {
            JsonObject user = c.user();
            if (!role(s, c.get("page_id"), user, "user").equals("1")) return Call.fail("You may not add pictures on this page");
            if (!c.files.containsKey("crowd_pic")) return Call.fail("Add a picture");
            JsonObject pic = new JsonObject();
            pic.addProperty("page_id", c.get("page_id"));
            pic.addProperty("user_id", str(user, "user_id"));
            pic.addProperty("crowd_pic", c.files.get("crowd_pic"));
            pic.addProperty("date", now());
            s.add("crowd_pics", "crowd_pic_id", pic);
            return Call.ok("Picture added");
        });
    }

    /** The signed-in user, or null for a guest (no token), who may read the lists. */
    static JsonObject viewer(Call c) {
        return c.token.isEmpty() ? null : c.user();
    }

    /** The records, newest (highest id) first. */
    static List<JsonObject> newest(List<JsonObject> records, String idKey) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(str(o, idKey))).reversed());
        return out;
    }

    /** One page from the offset the app echoes, with the next offset; a first page with nothing answers a failure. */
    static JsonObject page(Call c, List<JsonObject> all, String key, String none, Function<JsonObject, JsonObject> row) {
        int from = c.get("offset").matches("\\d+") ? Integer.parseInt(c.get("offset")) : 0;
        if (all.isEmpty() && from == 0) return Call.fail(none);
        int to = Math.min(all.size(), from + PAGE);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) list.add(row.apply(all.get(i)));
        JsonObject answer = Call.ok("");
        answer.addProperty("offset", String.valueOf(Math.max(from, to)));
        answer.add(key, list);
        return answer;
    }

    /** The given keys of a record with the name and picture of the user who wrote it. */
    static JsonObject author(Store s, JsonObject record, String... keys) {
        JsonObject row = Call.pick(record, keys);
        JsonObject user = s.find("users", "user_id", str(record, "user_id"));
        row.addProperty("name", user == null ? "" : str(user, "name"));
        row.addProperty("profile_pic", user == null ? "" : str(user, "profile_pic"));
        return row;
    }

    static JsonObject like(Store s, JsonObject post, JsonObject user) {
        for (JsonObject like : s.all("social_feed_likes", "social_feed_id", str(post, "social_feed_id"))) {
            if (str(like, "user_id").equals(str(user, "user_id"))) return like;
        }
        return null;
    }

    static JsonObject found(Store s, String list, String key, String id) {
        JsonObject record = s.find(list, key, id);
        if (record == null) throw Call.refuse("This item no longer exists");
        return record;
    }

    /** The record, which the user must have written. */
    static JsonObject own(Store s, String list, String key, String id, JsonObject user) {
        JsonObject record = found(s, list, key, id);
        if (!str(record, "user_id").equals(str(user, "user_id"))) throw Call.refuse("Only its author may change this");
        return record;
    }

    /** The news item of the call, on a page that the user administers. */
    static JsonObject administered(Store s, Call c) {
        JsonObject user = c.user();
        JsonObject news = found(s, "news_feeds", "news_feed_id", c.get("news_feed_id"));
        if (!role(s, str(news, "page_id"), user, "admin").equals("1")) throw Call.refuse("Only the page admin may do this");
        return news;
    }

    /** The user's "user" or "admin" right on a page: their page_roles record, else the page's own. */
    static String role(Store s, String pageId, JsonObject user, String key) {
        for (JsonObject role : s.all("page_roles", "page_id", pageId)) {
            if (str(role, "user_id").equals(str(user, "user_id"))) return str(role, key);
        }
        JsonObject page = s.find("event_pages", "page_id", pageId);
        return page == null ? "0" : str(page, key);
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
