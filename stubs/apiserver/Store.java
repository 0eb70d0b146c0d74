/*
 * Part of the stand-in API server (see ApiServer): its data, in memory. Tables of JSON rows with ids made
 * here, seeded from seed.json with what no app screen creates (circles, goods categories, provinces, hot tags).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastId = new HashMap<>();

    public Store() {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            String idKey = idKey(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                rows(table.getKey()).add(o);
                if (o.has(idKey)) {
                    lastId.put(table.getKey(), Math.max(lastId.getOrDefault(table.getKey(), 0), o.get(idKey).getAsInt()));
                }
            }
        }
    }

    public List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The key of a row's id: "<table without s>_id", and goods_id for goods, as the app's models name it. */
    public static String idKey(String table) {
        return table.equals("goods") ? "goods_id" : table.replaceAll("s$", "") + "_id";
    }

    /** Adds a row to the table under a new id, kept in idKey(table). */
    public JsonObject insert(String table, JsonObject row) {
        int id = lastId.getOrDefault(table, 0) + 1;
        lastId.put(table, id);
        row.addProperty(idKey(table), id);
        rows(table).add(row);
        return row;
    }

    public JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonObject row : rows(table)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> select(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    public JsonObject byId(String table, int id) {
        String key = idKey(table);
        return find(table, r -> r.has(key) && r.get(key).getAsInt() == id);
    }

    public JsonObject userByToken(String token) {
        return token.isEmpty() ? null : find("users", u -> token.equals(str(u, "token")));
    }

    public static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A whole number of a row, kept as a number or as text; 0 when it or the row is missing. */
    public static int num(JsonObject row, String key) {
        try {
            String s = row == null ? null : str(row, key);
            return s == null || s.trim().isEmpty() ? 0 : new BigDecimal(s.trim()).intValue();
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
            return 0;
        }
    }

    /** A field of a row as text ("" when it is missing), a list or object as its JSON. */
    public static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A list kept as a JSON array or as its text; one plain value as a list of one. */
    public static JsonArray array(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        String s = e.getAsString().trim();
        if (s.startsWith("[")) {
            return new JsonParser().parse(s).getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        if (!s.isEmpty()) {
            a.add(s);
        }
        return a;
    }

    /** Page number page (from 0) of size rows; a size of 0 or less gives every row. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        if (size <= 0) {
            return rows;
        }
        int from = Math.max(0, page) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The time now, in seconds, as the app's models keep it. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static JsonObject ok(String msg, Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        if (content instanceof JsonElement) {
            o.add("content", (JsonElement) content);
        } else if (content instanceof Number) {
            o.addProperty("content", (Number) content);
        } else if (content != null) {
            o.addProperty("content", content.toString());
        }
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }
}
