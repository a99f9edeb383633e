package com.quamevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend replacement's state, in memory: named tables of JSON rows, seeded from the files under
 * src/main/resources/seed (one per area), plus the files served under /files/.
 */
public class Store {

    /** The seed files, each holding top-level arrays by table name. */
    private static final String[] SEEDS = {"spots", "home", "mall", "cart", "me", "orders", "map"};

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Files the server makes itself (spot audio and images, product pictures, the map-tile zip): served again after
     * every reset.
     */
    public final Map<String, byte[]> generated = new ConcurrentHashMap<>();

    Store() throws IOException {
        reset();
    }

    /** Back to the seeded state: every table reloaded from the seed files, uploaded files dropped. */
    public synchronized void reset() throws IOException {
        tables.clear();
        files.clear();
        files.putAll(generated);
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/seed/" + seed + ".json")) {
                JsonObject root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                    List<JsonObject> rows = table(entry.getKey());
                    for (JsonElement row : entry.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** The rows of a table (created empty on first use); callers lock the store while they change it. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** The first row whose field equals the value, as text; null when none. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows of a table that belong to this user: their userId is the user's. */
    public synchronized List<JsonObject> rowsOf(String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (text(user, "userId").equals(text(row, "userId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The signed-in user of a call: the row of "users" whose token the call carries; null when none. */
    public synchronized JsonObject userOf(Request request) {
        String token = request.get("token");
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    /** The next numeric id of a table: one more than the largest "id" in it. */
    public synchronized long nextId(String table) {
        long max = 0;
        for (JsonObject row : table(table)) {
            if (row.has("id")) {
                max = Math.max(max, row.get("id").getAsLong());
            }
        }
        return max + 1;
    }

    /** A row's field as text; "" when it is missing or null. */
    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
