/*
 * Part of the back-end stand-in (stands in for the app's back-end): what the server keeps. Each table
 * is a list of JSON rows; it starts from stubs/server/seed/<table>.json (a JSON array, where present)
 * and grows with what the app sends. Device key pairs are kept by their public key, the client
 * configuration by its ZIP_VERSION.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    /** A device's key pair, handed out in a key blob; the public key is its access key. */
    public static class Device {
        public String publicKey;
        public String key;
        public String iv;
        public String udid;
        public int userId;
    }

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> lastIds = new LinkedHashMap<>();
    private final JsonObject client;
    private int zipVersion;

    private final Path configDir;
    private final Map<String, byte[]> fileBytes = new LinkedHashMap<>();
    private final Map<Integer, Integer> syncIds = new LinkedHashMap<>();

    public Store(Path seedDir) throws IOException {
        client = JsonParser.parseString(read(seedDir.resolve("config").resolve("client.json"))).getAsJsonObject();
        configDir = seedDir.resolve("config").resolve(client.get("CL_LANG_CODE").getAsString().toLowerCase(Locale.ROOT));
        zipVersion = Integer.parseInt(client.get("ZIP_VERSION").getAsString());
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(seedDir, "*.json")) {
            for (Path p : ds) {
                String table = p.getFileName().toString().replace(".json", "");
                List<JsonObject> rows = table(table);
                for (JsonElement e : JsonParser.parseString(read(p)).getAsJsonArray()) {
                    rows.add(resolve(e).getAsJsonObject());
                }
            }
        }
    }

    // ------------------------------------------------------------------------ dates in the seed

    static final Pattern WHEN = Pattern.compile("\\$\\{(stamp|zstamp|millis|date|day):([+-]\\d+)d(?: (\\d\\d):(\\d\\d))?}");

    /**
     * Seed values written relative to the day the server starts: ${stamp:-2d} (dd-MM-yyyy HH:mm:ss),
     * ${zstamp:+1d} (dd-MM-yyyy HH:mm:ss Z, as the worker's sync files carry the times the client
     * converts), ${date:+7d} (dd-MM-yyyy), ${day:+0d} (yyyy-MM-dd), ${millis:+1d 09:20} (epoch milliseconds as text).
     */
    static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), resolve(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolve(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = WHEN.matcher(e.getAsString());
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
                if (m.group(3) != null) {
                    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
                    c.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                }
                switch (m.group(1)) {
                    case "millis":
                        return new com.google.gson.JsonPrimitive(String.valueOf(c.getTimeInMillis()));
                    case "date":
                        return new com.google.gson.JsonPrimitive(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime()));
                    case "day":
                        return new com.google.gson.JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()));
                    case "zstamp":
                        return new com.google.gson.JsonPrimitive(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z", Locale.US).format(c.getTime()));
                    default:
                        return new com.google.gson.JsonPrimitive(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(c.getTime()));
                }
            }
        }
        return e;
    }

    /** A day given as dd-MM-yyyy, yyyy-MM-dd or epoch milliseconds (start of day); today if unreadable. */
    public static Calendar parseDate(String s) {
        Calendar c = Calendar.getInstance();
        String t = s == null ? "" : s.trim();
        try {
            if (t.matches("\\d{9,}")) {
                c.setTimeInMillis(Long.parseLong(t));
            } else if (t.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(t.substring(0, 10)));
            } else if (t.matches("\\d{2}-\\d{2}-\\d{4}.*")) {
                c.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(t.substring(0, 10)));
            }
        } catch (java.text.ParseException ignored) {
            // today
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // ------------------------------------------------------------- configuration the answers use

    private final Map<String, JsonObject> configFiles = new LinkedHashMap<>();

    synchronized JsonObject config(String name) {
        return configFiles.computeIfAbsent(name, n -> {
            try {
                Path p = configDir.resolve(n + ".json");
                return Files.exists(p) ? JsonParser.parseString(read(p)).getAsJsonObject() : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The categories of form F_ID (form_<F_ID>.json). */
    public synchronized List<JsonObject> configCategories(String formId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject forms = config("form_" + formId);
        if (forms.has("FORMS")) {
            for (JsonElement c : forms.getAsJsonObject("FORMS").getAsJsonArray("CATEGORIES")) {
                out.add(c.getAsJsonObject());
            }
        }
        return out;
    }

    /** A list of the lookup values (lookup_values.json LOV_VALUES.<name>). */
    public synchronized JsonArray lookup(String name) {
        JsonObject lov = config("lookup_values").getAsJsonObject("LOV_VALUES");
        return lov != null && lov.has(name) ? lov.getAsJsonArray(name) : new JsonArray();
    }

    public synchronized boolean lookupIsFinal(String name, String code) {
        for (JsonElement e : lookup(name)) {
            JsonObject o = e.getAsJsonObject();
            if (text(o.get("CODE")).equalsIgnoreCase(code)) {
                return "1".equals(text(o.get("IS_FINAL")));
            }
        }
        return false;
    }

    /** The products of the product plugin (product_plugin.json). */
    public synchronized List<JsonObject> configProducts() {
        List<JsonObject> out = new ArrayList<>();
        JsonObject p = config("product_plugin");
        if (p.has("PRODUCTS")) {
            for (JsonElement e : p.getAsJsonArray("PRODUCTS")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------------- files and sync ids

    public synchronized void putBytes(String fileId, byte[] bytes) {
        fileBytes.put(fileId, bytes);
    }

    public synchronized byte[] bytes(String fileId) {
        return fileBytes.get(fileId);
    }

    /** The next sync version handed to a user. */
    public synchronized int nextSyncId(int userId) {
        int next = syncIds.getOrDefault(userId, 0) + 1;
        syncIds.put(userId, next);
        return next;
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------------ client and devices

    public synchronized String clientKey() {
        return client.get("CL_KEY").getAsString();
    }

    public synchronized JsonObject client() {
        return client;
    }

    public synchronized int zipVersion() {
        return zipVersion;
    }

    synchronized void publishConfig() {
        zipVersion++;
    }

    public synchronized Device newDevice(String udid) {
        Device d = new Device();
        do {
            d.publicKey = ArchivePacker.hex(BackendServer.random(32));
        } while (devices.containsKey(d.publicKey) || d.publicKey.startsWith(clientKey().substring(0, 7)));
        d.key = ArchivePacker.hex(BackendServer.random(32));
        d.iv = ArchivePacker.hex(BackendServer.random(16));
        d.udid = udid;
        devices.put(d.publicKey, d);
        return d;
    }

    public synchronized Device device(String publicKey) {
        return devices.get(publicKey);
    }

    public synchronized List<String> deviceKeysStartingWith(String prefix) {
        List<String> keys = new ArrayList<>();
        for (String k : devices.keySet()) {
            if (k.startsWith(prefix)) {
                keys.add(k);
            }
        }
        return keys;
    }

    // ----------------------------------------------------------------------------------- tables

    /** The rows of a table (created empty on first use); callers lock on the store to walk it. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (where.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> where) {
        for (JsonObject row : table(table)) {
            if (where.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** Row whose field equals the value (compared as text, case-insensitive). */
    public synchronized JsonObject byField(String table, String field, Object value) {
        String v = String.valueOf(value);
        return first(table, r -> r.has(field) && !r.get(field).isJsonNull() && text(r.get(field)).equalsIgnoreCase(v));
    }

    /** Adds a row, giving it the next id in idField (unless it carries one). */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null && (!row.has(idField) || row.get(idField).isJsonNull())) {
            row.addProperty(idField, nextId(table, idField));
        }
        table(table).add(row);
        return row;
    }

    public synchronized int nextId(String table, String idField) {
        Integer last = lastIds.get(table);
        if (last == null) {
            last = 0;
            for (JsonObject r : table(table)) {
                if (r.has(idField)) {
                    try {
                        last = Math.max(last, Integer.parseInt(text(r.get(idField))));
                    } catch (NumberFormatException ignored) {
                        // not numeric: leave the counter
                    }
                }
            }
            if (last == 0) {
                last = 1000;
            }
        }
        lastIds.put(table, last + 1);
        return last + 1;
    }

    public synchronized boolean delete(String table, Predicate<JsonObject> where) {
        return table(table).removeIf(where);
    }

    /** A JSON value as text (strings unquoted). */
    public static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r.deepCopy());
        }
        return a;
    }
}
