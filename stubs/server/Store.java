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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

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

    public Store(Path seedDir) throws IOException {
        client = JsonParser.parseString(read(seedDir.resolve("config").resolve("client.json"))).getAsJsonObject();
        zipVersion = Integer.parseInt(client.get("ZIP_VERSION").getAsString());
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(seedDir, "*.json")) {
            for (Path p : ds) {
                String table = p.getFileName().toString().replace(".json", "");
                List<JsonObject> rows = table(table);
                for (JsonElement e : JsonParser.parseString(read(p)).getAsJsonArray()) {
                    rows.add(e.getAsJsonObject());
                }
            }
        }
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
