/*
 * Stand-in for the app's REST backend, which can't be had here (see README, "Stand-ins").
 *
 * One server on this machine: plain http on port 80 and https on 443 (certificate made by keytool
 * at build time, -Dtls.keystore), for every .example host the app calls (the JVM's
 * -Djdk.net.hosts.file points them at 127.0.0.1). It routes on the last path segment of
 * /ws/v2/api/<endpoint>, works on an in-memory store seeded from the JSON files in
 * stubs/backend/data/, and answers as the app reads it: always HTTP 200, JSON
 * {"response":[{"status":"true"|"false","response_msg":...,...}]}, every scalar a string.
 * Files of stubs/backend/files/ are served at /files/<name>, uploads at /uploads/<name>.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** One endpoint: computes the inner answer object from the call and the store. */
    public interface Endpoint {
        JsonObject handle(Call call) throws Exception;
    }

    private static Backend instance;

    public final Store store;
    public final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Endpoints of another service (Facebook's Graph "me"), whose answer is the whole body in that service's shape. */
    public final java.util.Set<String> bare = new java.util.HashSet<>();
    /** Uploaded files by name, served back at /uploads/<name>. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Path files;

    /** Starts the stand-in once per JVM and answers it. */
    public static synchronized Backend start() throws Exception {
        if (instance == null) {
            Path dir = Paths.get(System.getProperty("backend.dir", "stubs/backend"));
            instance = new Backend(dir);
            instance.listen();
        }
        return instance;
    }

    Backend(Path dir) throws IOException {
        store = new Store(dir.resolve("data"));
        files = dir.resolve("files");
        Accounts.register(this);
        Events.register(this);
        Pages.register(this);
        Polls.register(this);
        Facebook.register(this);
        Feeds.register(this);
        Schedule.register(this);
        Push.register(this);
    }

    private void listen() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        for (HttpServer s : new HttpServer[] {http, https}) {
            s.createContext("/", this::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
    }

    private static SSLContext ssl() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("tls.keystore"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** The base URL of this stand-in's files, for image and document URLs in answers. */
    public static String fileUrl(String name) {
        return "https://backend.example/files/" + name;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                serveFile(ex, path);
                return;
            }
            if (path.contains("/page/")) {
                JsonObject page = store.find("pages", "name", path.substring(path.lastIndexOf('/') + 1));
                send(ex, "text/html; charset=utf-8", (page == null ? "" : Store.str(page, "html")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(this, ex);
            JsonObject answer;
            Endpoint endpoint = endpoints.get(call.endpoint);
            if (endpoint == null) {
                answer = Call.fail("Unknown endpoint " + call.endpoint);
            } else {
                try {
                    synchronized (store) {
                        answer = endpoint.handle(call);
                    }
                } catch (Call.Reply reply) {
                    answer = reply.answer;
                }
            }
            JsonObject body = new JsonObject();
            com.google.gson.JsonArray response = new com.google.gson.JsonArray();
            response.add(answer);
            body.add("response", response);
            send(ex, "application/json; charset=utf-8", (bare.contains(call.endpoint) ? answer : body).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        byte[] data = path.startsWith("/uploads/") ? uploads.get(name)
                : Files.isRegularFile(files.resolve(name)) ? Files.readAllBytes(files.resolve(name)) : null;
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = Files.probeContentType(Paths.get(name));
        send(ex, type == null ? "application/octet-stream" : type, data);
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
