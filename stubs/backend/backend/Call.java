/*
 * Part of the backend stand-in (see Backend): one request as an endpoint sees it, with the
 * helpers that build the answers in the backend's conventions.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Call {

    /** Thrown by an endpoint to answer at once. */
    public static final class Reply extends RuntimeException {
        final JsonObject answer;

        Reply(JsonObject answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    public final Backend backend;
    public final String endpoint;
    public final String host;
    public final String method;
    /** The raw token of the Authorization header, "" when none. */
    public final String token;
    /** Form fields, query parameters and multipart text parts, keys exactly as sent. */
    public final Map<String, String> form = new HashMap<>();
    /** Multipart file parts: part name to the URL the stored upload is served at. */
    public final Map<String, String> files = new HashMap<>();

    Call(Backend backend, HttpExchange ex) throws IOException {
        this.backend = backend;
        String path = ex.getRequestURI().getPath();
        endpoint = path.substring(path.lastIndexOf('/') + 1);
        host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        method = ex.getRequestMethod();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth == null ? "" : auth;
        parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseQuery(String s) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String stored = UUID.randomUUID() + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                backend.uploads.put(stored, content);
                files.put(name, "https://backend.example/uploads/" + stored);
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A form value, "" when absent. */
    public String get(String key) {
        String v = form.get(key);
        return v == null ? "" : v;
    }

    /** The user that the token names; answers screen code 1001 at once when there is none. */
    public JsonObject user() {
        JsonObject user = token.isEmpty() ? null : backend.store.find("users", "token", token);
        if (user == null) {
            JsonObject answer = fail("Your session has expired, please sign in again");
            answer.addProperty("screen_code", "1001");
            throw new Reply(answer);
        }
        return user;
    }

    /** Answers a failure with this message at once. */
    public static Reply refuse(String message) {
        return new Reply(fail(message));
    }

    public static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("response_msg", message);
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("response_msg", message);
        return o;
    }

    /** A copy of a stored object with only the given keys ("" for absent ones). */
    public static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement v = from.get(k);
            if (v == null || v.isJsonNull()) o.addProperty(k, "");
            else o.add(k, v.deepCopy());
        }
        return o;
    }
}
