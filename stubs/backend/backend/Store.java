/*
 * Part of the backend stand-in (see Backend): the in-memory store, seeded from every JSON file of
 * stubs/backend/data/ (each a JSON object whose keys name lists of records; the files' keys are
 * merged). Every value is kept as a string, as the backend answers it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class Store {

    private final JsonObject data = new JsonObject();

    Store(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                JsonObject seed = JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) data.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The named list of records, made empty on first use. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The records of a list whose key holds the value. */
    public synchronized List<JsonObject> all(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    /** The first record of a list whose key holds the value, or null. */
    public synchronized JsonObject find(String list, String key, String value) {
        List<JsonObject> found = all(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record under the next free numeric id of the list, kept in idKey, and answers it. */
    public synchronized JsonObject add(String list, String idKey, JsonObject record) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonElement id = e.getAsJsonObject().get(idKey);
            if (id != null) max = Math.max(max, Integer.parseInt(id.getAsString()));
        }
        record.addProperty(idKey, String.valueOf(max + 1));
        list(list).add(record);
        return record;
    }

    public synchronized boolean remove(String list, JsonObject record) {
        return list(list).remove(record);
    }

    /** A string value of a record, "" when absent. */
    public static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
