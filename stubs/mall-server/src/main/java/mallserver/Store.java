/*
 * Stand-in mall server (not the product's server): its state, in memory.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state: one Gson tree per seed file /seed/NAME.json (a table is an array of
 * objects, a doc is an object), loaded on first use and dropped by {@link #reset()}; the
 * sessions (token -> user id) and uploaded files.
 * A string in a seed file that starts with "/img/" or "/web/" becomes a URL on this server.
 */
public class Store {

    private final Map<String, JsonElement> files = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** back to the seed files: tables, sessions and uploads are dropped */
    public synchronized void reset() {
        files.clear();
        sessions.clear();
        uploads.clear();
    }

    /** the rows of seed/NAME.json (an array) */
    public synchronized JsonArray table(String name) {
        return load(name).getAsJsonArray();
    }

    /** seed/NAME.json (an object) */
    public synchronized JsonObject doc(String name) {
        return load(name).getAsJsonObject();
    }

    /** the first row whose key equals value (compared as text), or null */
    public synchronized JsonObject find(String table, String key, Object value) {
        for (JsonElement row : table(table)) {
            if (matches(row.getAsJsonObject(), key, value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** the row, or an error answer "name not found" */
    public JsonObject need(String table, String key, Object value) {
        JsonObject row = find(table, key, value);
        if (row == null) {
            throw new ApiError(table + " not found");
        }
        return row;
    }

    /** every row whose key equals value (compared as text), in table order */
    public synchronized List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (matches(row.getAsJsonObject(), key, value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** adds the row; gives it key = the largest key + 1 when it has none */
    public synchronized JsonObject insert(String table, String key, JsonObject row) {
        if (!row.has(key)) {
            int max = 0;
            for (JsonElement other : table(table)) {
                JsonElement id = other.getAsJsonObject().get(key);
                if (id != null && !id.isJsonNull()) {
                    max = Math.max(max, id.getAsInt());
                }
            }
            row.addProperty(key, max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** the page'th slice (from 1) of size pageSize */
    public static JsonArray page(List<? extends JsonElement> rows, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            slice.add(rows.get(i));
        }
        return slice;
    }

    /** page and page_size of the request (defaults 1 and 10) */
    public static JsonArray page(List<? extends JsonElement> rows, Req req) {
        return page(rows, req.intParam("page", 1), req.intParam("page_size", 10));
    }

    public static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : array) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** a copy of the row with only the given keys (absent ones left out) */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) {
                copy.add(key, row.get(key).deepCopy());
            }
        }
        return copy;
    }

    /** a new session for the user: its token */
    public synchronized String signIn(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public synchronized void signOut(String token) {
        sessions.remove(token);
    }

    /** the user id of a token, or null when it is unknown */
    public synchronized Integer userIdOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** keeps an uploaded file; the answer is its URL on this server */
    public synchronized String saveUpload(byte[] bytes) {
        String name = "up-" + (uploads.size() + 1) + ".png";
        uploads.put(name, bytes);
        return MallServer.baseUrl() + "/img/" + name;
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** lower-case hex MD5, as the stored passwords */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(JsonObject row, String key, Object value) {
        JsonElement field = row.get(key);
        return field != null && field.isJsonPrimitive() && field.getAsString().equals(String.valueOf(value));
    }

    private JsonElement load(String name) {
        JsonElement tree = files.get(name);
        if (tree == null) {
            InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json");
            if (in == null) {
                throw new IllegalStateException("no seed file seed/" + name + ".json");
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                tree = localize(new JsonParser().parse(reader));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(name, tree);
        }
        return tree;
    }

    /** "/img/x.png" and "/web/x.html" become URLs on this server */
    private static JsonElement localize(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(localize(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, localize(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (text.startsWith("/img/") || text.startsWith("/web/")) {
                return new JsonPrimitive(MallServer.baseUrl() + text);
            }
        }
        return element;
    }
}
