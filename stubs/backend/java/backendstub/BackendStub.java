package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1.
 *
 * The app posts form or multipart fields to "<area>_controller.php" under one of the bases
 * (residentApiNew/, commonApi/, offerApi/, or a society's own base "society/<id>/" that the
 * society list hands out). The action is the "tag" field (or the "tag" query parameter).
 * Replies are JSON, gzip-compressed and Base64-encoded, the way GzipUtils.decrypt reads them.
 *
 * What only an administrator would enter (societies, places, languages, app texts, menus...)
 * comes from the seed files in the data folder; what the app sends is kept in memory
 * (see {@link Store}). Calls that compute something have their own code in {@link Actions};
 * every other tag is a list/add/update/delete on the collection the tag names (see routes.json).
 *
 * A request whose "key" header is not the key for its base gets HTTP 401.
 *
 * Files: each uploaded file is kept, and its field holds the URL it is served at ("files/<n>/<name>");
 * the seeded files of data/files are served at "files/<path>", the URL that seeds naming them carry.
 */
public class BackendStub {

    private final HttpServer server;
    private final Store store;
    private final Actions actions;
    private final Path files;
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendStub(HttpServer server, Store store, Path files) {
        this.server = server;
        this.store = store;
        this.actions = new Actions(store, this);
        this.files = files;
    }

    /** Starts on the given port (0 = any free port) with the seed data of stubs/backend/data. */
    public static BackendStub start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("daldalix.backend.data", "stubs/backend/data")));
    }

    public static BackendStub start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendStub stub = new BackendStub(server, Store.load(dataDir), dataDir.resolve("files").toAbsolutePath().normalize());
        stub.store.linkFiles(stub.files, stub.baseUrl() + "files/");
        server.createContext("/", stub::handle);
        server.createContext("/store/", stub::storePage);
        server.start();
        return stub;
    }

    /**
     * Runs the stand-in until stopped: port from the first argument, else from the port of the
     * "daldalix.backend" setting, else 8089.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : java.net.URI.create(System.getProperty("daldalix.backend", "http://127.0.0.1:8089/")).getPort();
        BackendStub stub = start(port);
        System.out.println("Backend stand-in at " + stub.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give the app as the "daldalix.backend" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What is stored: seeds plus what the app sent. */
    public Store store() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring(1));
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), fields);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                Multipart.parse(body, type, fields, this::keepFile);
            } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), fields);
            }
            if (!keyAccepted(path, exchange.getRequestHeaders().getFirst("key"))) {
                reply(exchange, 401, Actions.status("401", "Invalid API key"));
                return;
            }
            String tag = fields.get("tag");
            if (tag == null || tag.isEmpty()) {
                reply(exchange, 400, Actions.status("400", "No action given"));
                return;
            }
            Request request = new Request(path, tag, fields, societyOfPath(path));
            JsonObject answer = actions.answer(request);
            if (answer == null) {
                reply(exchange, 404, Actions.status("404", "Unknown action " + tag));
            } else {
                reply(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, Actions.status("500", String.valueOf(e)));
        }
    }

    /** Keeps an uploaded file under a new path; returns the URL it is served at. */
    private synchronized String keepFile(String name, byte[] content) {
        String path = "files/" + (uploads.size() + 1) + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, content);
        return baseUrl() + path;
    }

    /** An uploaded file, else a seeded one of data/files; else 404. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] content = uploads.get(path);
        Path seeded = files.resolve(path.substring("files/".length())).normalize();
        if (content == null && seeded.startsWith(files) && Files.isRegularFile(seeded)) {
            content = Files.readAllBytes(seeded);
        }
        if (content == null) {
            reply(exchange, 404, Actions.status("404", "No file " + path));
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, content.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(content);
        }
    }

    /** residentApiNew/ and commonApi/ take the main key (commonApi/ also a society's key); a society's base takes that society's key or the main key. */
    private boolean keyAccepted(String path, String key) {
        String society = societyOfPath(path);
        if (society != null) {
            JsonObject s = store.find("society", "society_id", society);
            // the property screens call a society's base with the app's main key
            return s != null && key != null && (key.equals(Store.str(s, "api_key")) || key.equals(store.config("main_key")));
        }
        if (path.startsWith("/commonApi/") && key != null && store.find("society", "api_key", key) != null) {
            return true; // a signed-in member's screens may call the common base with their society's key
        }
        if (path.startsWith("/residentApiNew/") || path.startsWith("/commonApi/")) {
            return key != null && key.equals(store.config("main_key"));
        }
        return true;
    }

    /** "/society/<id>/..." gives id; other paths none. */
    static String societyOfPath(String path) {
        if (!path.startsWith("/society/")) {
            return null;
        }
        String rest = path.substring("/society/".length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.merge(name, value, (a, b) -> a + "," + b);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** JSON -> gzip -> Base64 text, the encoding GzipUtils.decrypt reverses. */
    public static String encode(String json) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Set on a reply that the app reads as plain JSON (not through GzipUtils.decrypt): it goes out as is. */
    static final String PLAIN = "plain_reply";

    private static void reply(HttpExchange exchange, int code, JsonObject json) throws IOException {
        boolean plain = json.remove(PLAIN) != null;
        byte[] out = (plain ? new Gson().toJson(json) : encode(new Gson().toJson(json))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The app store's page of the app (the "daldalix.store" setting points the app here), as the
     * drawer's update check reads it: the published version (config "app_version_code", the form in
     * which the app compares it with its own) beside a "Version" label.
     */
    private void storePage(HttpExchange exchange) throws IOException {
        byte[] out = ("<html><body><div><div>Current Version</div><span>" + store.config("app_version_code")
                + "</span></div></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One call as the app sent it. */
    public static final class Request {
        public final String path;
        public final String tag;
        public final Map<String, String> fields;
        /** The society whose base URL was used, or null for the common bases. */
        public final String societyOfPath;

        Request(String path, String tag, Map<String, String> fields, String societyOfPath) {
            this.path = path;
            this.tag = tag;
            this.fields = fields;
            this.societyOfPath = societyOfPath;
        }

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
