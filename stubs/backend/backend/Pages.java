/*
 * Part of the backend stand-in (see Backend): the content pages of an event (information, image and
 * text, simple text, documents, gallery, videos). Each page's content is keyed by its page_id in
 * data/pages.json; its files are served from files/. Guests read them too.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

final class Pages {

    /** Items of a list page answered at one offset. */
    static final int PAGE_SIZE = 5;

    static void register(Backend b) {
        Store s = b.store;
        b.endpoints.put("information_details", c -> {
            JsonObject info = content(c, s, "page_information", "5");
            JsonObject answer = Call.ok("");
            answer.add("information_details", Call.pick(info, "page_information_id", "title", "sub_title",
                    "location", "address", "website", "text", "status", "android_color"));
            return answer;
        });
        b.endpoints.put("image_text_detail", c -> {
            JsonObject page = content(c, s, "page_image_text", "4");
            JsonObject answer = Call.ok("");
            answer.add("image_text_list", Call.pick(page, "sub_title", "text", "image"));
            return answer;
        });
        b.endpoints.put("simple_text_detail", c -> {
            JsonObject page = content(c, s, "page_simple_text", "12");
            JsonObject answer = Call.ok("");
            answer.add("simple_text_detail", Call.pick(page, "sub_title", "text"));
            return answer;
        });
        b.endpoints.put("documents_list", c -> list(c, s, "2", "page_documents", "documents_list",
                "title", "document", "document_type"));
        b.endpoints.put("gallery_list", c -> list(c, s, "3", "page_gallery", "gallery_list", "image"));
        b.endpoints.put("video_list", c -> list(c, s, "17", "page_videos", "video_list",
                "title", "video_url", "image_url"));
    }

    /** The page of the call, which must be of the type; a known token is required, guests may read. */
    private static JsonObject page(Call c, Store s, String type) {
        if (!c.token.isEmpty()) c.user();
        JsonObject page = s.find("event_pages", "page_id", c.get("page_id"));
        if (page == null || !Store.str(page, "page_type_id").equals(type)) throw Call.refuse("This page does not exist");
        return page;
    }

    /** The one content record of a text page. */
    private static JsonObject content(Call c, Store s, String list, String type) {
        page(c, s, type);
        JsonObject content = s.find(list, "page_id", c.get("page_id"));
        if (content == null) throw Call.refuse("Nothing has been published on this page yet");
        return content;
    }

    /** The items of a list page from the offset on, at most PAGE_SIZE, with the offset of the next ones. */
    private static JsonObject list(Call c, Store s, String type, String list, String answerKey, String... keys) {
        page(c, s, type);
        List<JsonObject> items = s.all(list, "page_id", c.get("page_id"));
        int offset;
        try {
            offset = Math.max(0, Integer.parseInt(c.get("offset").trim()));
        } catch (NumberFormatException e) {
            offset = 0;
        }
        JsonArray out = new JsonArray();
        for (int i = offset; i < items.size() && out.size() < PAGE_SIZE; i++) out.add(Call.pick(items.get(i), keys));
        JsonObject answer = Call.ok(out.size() == 0 ? "No more items" : "");
        answer.addProperty("offset", String.valueOf(offset + out.size()));
        answer.add(answerKey, out);
        return answer;
    }
}
