package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's data: named collections of JSON objects (seeded from data/collections/*.json,
 * then changed by what the app sends), the app texts of each language
 * (data/language_values/<language_id>.json), config.json (its app_society_id given over by the system
 * property daldalix.app_society_id), routes.json and routes/*.json; values that
 * name a file of data/files are given as its URL on the stand-in, and dates relative to the day it
 * starts, such as "{now-3d:d MMM yyyy}", as that date.
 */
public final class Store {
    private final JsonObject config;
    private final JsonObject routes;
    private final Map<String, JsonArray> collections = new HashMap<>();
    private final Map<String, JsonObject> languageValues = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private Duration passed = Duration.ZERO;
    private static final Pattern DATE_SEED = Pattern.compile("\\{now(?:([+-]\\d+)([yMdhm]))?:([^}]+)}");
    private static final Map<String, ChronoUnit> UNITS = Map.of("y", ChronoUnit.YEARS, "M", ChronoUnit.MONTHS, "d", ChronoUnit.DAYS, "h", ChronoUnit.HOURS, "m", ChronoUnit.MINUTES);

    private Store(JsonObject config, JsonObject routes) {
        this.config = config;
        this.routes = routes;
    }

    static Store load(Path dir) throws IOException {
        JsonObject routes = readObject(dir.resolve("routes.json"));
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir.resolve("routes"), "*.json")) {
            for (Path f : files) {
                readObject(f).entrySet().forEach(e -> routes.add(e.getKey(), e.getValue()));
            }
        }
        Store store = new Store(readObject(dir.resolve("config.json")), routes);
        if (System.getProperty("daldalix.app_society_id") != null) { // the start command's society, over config.json's ("" = none)
            store.setConfig("app_society_id", System.getProperty("daldalix.app_society_id"));
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir.resolve("collections"), "*.json")) {
            for (Path f : files) {
                String name = f.getFileName().toString().replace(".json", "");
                store.collections.put(name, JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonArray());
            }
        }
        store.dateSeeds(LocalDateTime.now());
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir.resolve("language_values"), "*.json")) {
            for (Path f : files) {
                store.languageValues.put(f.getFileName().toString().replace(".json", ""), readObject(f));
            }
        }
        return store;
    }

    private static JsonObject readObject(Path f) throws IOException {
        return JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public synchronized String config(String key) {
        JsonElement e = config.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Changes a setting an administrator would change, e.g. the published app version. */
    public synchronized void setConfig(String key, String value) {
        config.addProperty(key, value);
    }

    /** The stand-in's clock: the machine's time, and what pass added. */
    public synchronized LocalDateTime now() {
        return LocalDateTime.now().plus(passed);
    }

    /** Runs the stand-in's clock on, as a test runs the app's clock (Robolectric's) on ahead of the machine's. */
    public synchronized void pass(Duration time) {
        passed = passed.plus(time);
    }

    /** The route of "<controller>.php:<tag>", else of the tag alone. */
    synchronized JsonObject route(String path, String tag) {
        JsonElement e = routes.get(path.substring(path.lastIndexOf('/') + 1) + ":" + tag);
        e = e == null ? routes.get(tag) : e;
        return e == null ? null : e.getAsJsonObject();
    }

    /** The live collection (created empty when first named). */
    public synchronized JsonArray collection(String name) {
        return collections.computeIfAbsent(name, n -> new JsonArray());
    }

    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonElement e : collection(collection)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds item under a new id (one past the highest id of the collection) and returns the id. */
    public synchronized String add(String collection, String idField, JsonObject item) {
        int last = lastIds.computeIfAbsent(collection, c -> {
            int max = 0;
            for (JsonElement e : collection(c)) {
                try {
                    max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), idField)));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part in numbering
                }
            }
            return max;
        });
        String id = String.valueOf(last + 1);
        lastIds.put(collection, last + 1);
        item.addProperty(idField, id);
        collection(collection).add(item);
        return id;
    }

    public synchronized boolean remove(String collection, String field, String value) {
        JsonArray items = collection(collection);
        for (int i = 0; i < items.size(); i++) {
            if (value.equals(str(items.get(i).getAsJsonObject(), field))) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Gives each seeded value that names a file of the folder (a path under it) as that file's URL, base + path. */
    synchronized void linkFiles(Path folder, String base) {
        for (JsonArray items : collections.values()) {
            for (JsonElement item : items) {
                for (Map.Entry<String, JsonElement> f : item.getAsJsonObject().entrySet()) {
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                    if (!v.isEmpty() && folder.resolve(v).normalize().startsWith(folder) && Files.isRegularFile(folder.resolve(v))) {
                        f.setValue(new JsonPrimitive(base + v));
                    }
                }
            }
        }
    }

    /**
     * Gives each seeded value "{now<offset>:<pattern>}" as the date that the start (now) and the offset, if any
     * (+ or - a number of y, M, d, h or m: years, months, days, hours or minutes), make, written in the pattern
     * (java.time's, in English): "{now-3d:d MMM yyyy}" is three days before the start, "{now:hh:mm a}" its time.
     */
    private void dateSeeds(LocalDateTime now) {
        for (JsonArray items : collections.values()) {
            for (JsonElement item : items) {
                for (Map.Entry<String, JsonElement> f : item.getAsJsonObject().entrySet()) {
                    Matcher m = DATE_SEED.matcher(f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "");
                    if (m.matches()) {
                        LocalDateTime day = m.group(1) == null ? now : now.plus(Long.parseLong(m.group(1)), UNITS.get(m.group(2)));
                        f.setValue(new JsonPrimitive(day.format(DateTimeFormatter.ofPattern(m.group(3), Locale.ENGLISH))));
                    }
                }
            }
        }
    }

    public synchronized JsonObject languageValues(String languageId) {
        return languageValues.get(languageId);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
